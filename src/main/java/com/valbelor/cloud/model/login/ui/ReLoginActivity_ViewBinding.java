/*
 * Connects ReLoginActivity's view fields and handlers to its layout. The constructor finds each
 * required view by id, casts it and stores it in the activity. It installs listeners that pass the
 * password field's editor actions to loginEditorAction and clicks on the forget-password, login
 * and privacy-policy views to onViewClicked. The views that hold listeners are kept in fields so
 * that unbind can detach them later. unbind clears the activity's fields and these listeners, and
 * works only once.
 */
package com.valbelor.cloud.model.login.ui;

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

public class ReLoginActivity_ViewBinding implements Unbinder {
  private ReLoginActivity target;

  private View etPasswordView;
  private View btnForgetPasswordView;
  private View btnLoginView;
  private View tvPrivacyPolicyView;

  public ReLoginActivity_ViewBinding(ReLoginActivity target) {
    // This form searches the activity window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ReLoginActivity_ViewBinding(final ReLoginActivity target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'loginEditorAction'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", TextInputEditText.class);
    etPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is forwarded; the boolean result decides whether the editor event is
        // consumed.
        return target.loginEditorAction(p1);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "field 'btnForgetPassword' and method 'onViewClicked'");
    target.btnForgetPassword = Utils.castView(view, R.id.btn_forget_password, "field 'btnForgetPassword'", Button.class);
    btnForgetPasswordView = view;
    // DebouncingOnClickListener drops a click that follows another one too quickly, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbCelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbCelect'", CheckBox.class);
    // The privacy text view has no field in the activity; it is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReLoginActivity target = this.target;
    // The first call nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of this layout.
    target.etUsername = null;
    target.etPassword = null;
    target.progressBar = null;
    target.btnForgetPassword = null;
    target.btnLogin = null;
    target.cbCelect = null;

    ((TextView) etPasswordView).setOnEditorActionListener(null);
    etPasswordView = null;
    btnForgetPasswordView.setOnClickListener(null);
    btnForgetPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
