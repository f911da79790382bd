/*
 * Binds the complaint list screen's views from a root view onto ComplaintListActivity's fields. It
 * routes clicks on the empty-message layout, the error-message layout and the date text to the
 * activity's onClick, which tells them apart by view id. The three clickable views are kept in
 * fields so unbind can detach their listeners, and unbind may run only once.
 */
package com.valbelor.cloud.model.guide.complaint.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.materialspinner.MaterialSpinner;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class ComplaintListActivity_ViewBinding implements Unbinder {
	private ComplaintListActivity target;

	/**
	 * These fields are kept only so that unbind can remove their click listeners.
	 */
	private View view2131296527;
	private View view2131296528;
	private View view2131296791;

	public ComplaintListActivity_ViewBinding(ComplaintListActivity target) {
		// The decor view is the lookup root, so the activity's layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public ComplaintListActivity_ViewBinding(final ComplaintListActivity target, View source) {
		this.target = target;

		View view;
		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", BaseRefreshRecyclerView.class);
		// Each clickable view is found once, cast onto its field and stored, because the same view
		// also gets a listener.
		view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
		target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
		view2131296527 = view;
		// Rapid repeat taps are debounced before they reach target.onClick.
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
		view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
		target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
		view2131296791 = view;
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
		ComplaintListActivity target = this.target;
		// A second unbind finds target cleared and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvList = null;
		target.layoutEmptyMessage = null;
		target.layoutErrorMessage = null;
		target.tvDataEmpty = null;
		target.tvDate = null;
		target.spOrderState = null;

		// Detaching the listeners stops the three views from holding the activity through the
		// anonymous listeners.
		view2131296527.setOnClickListener(null);
		view2131296527 = null;
		view2131296528.setOnClickListener(null);
		view2131296528 = null;
		view2131296791.setOnClickListener(null);
		view2131296791 = null;
	}
}
