/*
 * Connects OrderCompleteListSearchActivity to its layout. The constructor looks up each view by
 * resource id under a root view, stores the list, the empty and error layouts and the empty-text
 * view in the activity's fields, and gives four views debounced click listeners that all forward
 * to target.onClick. Each clickable view is also kept in a field here so that unbind can detach
 * its listener later. unbind may run only once; a second call throws IllegalStateException.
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

public class OrderCompleteListSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private OrderCompleteListSearchActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the next three fields serve the
   * same purpose for other views.
   */
  private View view7f09010f;

  private View view7f090110;

  private View view7f09003e;

  private View view7f0901f1;

  public OrderCompleteListSearchActivity_ViewBinding(OrderCompleteListSearchActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCompleteListSearchActivity_ViewBinding(final OrderCompleteListSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", BaseRefreshRecyclerView.class);
    // This view is both a field and a click target, so it is looked up once, then cast and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view7f09010f = view;
    // The debouncing listener drops a click that follows another too closely, so rapid taps reach
    // onClick once.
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
    target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
    // The back button and toolbar title are click targets only; the activity holds no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f09003e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "method 'onClick'");
    view7f0901f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCompleteListSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that any later unbind call fails at the null check.
    this.target = null;

    target.rvList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.tvDataEmpty = null;

    // Detaching listeners drops each view's reference to the anonymous listener, which holds the
    // activity.
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f09003e.setOnClickListener(null);
    view7f09003e = null;
    view7f0901f1.setOnClickListener(null);
    view7f0901f1 = null;
  }
}
