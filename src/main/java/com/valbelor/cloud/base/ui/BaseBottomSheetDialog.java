/*
 * Bottom sheet dialog whose collapsed height matches its content, so the whole content shows when
 * the sheet opens. Both setContentView(View) overloads remember the view, and onStart then
 * measures it and pins its container to the top of the coordinator layout.
 */
package com.valbelor.cloud.base.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p>
 * BaseBottomSheetDialog </p>
 * <p>
 * BottomSheetDialog 父类
 * </p>
 *
 */
public class BaseBottomSheetDialog extends BottomSheetDialog {
    private View mContentView;

    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public BaseBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fixHeight();
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);

        this.mContentView = contentView;
    }

    @Override
    public void setContentView(View contentView, ViewGroup.LayoutParams params) {
        super.setContentView(contentView, params);

        this.mContentView = contentView;
    }

    private void fixHeight() {
        // Nothing is adjusted unless a view came through one of the two overloads above.
        if (mContentView == null) {
            return;
        }
        View parent = (View) mContentView.getParent();

        // The content's parent is the sheet container; BottomSheetBehavior.from throws
        // IllegalArgumentException if that view has no BottomSheetBehavior inside a
        // CoordinatorLayout.
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(parent);

        // Zero specs mean MeasureSpec.UNSPECIFIED in both directions, so the measured height is
        // the content's natural height, not one capped by the screen.
        mContentView.measure(0, 0);

        sheetBehavior.setPeekHeight(mContentView.getMeasuredHeight());

        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) parent.getLayoutParams();

        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        parent.setLayoutParams(layoutParams);
    }
}
