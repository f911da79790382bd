/*
 * Connects MyFragment to its inflated layout. The constructor looks up the name label and five row
 * layouts by id, stores them in the fragment's fields, and gives every row a click listener that
 * forwards to MyFragment.onViewClicked. It keeps its own references to the row views so that
 * unbind can detach those listeners and clear both sides. unbind may run only once per binding.
 */
package com.valbelor.cloud.model.my.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null is how a second unbind call is detected and rejected.
   */
  private MyFragment target;

  private View layoutMyInfoView;
  private View layoutMyRecordView;
  private View layoutMyAssignPersonnelView;
  private View layoutMyCompleteView;
  private View layoutMySettingView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has another type. Layout mistakes therefore surface at bind time
    // instead of as a null later on.
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.layout_my_info, "field 'layoutMyInfo' and method 'onViewClicked'");
    target.layoutMyInfo = Utils.castView(view, R.id.layout_my_info, "field 'layoutMyInfo'", RelativeLayout.class);
    layoutMyInfoView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // clicks are re-enabled on the main thread. A quick double tap therefore reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_record, "field 'layoutMyRecord' and method 'onViewClicked'");
    target.layoutMyRecord = Utils.castView(view, R.id.layout_my_record, "field 'layoutMyRecord'", RelativeLayout.class);
    layoutMyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_assign_personnel, "field 'layoutMyAssignPersonnel' and method 'onViewClicked'");
    target.layoutMyAssignPersonnel = Utils.castView(view, R.id.layout_my_assign_personnel, "field 'layoutMyAssignPersonnel'", RelativeLayout.class);
    layoutMyAssignPersonnelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_complete, "field 'layoutMyComplete' and method 'onViewClicked'");
    target.layoutMyComplete = Utils.castView(view, R.id.layout_my_complete, "field 'layoutMyComplete'", RelativeLayout.class);
    layoutMyCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_setting, "field 'layoutMySetting' and method 'onViewClicked'");
    target.layoutMySetting = Utils.castView(view, R.id.layout_my_setting, "field 'layoutMySetting'", RelativeLayout.class);
    layoutMySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyName = null;
    target.layoutMyInfo = null;
    target.layoutMyRecord = null;
    target.layoutMyAssignPersonnel = null;
    target.layoutMyComplete = null;
    target.layoutMySetting = null;

    // The listener is removed through the saved view reference, not through the fragment field
    // cleared just above; this is why each row view is kept separately.
    layoutMyInfoView.setOnClickListener(null);
    layoutMyInfoView = null;
    layoutMyRecordView.setOnClickListener(null);
    layoutMyRecordView = null;
    layoutMyAssignPersonnelView.setOnClickListener(null);
    layoutMyAssignPersonnelView = null;
    layoutMyCompleteView.setOnClickListener(null);
    layoutMyCompleteView = null;
    layoutMySettingView.setOnClickListener(null);
    layoutMySettingView = null;
  }
}
