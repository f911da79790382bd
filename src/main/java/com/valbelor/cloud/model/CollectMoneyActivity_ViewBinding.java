/*
 * Binds and releases CollectMoneyActivity's two view fields. The constructors look up
 * R.id.toolbar_progress and R.id.iv_pay in the given view, which is the window's decor view by
 * default, and assign them to the target. unbind sets them back to null and clears the target, so
 * a second unbind throws IllegalStateException.
 */
package com.valbelor.cloud.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;

public class CollectMoneyActivity_ViewBinding implements Unbinder {
    private CollectMoneyActivity target;

    public CollectMoneyActivity_ViewBinding(CollectMoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CollectMoneyActivity_ViewBinding(CollectMoneyActivity target, View source) {
        this.target = target;

        target.toolbarProgress = Utils.findRequiredViewAsType(source, R.id.toolbar_progress, "field 'toolbarProgress'", ProgressBar.class);
        target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
    }

    @Override
    public void unbind() {
        CollectMoneyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarProgress = null;
        target.ivPay = null;
    }
}
