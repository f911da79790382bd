/*
 * Links CareInfoActivity's six TextView fields to the views with matching ids in a given view
 * tree, and clears them again. The one-argument constructor searches the activity's window decor
 * view. unbind nulls both the stored target and each field.
 */
package com.valbelor.cloud.model.guide.care.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;

public class CareInfoActivity_ViewBinding implements Unbinder {
    private CareInfoActivity target;

    public CareInfoActivity_ViewBinding(CareInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CareInfoActivity_ViewBinding(CareInfoActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is absent or the view is not a TextView,
        // so a layout missing any of these ids fails here.
        target.tvSendDate = Utils.findRequiredViewAsType(source, R.id.tv_send_date, "field 'tvSendDate'", TextView.class);
        target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvChargeUser = Utils.findRequiredViewAsType(source, R.id.tv_charge_user, "field 'tvChargeUser'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        target.tvSelectUser = Utils.findRequiredViewAsType(source, R.id.tv_select_user, "field 'tvSelectUser'", TextView.class);
    }

    @Override
    public void unbind() {
        CareInfoActivity target = this.target;
        // A second unbind call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSendDate = null;
        target.tvTheme = null;
        target.tvContent = null;
        target.tvChargeUser = null;
        target.tvEndDate = null;
        target.tvSelectUser = null;
    }
}
