/*
 * Builds a toast whose view is a rounded green text bubble, optionally prefixed by a check mark.
 * The caller still has to call show on the returned Toast.
 */
package com.valbelor.cloud.base.support;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 带样式的Toast
 */
public class Toasty {
    private static final int SUCCESS_COLOR = Color.parseColor("#388E3C");

    private Toasty() {
    }

    public static Toast success(Context context, String message, int duration, boolean withIcon) {
        // makeText supplies the duration, and its default view is replaced by setView below.
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = new TextView(context);
        // This is 12dp in pixels. Horizontal padding and the corner radius use twice that; at
        // density 3 that is 36px vertically and 72px horizontally.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(Color.WHITE);
        view.setText(withIcon ? "\u2714  " + message : message);
        GradientDrawable background = new GradientDrawable();
        background.setColor(SUCCESS_COLOR);
        background.setCornerRadius(padding * 2);
        view.setBackground(background);
        toast.setView(view);
        return toast;
    }
}
