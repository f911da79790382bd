/*
 * Can only be created from layout XML, since its only constructor takes an attribute set; it adds
 * no behavior of its own.
 */
package com.valbelor.cloud.base.support;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 圆形背景的文字头像
 */
public class CircleTextBackgroundView extends AppCompatTextView {

    public CircleTextBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
