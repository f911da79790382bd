/*
 * Fills the seven TextView fields of PotentialInfoActivity from a view tree through ButterKnife's
 * helper and clears them again on unbind. Binding has to happen before the activity writes text
 * into those fields, and unbind may be called only once per binding.
 */
package com.valbelor.cloud.model.guide.potential.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;

public class PotentialInfoActivity_ViewBinding implements Unbinder {
  private PotentialInfoActivity target;

  @UiThread
  public PotentialInfoActivity_ViewBinding(PotentialInfoActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PotentialInfoActivity_ViewBinding(PotentialInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view is not a TextView.
    target.tvPotentialName = Utils.findRequiredViewAsType(source, R.id.tv_potential_name, "field 'tvPotentialName'", TextView.class);
    target.tvPotentialPhone = Utils.findRequiredViewAsType(source, R.id.tv_potential_phone, "field 'tvPotentialPhone'", TextView.class);
    target.tvPotentialAddress = Utils.findRequiredViewAsType(source, R.id.tv_potential_address, "field 'tvPotentialAddress'", TextView.class);
    target.tvRenovationMoney = Utils.findRequiredViewAsType(source, R.id.tv_renovation_money, "field 'tvRenovationMoney'", TextView.class);
    target.tvRenovationStyle = Utils.findRequiredViewAsType(source, R.id.tv_renovation_style, "field 'tvRenovationStyle'", TextView.class);
    target.tvRenovationStep = Utils.findRequiredViewAsType(source, R.id.tv_renovation_step, "field 'tvRenovationStep'", TextView.class);
    target.tvRenovationArea = Utils.findRequiredViewAsType(source, R.id.tv_renovation_area, "field 'tvRenovationArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PotentialInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the check above catches any repeated call.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvPotentialName = null;
    target.tvPotentialPhone = null;
    target.tvPotentialAddress = null;
    target.tvRenovationMoney = null;
    target.tvRenovationStyle = null;
    target.tvRenovationStep = null;
    target.tvRenovationArea = null;
  }
}
