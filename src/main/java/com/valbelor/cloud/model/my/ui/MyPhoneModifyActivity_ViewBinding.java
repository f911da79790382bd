/*
 * Binds MyPhoneModifyActivity's two input fields, two buttons and progress bar, and sends clicks
 * on both buttons to its onViewClicked. unbind nulls those fields and detaches both listeners, and
 * it may run only once.
 */
package com.valbelor.cloud.model.my.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;

public class MyPhoneModifyActivity_ViewBinding implements Unbinder {
    private MyPhoneModifyActivity target;

    /**
     * These keep the two clickable buttons so unbind can remove their listeners.
     */
    private View view2131230798;
    private View view2131230803;

    public MyPhoneModifyActivity_ViewBinding(MyPhoneModifyActivity target) {
        // Uses the decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyPhoneModifyActivity_ViewBinding(final MyPhoneModifyActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_sms_code, "field 'btnGetSmsCode' and method 'onViewClicked'");
        target.btnGetSmsCode = Utils.castView(view, R.id.btn_get_sms_code, "field 'btnGetSmsCode'", Button.class);
        view2131230798 = view;
        // Both buttons share one debounced handler, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
        target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
        view2131230803 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The progress bar is bound without a listener.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MyPhoneModifyActivity target = this.target;
        // A second unbind fails here, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etSms = null;
        target.btnGetSmsCode = null;
        target.btnComplete = null;
        target.progressBar = null;

        // Removing the listeners releases their references to the activity.
        view2131230798.setOnClickListener(null);
        view2131230798 = null;
        view2131230803.setOnClickListener(null);
        view2131230803 = null;
    }
}
