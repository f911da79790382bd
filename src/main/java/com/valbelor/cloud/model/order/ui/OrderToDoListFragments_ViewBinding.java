/*
 * Connects OrderToDoListFragments to its layout views and click handling. The one-argument
 * constructor uses the activity's window decor view as the root. The two-argument constructor
 * looks up the tab strip, pager, date row and date text by id, assigns them to the activity's
 * fields, and throws if a required view is missing. Taps on the date row and the back button go
 * through a DebouncingOnClickListener to onViewClicked. unbind clears the fields and both
 * listeners, and it can succeed only once.
 */
package com.valbelor.cloud.model.order.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;

public class OrderToDoListFragments_ViewBinding implements Unbinder {
  private OrderToDoListFragments target;

  /**
   * Holds the date row and, in the next field, the back button, so unbind can remove their click
   * listeners.
   */
  private View view2131296525;

  private View view2131296318;

  public OrderToDoListFragments_ViewBinding(OrderToDoListFragments target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderToDoListFragments_ViewBinding(final OrderToDoListFragments target, View source) {
    this.target = target;

    View view;
    target.tabLayoutWidget = Utils.findRequiredViewAsType(source, R.id.tab_layout_widget, "field 'tabLayoutWidget'", TabLayout.class);
    target.viewPagerWidget = Utils.findRequiredViewAsType(source, R.id.view_pager_widget, "field 'viewPagerWidget'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.layout_date, "field 'layoutDate' and method 'onViewClicked'");
    target.layoutDate = Utils.castView(view, R.id.layout_date, "field 'layoutDate'", LinearLayout.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderToDoListFragments target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutWidget = null;
    target.viewPagerWidget = null;
    target.layoutDate = null;
    target.tvDate = null;

    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
