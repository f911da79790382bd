/*
 * Looks up the activity's views by id and assigns them to its fields, and sends clicks on the
 * empty layout, the error layout and the date text to the activity's onClick. The constructor does
 * all lookups and listener setup, and unbind releases the same fields and listeners. The three
 * clickable views are kept in fields only so unbind can remove their listeners.
 */
package com.valbelor.cloud.model.order.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.materialspinner.MaterialSpinner;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class OrderSubmitListActivity_ViewBinding implements Unbinder {
  private OrderSubmitListActivity target;

  private View layoutEmptyMessageView;
  private View layoutErrorMessageView;
  private View tvDateView;

  public OrderSubmitListActivity_ViewBinding(OrderSubmitListActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSubmitListActivity_ViewBinding(final OrderSubmitListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time and not on first use.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", BaseRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageView = view;
    // The debouncing listener ignores clicks that follow each other too quickly, so a fast double
    // tap does not start two queries or open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    layoutErrorMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spOrderState = Utils.findRequiredViewAsType(source, R.id.sp_order_state, "field 'spOrderState'", MaterialSpinner.class);
  }

  @Override
  public void unbind() {
    OrderSubmitListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.tvDataEmpty = null;
    target.tvDate = null;
    target.spOrderState = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
    layoutErrorMessageView.setOnClickListener(null);
    layoutErrorMessageView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
