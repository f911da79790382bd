/*
 * Looks up GuideFragment's views in the inflated layout, assigns them to its fields and routes
 * clicks from seven views to onViewClicked. unbind undoes all of this. Each findRequiredView call
 * throws if its id is missing from the layout, and the quoted text names the field or method it
 * was for. castView throws if the view is not of the given class. The view fields keep each
 * clickable view so unbind can detach its listener. tv_refresh, btn_pay and btn_guide_done_list
 * are kept only for that, since the fragment has no field for them.
 */
package com.valbelor.cloud.model.guide.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;

public class GuideFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null here marks the bindings as already released.
   */
  private GuideFragment target;

  private View view2131296331;

  private View view2131296334;

  private View view2131296335;

  private View view2131296332;

  private View view2131296867;

  private View view2131296344;

  private View view2131296333;

  @UiThread
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_guide_care, "field 'btnGuideCare' and method 'onViewClicked'");
    target.btnGuideCare = Utils.castView(view, R.id.btn_guide_care, "field 'btnGuideCare'", Button.class);
    view2131296331 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run again
    // after the previous one, across all such listeners, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guide_potential, "field 'btnGuidePotential' and method 'onViewClicked'");
    target.btnGuidePotential = Utils.castView(view, R.id.btn_guide_potential, "field 'btnGuidePotential'", Button.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guide_to_do_list, "field 'btnGuideToDoList' and method 'onViewClicked'");
    target.btnGuideToDoList = Utils.castView(view, R.id.btn_guide_to_do_list, "field 'btnGuideToDoList'", Button.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guide_complaint, "field 'btnGuideComplaint' and method 'onViewClicked'");
    target.btnGuideComplaint = Utils.castView(view, R.id.btn_guide_complaint, "field 'btnGuideComplaint'", Button.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound only as fields, so they get no listener and no view field.
    target.tvSubscript = Utils.findRequiredViewAsType(source, R.id.tv_subscript, "field 'tvSubscript'", TextView.class);
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.common_swipe_refresh_view, "field 'swipeView'", SwipeRefreshLayout.class);
    // Bound only for its click, because the fragment declares no field for it.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guide_done_list, "method 'onViewClicked'");
    view2131296333 = view;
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
    GuideFragment target = this.target;
    // A second unbind fails loudly instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be released while the fragment
    // instance lives on.
    target.btnGuideCare = null;
    target.btnGuidePotential = null;
    target.btnGuideToDoList = null;
    target.btnGuideComplaint = null;
    target.tvSubscript = null;
    target.swipeView = null;

    // Removing each listener stops the views from keeping a reference to target through their
    // click handlers.
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
