/*
 * Connects OrderListFragment to its inflated layout: the constructor finds the list, the empty and
 * error layouts and the empty-text view under the given root view and stores them in the
 * fragment's fields. Taps on the two message layouts go through debounced listeners to
 * target.onClick, which retries the query. Only the two-argument constructor exists, so the caller
 * must supply the fragment's root view. unbind clears fields and listeners and throws if called
 * twice.
 */
package com.valbelor.cloud.model.order.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class OrderListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private OrderListFragment target;

  /**
   * Kept only so unbind can detach the empty layout's listener; the next field does the same for
   * the error layout.
   */
  private View view7f09010f;

  private View view7f090110;

  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", BaseRefreshRecyclerView.class);
    // Looked up once because this view is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field, no click handling.
    target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.tvDataEmpty = null;

    // Removing listeners drops the views' references to the fragment held by the anonymous
    // listeners.
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
  }
}
