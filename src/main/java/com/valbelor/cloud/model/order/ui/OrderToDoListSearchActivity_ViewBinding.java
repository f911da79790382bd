/*
 * Connects OrderToDoListSearchActivity to its refreshable list, its empty and error panels and the
 * empty-message text. The root view is the window's decor view by default, and a missing required
 * view makes binding throw. Four views get a DebouncingOnClickListener that forwards to the
 * activity's onClick. The empty and error panels are also stored in activity fields, while the
 * back button and the toolbar's right title are only click targets. Each of these four is kept in
 * its own field so unbind can remove its listener.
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

public class OrderToDoListSearchActivity_ViewBinding implements Unbinder {
  private OrderToDoListSearchActivity target;

  /**
   * Holds the empty panel; the next three fields hold the error panel, the back button and the
   * toolbar's right title, all kept for unbind.
   */
  private View view2131296527;

  private View view2131296528;

  private View view2131296318;

  private View view2131296753;

  public OrderToDoListSearchActivity_ViewBinding(OrderToDoListSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderToDoListSearchActivity_ViewBinding(final OrderToDoListSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", BaseRefreshRecyclerView.class);
    // The same view is assigned to the activity field and used as a click target, so onClick
    // receives it and matches it by id.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "method 'onClick'");
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the four activity fields and removes all four listeners; a second call throws because
   * target is already null.
   */
  @Override
  public void unbind() {
    OrderToDoListSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.tvDataEmpty = null;

    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
  }
}
