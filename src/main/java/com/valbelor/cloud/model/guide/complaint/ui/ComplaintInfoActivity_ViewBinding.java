/*
 * Binds the complaint detail screen's views from a root view onto ComplaintInfoActivity's fields
 * using ButterKnife helpers, and wires the phone text view's clicks to the activity's onClick. The
 * constructor must run after the activity's layout is in place, because every lookup is required.
 * Unbind later drops the field references and the one listener, and it may be called only once per
 * binding instance.
 */
package com.valbelor.cloud.model.guide.complaint.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.valbelor.cloud.R;

public class ComplaintInfoActivity_ViewBinding implements Unbinder {
	/**
	 * Held only until unbind; a null value marks the binding as already cleared, which unbind
	 * checks.
	 */
	private ComplaintInfoActivity target;

	/**
	 * Keeps the phone view so that unbind can remove the click listener installed on it.
	 */
	private View view2131296851;

	/**
	 * Uses the window's decor view as the search root, so the activity's content must already be
	 * set or the required lookups fail.
	 */
	public ComplaintInfoActivity_ViewBinding(ComplaintInfoActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ComplaintInfoActivity_ViewBinding(final ComplaintInfoActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is absent from source or the view is not of the
		// given class, and the quoted description names the field in that error.
		target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
		target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
		target.tvOrderCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_customer, "field 'tvOrderCustomer'", TextView.class);
		// The phone view is found once and then cast, because the same view is both stored on a
		// field and given a click listener.
		view = Utils.findRequiredView(source, R.id.tv_order_phone, "field 'tvOrderPhone' and method 'onClick'");
		target.tvOrderPhone = Utils.castView(view, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
		view2131296851 = view;
		// Debounced clicks forward the clicked view to target.onClick, reaching the activity
		// through the final constructor parameter.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvOrderProductName = Utils.findRequiredViewAsType(source, R.id.tv_order_product_name, "field 'tvOrderProductName'", TextView.class);
		target.tvOrderPerformanceDepartment = Utils.findRequiredViewAsType(source, R.id.tv_order_performance_department, "field 'tvOrderPerformanceDepartment'", TextView.class);
		target.tvOrderPerformanceName = Utils.findRequiredViewAsType(source, R.id.tv_order_performance_name, "field 'tvOrderPerformanceName'", TextView.class);
		target.tvOrderPayCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_customer, "field 'tvOrderPayCustomer'", TextView.class);
		target.tvOrderCompanyRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_company_remark, "field 'tvOrderCompanyRemark'", TextView.class);
		target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
		target.tvComplaintSummary = Utils.findRequiredViewAsType(source, R.id.tv_complaint_summary, "field 'tvComplaintSummary'", TextView.class);
		target.tvComplaintInfo = Utils.findRequiredViewAsType(source, R.id.tv_complaint_info, "field 'tvComplaintInfo'", TextView.class);
		target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
		target.photoSelect = Utils.findRequiredViewAsType(source, R.id.photo_qt_zpzs, "field 'photoSelect'", BGASortableNinePhotoLayout.class);
		target.tvAppointmentPlanTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_plan_time, "field 'tvAppointmentPlanTime'", TextView.class);
		target.layoutAppointmentPlanTime = Utils.findRequiredViewAsType(source, R.id.layout_appointment_plan_time, "field 'layoutAppointmentPlanTime'", LinearLayout.class);
		target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
		target.layoutAppointmentTime = Utils.findRequiredViewAsType(source, R.id.layout_appointment_time, "field 'layoutAppointmentTime'", LinearLayout.class);
		target.tvAppointmentSelectUser = Utils.findRequiredViewAsType(source, R.id.tv_appointment_select_user, "field 'tvAppointmentSelectUser'", TextView.class);
		target.layoutAppointmentSelectUser = Utils.findRequiredViewAsType(source, R.id.layout_appointment_select_user, "field 'layoutAppointmentSelectUser'", LinearLayout.class);
		target.tvAppointmentUser = Utils.findRequiredViewAsType(source, R.id.tv_appointment_user, "field 'tvAppointmentUser'", TextView.class);
		target.tvOrderMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_order_material_name, "field 'tvOrderMaterialName'", TextView.class);
	}

	@Override
	public void unbind() {
		// Reads the target into a local before clearing the field, so the nulling below still has
		// an instance to work on.
		ComplaintInfoActivity target = this.target;
		// A second call finds target already null and throws instead of clearing the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this the activity holds no references to these views, so touching any of them
		// after unbind gives a NullPointerException.
		target.tvOrderDate = null;
		target.tvOrderNumber = null;
		target.tvOrderCustomer = null;
		target.tvOrderPhone = null;
		target.tvOrderProductName = null;
		target.tvOrderPerformanceDepartment = null;
		target.tvOrderPerformanceName = null;
		target.tvOrderPayCustomer = null;
		target.tvOrderCompanyRemark = null;
		target.tvOrderState = null;
		target.tvComplaintSummary = null;
		target.tvComplaintInfo = null;
		target.layoutLoading = null;
		target.photoSelect = null;
		target.tvAppointmentPlanTime = null;
		target.layoutAppointmentPlanTime = null;
		target.tvAppointmentTime = null;
		target.layoutAppointmentTime = null;
		target.tvAppointmentSelectUser = null;
		target.layoutAppointmentSelectUser = null;
		target.tvAppointmentUser = null;
		target.tvOrderMaterialName = null;

		// Removing the listener stops the phone view from holding the anonymous listener, and
		// through it the activity.
		view2131296851.setOnClickListener(null);
		view2131296851 = null;
	}
}
