/*
 * ButterKnife binding for ForgotPasswordOneActivity. It stores the phone field and next button in
 * the activity's fields and forwards debounced clicks on the button to onViewClicked. unbind
 * clears those fields and the listener, and throws if called twice.
 */
package com.valbelor.cloud.model.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;

public class ForgotPasswordOneActivity_ViewBinding implements Unbinder {
  private ForgotPasswordOneActivity target;

  private View btnNextView;

  @UiThread
  public ForgotPasswordOneActivity_ViewBinding(ForgotPasswordOneActivity target) {
    // The decor view is the lookup root, so this must run after the content view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordOneActivity_ViewBinding(final ForgotPasswordOneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The clicked view is passed on, so the activity's switch sees btn_next's id and calls
    // submitInfo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordOneActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
