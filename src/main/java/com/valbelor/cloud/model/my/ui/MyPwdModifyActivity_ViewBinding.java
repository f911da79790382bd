/*
 * Binds MyPwdModifyActivity's two password fields, progress bar and complete button, and sends
 * clicks on the button to its onViewClicked. unbind clears those fields and the listener, and it
 * may run only once.
 */
package com.valbelor.cloud.model.my.ui;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;

public class MyPwdModifyActivity_ViewBinding implements Unbinder {
    private MyPwdModifyActivity target;

    /**
     * Keeps the complete button so unbind can remove its listener.
     */
    private View view2131230803;

    public MyPwdModifyActivity_ViewBinding(MyPwdModifyActivity target) {
        // The decor view is the root, so setContentView must come first.
        this(target, target.getWindow().getDecorView());
    }

    public MyPwdModifyActivity_ViewBinding(final MyPwdModifyActivity target, View source) {
        this.target = target;

        View view;
        target.etPasswordCurrent = Utils.findRequiredViewAsType(source, R.id.et_password_current, "field 'etPasswordCurrent'", TextInputEditText.class);
        target.etPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'etPasswordNew'", TextInputEditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // Throws if the id is missing; the description string is used only in that error.
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
        target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
        view2131230803 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyPwdModifyActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPasswordCurrent = null;
        target.etPasswordNew = null;
        target.progressBar = null;
        target.btnComplete = null;

        // Releases the listener, which references the activity.
        view2131230803.setOnClickListener(null);
        view2131230803 = null;
    }
}
