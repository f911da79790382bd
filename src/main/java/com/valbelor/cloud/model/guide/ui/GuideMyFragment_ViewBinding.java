/*
 * Wires a GuideMyFragment to its views. The constructor looks up two text views and five clickable
 * rows in the given source view and stores them on the fragment's fields. Every row click goes to
 * the fragment's single onViewClicked handler, which has to tell the rows apart by view id. The
 * five rows are also kept in this object's own fields so that unbind can detach their listeners
 * later. The constructor must run before the fragment reads those fields, and unbind may run only
 * once, because a second call throws IllegalStateException.
 */
package com.valbelor.cloud.model.guide.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;

public class GuideMyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which nulls it so that a repeated unbind can be detected.
   */
  private GuideMyFragment target;

  /**
   * Kept only so that unbind can remove this row's click listener; the other view fields below
   * serve the same purpose for their rows.
   */
  private View view2131296562;

  private View view2131296563;

  private View view2131296560;

  private View view2131296566;

  private View view2131296564;

  public GuideMyFragment_ViewBinding(final GuideMyFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, the lookup throws with the quoted field name, so a layout
    // lacking any of these ids stops binding at that point.
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_my_info, "field 'layoutMyInfo' and method 'onViewClicked'");
    target.layoutMyInfo = Utils.castView(view, R.id.layout_my_info, "field 'layoutMyInfo'", RelativeLayout.class);
    view2131296562 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_record, "field 'layoutMyRecord' and method 'onViewClicked'");
    target.layoutMyRecord = Utils.castView(view, R.id.layout_my_record, "field 'layoutMyRecord'", RelativeLayout.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_assign_personnel, "field 'layoutMyAssignPersonnel' and method 'onViewClicked'");
    target.layoutMyAssignPersonnel = Utils.castView(view, R.id.layout_my_assign_personnel, "field 'layoutMyAssignPersonnel'", RelativeLayout.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pwd, "field 'layoutPwd' and method 'onViewClicked'");
    target.layoutPwd = Utils.castView(view, R.id.layout_pwd, "field 'layoutPwd'", RelativeLayout.class);
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_setting, "field 'layoutMySetting' and method 'onViewClicked'");
    target.layoutMySetting = Utils.castView(view, R.id.layout_my_setting, "field 'layoutMySetting'", RelativeLayout.class);
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so that the fragment's fields can still be cleared after this.target
    // has been nulled.
    GuideMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyName = null;
    target.layoutMyInfo = null;
    target.layoutMyRecord = null;
    target.layoutMyAssignPersonnel = null;
    target.layoutPwd = null;
    target.layoutMySetting = null;
    target.tvPhone = null;

    // Each listener is removed before its reference is dropped, so the rows no longer hold
    // listeners that reach back to the fragment.
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
  }
}
