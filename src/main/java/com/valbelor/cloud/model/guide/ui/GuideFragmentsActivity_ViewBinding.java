/*
 * Connects GuideFragmentsActivity to its layout. It assigns btnHome, btnMy and fragmentContainer
 * and sends clicks from both tab buttons to onHomeTabSelect. It keeps the two clicked views so
 * unbind can detach their listeners.
 */
package com.valbelor.cloud.model.guide.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;

/**
 * Binds the three fields by id and the two tab clicks. Each id must be in the layout, or
 * construction throws.
 */
public class GuideFragmentsActivity_ViewBinding implements Unbinder {
  private GuideFragmentsActivity target;

  private View viewBtnHome;
  private View viewBtnMy;

  @UiThread
  public GuideFragmentsActivity_ViewBinding(GuideFragmentsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideFragmentsActivity_ViewBinding(final GuideFragmentsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'onHomeTabSelect'");
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", Button.class);
    viewBtnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeTabSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my, "field 'btnMy' and method 'onHomeTabSelect'");
    target.btnMy = Utils.castView(view, R.id.btn_my, "field 'btnMy'", Button.class);
    viewBtnMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeTabSelect(p0);
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragmentsActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHome = null;
    target.btnMy = null;
    target.fragmentContainer = null;

    // Detaching the listeners stops the buttons from keeping a reference to the activity.
    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;
    viewBtnMy.setOnClickListener(null);
    viewBtnMy = null;
  }
}
