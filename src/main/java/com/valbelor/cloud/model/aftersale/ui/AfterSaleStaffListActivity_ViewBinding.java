/*
 * Binds the staff list activity's views from its layout and routes taps on the empty, error and
 * toolbar-right views to the activity's onClick. The one-argument constructor searches the
 * window's decor view, and each lookup fails if its id is missing. References to the three
 * clickable views are kept only so that unbind can detach their listeners. unbind then nulls every
 * field it set and can run only once; a second call throws IllegalStateException.
 */
package com.valbelor.cloud.model.aftersale.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;
import com.wang.avi.AVLoadingIndicatorView;

import me.yokeyword.indexablerv.IndexableLayout;

public class AfterSaleStaffListActivity_ViewBinding implements Unbinder {
  private AfterSaleStaffListActivity target;

  private View emptyMessageView;

  private View errorMessageView;

  private View toolbarRightTitleView;

  @UiThread
  public AfterSaleStaffListActivity_ViewBinding(AfterSaleStaffListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleStaffListActivity_ViewBinding(final AfterSaleStaffListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", IndexableLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    emptyMessageView = view;
    // The debouncing listener filters out rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    errorMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    // The toolbar title has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "method 'onClick'");
    toolbarRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleStaffListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check above.
    this.target = null;

    target.rvCity = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.tvDataEmpty = null;
    target.progress = null;

    emptyMessageView.setOnClickListener(null);
    emptyMessageView = null;
    errorMessageView.setOnClickListener(null);
    errorMessageView = null;
    toolbarRightTitleView.setOnClickListener(null);
    toolbarRightTitleView = null;
  }
}
