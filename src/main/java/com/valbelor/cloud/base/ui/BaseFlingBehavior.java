/*
 * AppBarLayout behaviour that rewrites the consumed flag of nested flings from scrolling children
 * before the standard handling runs.
 */
package com.valbelor.cloud.base.ui;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.View;

public class BaseFlingBehavior extends AppBarLayout.Behavior{
    public BaseFlingBehavior() {
    }

    public BaseFlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        if (target instanceof ScrollingView) {
            ScrollingView scrollingView = (ScrollingView) target;
            // consumed is false only when velocityY is zero or less and the list sits at offset 0.
            // For example, velocityY -2000 at offset 0 gives false, so the app bar treats the
            // fling as unconsumed. Other targets keep the caller's value.
            consumed = velocityY > 0 || scrollingView.computeVerticalScrollOffset() > 0;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
