/*
 * Collects date-picker settings through chained calls and passes them to TimePickerView in build.
 * Only the column flags, date range, title and outside-touch flag are kept. setLabel and isDialog
 * return the builder unchanged.
 */
package com.valbelor.cloud.base.ui.pickerview.builder;

import android.content.Context;

import com.valbelor.cloud.base.ui.pickerview.listener.OnTimeSelectListener;
import com.valbelor.cloud.base.ui.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * 日期选择器构建器
 */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    /**
     * By default year, month and day are shown and hours, minutes and seconds are hidden; the view
     * reads only the day entry.
     */
    private boolean[] type = new boolean[]{true, true, true, false, false, false};
    private Calendar startDate;
    private Calendar endDate;
    private String content;
    private boolean outSideCancelable = true;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 年、月、日、时、分、秒是否显示
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /**
     * 各列单位，系统日期控件自带单位，此处不使用
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    /**
     * Either bound may be null, which leaves that side of the range open.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /**
     * 标题文字
     */
    public TimePickerBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Whether touching outside the dialog closes it; true by default.
     */
    public TimePickerBuilder setOutSideCancelable(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
        return this;
    }

    /**
     * 始终以对话框显示
     */
    public TimePickerBuilder isDialog(boolean isDialog) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, startDate, endDate, content, outSideCancelable);
    }
}
