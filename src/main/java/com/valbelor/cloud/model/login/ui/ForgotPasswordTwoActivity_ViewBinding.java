/*
 * Binds ForgotPasswordTwoActivity's views with ButterKnife helpers. It looks up both EditTexts and
 * both Buttons under the root view and stores them in the activity's fields. Clicks on both
 * buttons go to onViewClicked through debouncing listeners. unbind clears the fields and listeners
 * and may run only once.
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

public class ForgotPasswordTwoActivity_ViewBinding implements Unbinder {
  private ForgotPasswordTwoActivity target;

  /**
   * Button views kept so unbind can remove their click listeners.
   */
  private View view2131296330;

  private View view2131296322;

  @UiThread
  public ForgotPasswordTwoActivity_ViewBinding(ForgotPasswordTwoActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordTwoActivity_ViewBinding(final ForgotPasswordTwoActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an ID is absent from the layout or has another type, so
    // binding fails at once instead of leaving a null field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_sms_code, "field 'btnGetSmsCode' and method 'onViewClicked'");
    target.btnGetSmsCode = Utils.castView(view, R.id.btn_get_sms_code, "field 'btnGetSmsCode'", Button.class);
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    view2131296322 = view;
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
    ForgotPasswordTwoActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etSms = null;
    target.btnGetSmsCode = null;
    target.btnComplete = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
