/*
 * Binds PotentialAllListActivity's fields to the views in its layout. Clicks on the empty layout,
 * error layout, select-all button and confirm button all go to the activity's single onClick,
 * which tells them apart by view id. The constructor does every lookup once. unbind clears the
 * fields and listeners and can be called only once.
 */
package com.valbelor.cloud.model.guide.potential.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;
import com.wang.avi.AVLoadingIndicatorView;

import me.yokeyword.indexablerv.IndexableLayout;

public class PotentialAllListActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second call is detected.
   */
  private PotentialAllListActivity target;

  /**
   * Each clickable view is kept separately so that unbind can detach the listener it was given.
   */
  private View layoutEmptyMessageView;

  private View layoutErrorMessageView;

  private View btnAllView;

  private View btnConfirmView;

  @UiThread
  public PotentialAllListActivity_ViewBinding(PotentialAllListActivity target) {
    // When only the activity is given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PotentialAllListActivity_ViewBinding(final PotentialAllListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id or a wrong view type throws here, and the message names the
    // quoted field.
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", IndexableLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageView = view;
    // Debouncing listener: extra clicks before the main thread's next pass are dropped, so rapid
    // repeat taps on retry, select-all or confirm do not all reach onClick.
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
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onClick'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", Button.class);
    btnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is btn_confirm, while the field keeps the name btnConfim.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfim' and method 'onClick'");
    target.btnConfim = Utils.castView(view, R.id.btn_confirm, "field 'btnConfim'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PotentialAllListActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCity = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.tvDataEmpty = null;
    target.progress = null;
    target.btnAll = null;
    target.btnConfim = null;

    // Each listener captures target, so clearing them releases those references to the activity.
    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
    layoutErrorMessageView.setOnClickListener(null);
    layoutErrorMessageView = null;
    btnAllView.setOnClickListener(null);
    btnAllView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
