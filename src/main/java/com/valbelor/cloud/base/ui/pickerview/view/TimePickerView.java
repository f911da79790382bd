/*
 * Builds a dialog in code holding an optional centered title, a platform DatePicker limited to an
 * optional range, and cancel and confirm buttons. Confirm dismisses the dialog and reports the
 * picked date at midnight to the listener, while cancel only dismisses. Callers can reach the
 * dialog and its container to adjust them before show.
 */
package com.valbelor.cloud.base.ui.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbelor.cloud.base.ui.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 以对话框显示的日期选择器，确定按钮id为android.R.id.button1，取消为android.R.id.button2
 */
public class TimePickerView {
    private final Dialog dialog;
    private final LinearLayout containerLayout;
    private final DatePicker datePicker;
    /**
     * Column flags from the builder; only index 2 (day) changes the reported date.
     */
    private final boolean[] type;

    public TimePickerView(Context context, final OnTimeSelectListener listener, boolean[] type,
                          Calendar startDate, Calendar endDate, String content, boolean outSideCancelable) {
        this.type = type;
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(outSideCancelable);

        // 12dp in pixels, used on all four sides of the container.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        containerLayout = new LinearLayout(context);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setPadding(padding, padding, padding, padding);

        if (content != null) {
            TextView tvTitle = new TextView(context);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setText(content);
            containerLayout.addView(tvTitle);
        }

        datePicker = new DatePicker(context);
        if (startDate != null) {
            // The bounds are the given calendars' epoch milliseconds.
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        containerLayout.addView(datePicker);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button btnCancel = new Button(context);
        // The platform button ids let callers find these buttons by id inside the dialog.
        btnCancel.setId(android.R.id.button2);
        btnCancel.setText(android.R.string.cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnSubmit = new Button(context);
        btnSubmit.setId(android.R.id.button1);
        btnSubmit.setText(android.R.string.ok);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the dialog is already closed when the listener runs.
                dialog.dismiss();
                if (listener != null) {
                    listener.onTimeSelect(getSelectedCalendar().getTime(), v);
                }
            }
        });
        buttons.addView(btnCancel);
        buttons.addView(btnSubmit);
        containerLayout.addView(buttons);

        FrameLayout root = new FrameLayout(context);
        root.addView(containerLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return containerLayout;
    }

    public void setDate(Calendar date) {
        // Uses only year, month and day from the argument; its time fields are ignored.
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }

    /**
     * 不显示的日期列取该列最小值
     */
    private Calendar getSelectedCalendar() {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, including milliseconds, which the six-argument set leaves
        // alone, so the result is exactly midnight in the default time zone.
        calendar.clear();
        // With the day column hidden the day becomes 1, so a picked day 17 is reported as day 1 of
        // the same month. An array of length 2 or less keeps the picked day.
        int day = type.length > 2 && !type[2] ? 1 : datePicker.getDayOfMonth();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), day, 0, 0, 0);
        return calendar;
    }
}
