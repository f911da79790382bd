/*
 * Callback that receives the chosen date and the button view that confirmed it.
 */
package com.valbelor.cloud.base.ui.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 日期选择回调
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
