/*
 * Connects MarketingSendActivity's view fields to views in its layout by id and routes clicks on
 * the save button and the select-user text to the activity's onClick. Both click views are kept in
 * fields so unbind can clear their listeners after the activity's fields are nulled.
 */
package com.valbelor.cloud.model.guide.care.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.materialspinner.MaterialSpinner;

public class MarketingSendActivity_ViewBinding implements Unbinder {
  private MarketingSendActivity target;

  private View btnSaveView;

  private View tvSelectUserView;

  @UiThread
  public MarketingSendActivity_ViewBinding(MarketingSendActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketingSendActivity_ViewBinding(final MarketingSendActivity target, View source) {
    this.target = target;

    View view;
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.spCareTheme = Utils.findRequiredViewAsType(source, R.id.sp_care_theme, "field 'spCareTheme'", MaterialSpinner.class);
    target.etCareContent = Utils.findRequiredViewAsType(source, R.id.et_care_content, "field 'etCareContent'", EditText.class);
    target.tvCarePrincipal = Utils.findRequiredViewAsType(source, R.id.tv_care_principal, "field 'tvCarePrincipal'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_user, "field 'tvSelectUser' and method 'onClick'");
    target.tvSelectUser = Utils.castView(view, R.id.tv_select_user, "field 'tvSelectUser'", TextView.class);
    tvSelectUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingSendActivity target = this.target;
    // Clearing target first means a second unbind throws rather than running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    View view;
    target.progress = null;
    target.btnSave = null;
    target.spCareTheme = null;
    target.etCareContent = null;
    target.tvCarePrincipal = null;
    target.tvEndDate = null;
    target.tvSelectUser = null;

    // The saved views are used here because target.btnSave and target.tvSelectUser were already
    // set to null above.
    view = btnSaveView;
    btnSaveView = null;
    // Removing the listener drops the view's reference to the activity through the click callback.
    view.setOnClickListener(null);

    view = tvSelectUserView;
    tvSelectUserView = null;
    view.setOnClickListener(null);
  }
}
