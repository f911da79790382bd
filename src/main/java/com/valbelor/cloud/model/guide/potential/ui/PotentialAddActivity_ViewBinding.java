/*
 * Connects PotentialAddActivity's view fields to the views in its layout and sends save-button
 * clicks to the activity's onClick, following ButterKnife's Unbinder contract. The constructor
 * looks up each id and casts the view to the field's type. unbind reverses this by clearing the
 * fields and the click listener, and it can run only once.
 */
package com.valbelor.cloud.model.guide.potential.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.materialspinner.MaterialSpinner;

public class PotentialAddActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, so a null here means the bindings are already gone.
   */
  private PotentialAddActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View btnSaveView;

  @UiThread
  public PotentialAddActivity_ViewBinding(PotentialAddActivity target) {
    // When only the activity is given, the view search starts at its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PotentialAddActivity_ViewBinding(final PotentialAddActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: if an id is missing from the layout or its view has the wrong type, the
    // constructor throws, and the message includes the quoted description.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener drops extra clicks that arrive before the main thread runs again, so
    // a quick double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPotentialName = Utils.findRequiredViewAsType(source, R.id.et_potential_name, "field 'etPotentialName'", EditText.class);
    target.etPotentialPhone = Utils.findRequiredViewAsType(source, R.id.et_potential_phone, "field 'etPotentialPhone'", EditText.class);
    target.etPotentialAddress = Utils.findRequiredViewAsType(source, R.id.et_potential_address, "field 'etPotentialAddress'", EditText.class);
    target.etRenovationMoney = Utils.findRequiredViewAsType(source, R.id.et_renovation_money, "field 'etRenovationMoney'", EditText.class);
    target.spRenovationStyle = Utils.findRequiredViewAsType(source, R.id.sp_renovation_style, "field 'spRenovationStyle'", MaterialSpinner.class);
    target.spRenovationStep = Utils.findRequiredViewAsType(source, R.id.sp_renovation_step, "field 'spRenovationStep'", MaterialSpinner.class);
    target.etRenovationArea = Utils.findRequiredViewAsType(source, R.id.et_renovation_area, "field 'etRenovationArea'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PotentialAddActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.btnSave = null;
    target.etPotentialName = null;
    target.etPotentialPhone = null;
    target.etPotentialAddress = null;
    target.etRenovationMoney = null;
    target.spRenovationStyle = null;
    target.spRenovationStep = null;
    target.etRenovationArea = null;

    // The listener captures target, so removing it drops that reference to the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
