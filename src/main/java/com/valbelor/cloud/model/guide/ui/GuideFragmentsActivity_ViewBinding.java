package com.valbelor.cloud.model.guide.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;

/**
 * Binds the three fields by id. Each id must be in the layout, or construction throws.
 */
public class GuideFragmentsActivity_ViewBinding implements Unbinder {
  private GuideFragmentsActivity target;

  @UiThread
  public GuideFragmentsActivity_ViewBinding(GuideFragmentsActivity target) {
    // The activity form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideFragmentsActivity_ViewBinding(GuideFragmentsActivity target, View source) {
    this.target = target;

    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btnHome'", Button.class);
    target.btnMy = Utils.findRequiredViewAsType(source, R.id.btn_my, "field 'btnMy'", Button.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragmentsActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHome = null;
    target.btnMy = null;
    target.fragmentContainer = null;
  }
}
