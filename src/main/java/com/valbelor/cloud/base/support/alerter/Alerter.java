/*
 * Shows a colored banner across the top of an activity by adding a view to its window's decor
 * view. The builder collects the title, text and color. show moves the work to the UI thread,
 * where any earlier banner is removed and the new one is added. A delayed task removes it after
 * three seconds unless a tap removes it first.
 */
package com.valbelor.cloud.base.support.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面顶部弹出的提示横幅，显示一段时间后自动消失，点击可关闭
 */
public class Alerter {
    private static final long DURATION = 3000;
    /**
     * This marker is set as the tag of every banner, so a new banner can find and remove older
     * ones by reference comparison.
     */
    private static final Object TAG = new Object();

    private final Activity activity;
    private String title;
    private String text;
    private int backgroundColor = Color.parseColor("#FF4081");

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(String title) {
        this.title = title;
        return this;
    }

    public Alerter setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * @param colorResId 颜色资源id
     */
    public Alerter setBackgroundColor(@ColorRes int colorResId) {
        // Resolved right away from the resource id; the default pink stays when this is never
        // called.
        this.backgroundColor = ContextCompat.getColor(activity, colorResId);
        return this;
    }

    public void show() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showBanner();
            }
        });
    }

    private void showBanner() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Walks backwards so removing a child does not shift the indexes still to be checked.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i).getTag() == TAG) {
                decor.removeViewAt(i);
            }
        }

        int padding = dp(16);
        final LinearLayout banner = new LinearLayout(activity);
        banner.setTag(TAG);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setBackgroundColor(backgroundColor);
        // The top padding includes the status bar height because the banner sits at the very top
        // of the decor view, under the status bar.
        banner.setPadding(padding, padding + statusBarHeight(), padding, padding);
        banner.setClickable(true);

        TextView tvTitle = new TextView(activity);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setText(title);
        // Only null hides a line; an empty string keeps it visible.
        tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        banner.addView(tvTitle);

        TextView tvText = new TextView(activity);
        tvText.setTextColor(Color.WHITE);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvText.setText(text);
        tvText.setVisibility(text == null ? View.GONE : View.VISIBLE);
        banner.addView(tvText);

        final Runnable hide = new Runnable() {
            @Override
            public void run() {
                decor.removeView(banner);
            }
        };
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the pending auto-hide before removing the banner, so the delayed task is
                // not left queued after a tap.
                banner.removeCallbacks(hide);
                hide.run();
            }
        });
        decor.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        banner.postDelayed(hide, DURATION);
    }

    private int statusBarHeight() {
        // Looks up the platform status bar dimension by name and returns 0 when that resource does
        // not exist.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
