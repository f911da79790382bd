/*
 * Hooks CrashActivity's restart button to its onClick through a debouncing listener, which
 * collapses rapid repeated taps. unbind detaches the listener and drops the references; calling it
 * a second time throws.
 */
package com.valbelor.cloud;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CrashActivity_ViewBinding implements Unbinder {
  private CrashActivity target;

  private View view2131296346;

  public CrashActivity_ViewBinding(CrashActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CrashActivity_ViewBinding(final CrashActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btn_restart is missing from the layout; the quoted text is used in that error.
    view = Utils.findRequiredView(source, R.id.btn_restart, "method 'onClick'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CrashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind hit the exception above.
    this.target = null;

    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}
