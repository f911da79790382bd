/*
 * Floating action button that binds ButterKnife annotations on itself when inflated from layout
 * XML.
 */
package com.valbelor.cloud.base.ui;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

import butterknife.ButterKnife;

/**
 * 悬浮按钮，动画时长取系统短动画时间
 */
public class BaseFloatingActionButton extends FloatingActionButton {
    int mAnimationDuration;

    public BaseFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this);
    }
}
