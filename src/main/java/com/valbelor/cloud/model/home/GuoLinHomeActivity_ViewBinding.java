/*
 * Binds GuoLinHomeActivity's views. Three buttons, the badge text view and the swipe-refresh
 * layout go into the activity's fields, and six buttons get click listeners that all forward to
 * the activity's onViewClicked. btn_pay, btn_to_do_list and btn_done_list are bound for clicks
 * only and have no field on the activity. All six clickable views are held here so that unbind can
 * detach them, and unbind clears the activity fields and may run only once.
 */
package com.valbelor.cloud.model.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;

public class GuoLinHomeActivity_ViewBinding implements Unbinder {
  private GuoLinHomeActivity target;

  /**
   * Kept only so that unbind can clear this button's listener; the five view fields below serve
   * the same purpose.
   */
  private View view2131296345;

  private View view2131296338;

  private View view2131296349;

  private View view2131296344;

  private View view2131296351;

  private View view2131296326;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set;
   * GuoLinHomeActivity binds right after setContentView.
   */
  public GuoLinHomeActivity_ViewBinding(GuoLinHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuoLinHomeActivity_ViewBinding(final GuoLinHomeActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onViewClicked'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", Button.class);
    view2131296345 = view;
    // Each of the six listeners forwards the clicked view itself, which lets onViewClicked branch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_password, "field 'btnLoginPassword' and method 'onViewClicked'");
    target.btnLoginPassword = Utils.castView(view, R.id.btn_login_password, "field 'btnLoginPassword'", Button.class);
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onViewClicked'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", Button.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSubscript = Utils.findRequiredViewAsType(source, R.id.tv_subscript, "field 'tvSubscript'", TextView.class);
    // swipeView must be filled here, before setupToolbar sets its colours, listener and offset.
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.common_swipe_refresh_view, "field 'swipeView'", SwipeRefreshLayout.class);
    // Only a click listener is attached here; no field on the target is assigned.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_do_list, "method 'onViewClicked'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done_list, "method 'onViewClicked'");
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so that the activity's fields can be cleared after this.target is nulled.
    GuoLinHomeActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPhone = null;
    target.btnLoginPassword = null;
    target.btnSetting = null;
    target.tvSubscript = null;
    target.swipeView = null;

    // Listeners are cleared on all six views, including the three that have no activity field.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
  }
}
