/*
 * Binds LoginActivity's views with ButterKnife helpers. It looks up the username and password
 * fields, the progress bar, both buttons and the privacy checkbox under the root view and stores
 * them in the activity. Editor actions on the password field go to loginEditorAction. Clicks on
 * both buttons and on the privacy text go to onViewClicked through debouncing listeners. unbind
 * clears the fields, removes every listener and may run only once.
 */
package com.valbelor.cloud.model.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Views that carry listeners are kept here so unbind can detach them.
   */
  private View view2131296425;

  private View view2131296329;

  private View view2131296337;

  private View view2131296865;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    // Required lookups throw if the ID is absent or of another type, so a layout mismatch shows up
    // at bind time.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'loginEditorAction'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", TextInputEditText.class);
    view2131296425 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The action ID is passed on and its result returned, so the keyboard treats the action as
        // handled only when loginEditorAction returns true.
        return target.loginEditorAction(p1);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "field 'btnForgetPassword' and method 'onViewClicked'");
    target.btnForgetPassword = Utils.castView(view, R.id.btn_forget_password, "field 'btnForgetPassword'", Button.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener; attemptStartLogin only reads its checked state.
    target.cbCelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbCelect'", CheckBox.class);
    // The privacy text is looked up only to attach a click listener, since the activity has no
    // field for it.
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    view2131296865 = view;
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
    LoginActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;
    target.progressBar = null;
    target.btnForgetPassword = null;
    target.btnLogin = null;
    target.cbCelect = null;

    ((TextView) view2131296425).setOnEditorActionListener(null);
    view2131296425 = null;
    // Each listener is removed as well as the field cleared, so the views no longer reach the
    // activity through the anonymous listeners that captured it.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
  }
}
