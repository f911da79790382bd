/*
 * Binds the views of AppointmentDoneInfoActivity's content into the activity's fields and wires
 * one click handler, then undoes both in unbind. Either constructor looks up each id under a
 * source view with Butter Knife's Utils and writes the typed result straight into a target field,
 * so those fields must be reachable from this package. The layout_expandable view gets a debounced
 * listener that forwards to target.onViewClicked. That view is kept in view2131296529 so unbind
 * can detach the listener later. unbind clears the target reference first, then every bound field,
 * then the listener, and can succeed only once per instance.
 */
package com.valbelor.cloud.model.guide.appointment.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.valbelor.cloud.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AppointmentDoneInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set in the constructor and nulled by unbind, and that null is
     * how a second unbind is detected.
     */
    private AppointmentDoneInfoActivity target;

    /**
     * The layout_expandable view, kept only so unbind can remove the click listener installed on
     * it.
     */
    private View view2131296529;

    public AppointmentDoneInfoActivity_ViewBinding(AppointmentDoneInfoActivity target) {
        // Uses the window's decor view as the search root, so every id below may sit anywhere in
        // the activity's window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fields are assigned in the listed order. Each lookup throws an IllegalStateException naming
     * the field if the id is absent, and findRequiredViewAsType also fails if the view is not the
     * expected class, so the layout and these types must stay in step. Binding stops at the first
     * failure, and later fields stay unset.
     */
    public AppointmentDoneInfoActivity_ViewBinding(final AppointmentDoneInfoActivity target, View source) {
        this.target = target;

        // Scratch holder for the one view that needs both a lookup and a listener.
        View view;
        target.expandableOrderInfo = Utils.findRequiredViewAsType(source, R.id.expandable_order_info, "field 'expandableOrderInfo'", ExpandableLayout.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_customer, "field 'tvOrderCustomer'", TextView.class);
        target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
        target.tvOrderProductName = Utils.findRequiredViewAsType(source, R.id.tv_order_product_name, "field 'tvOrderProductName'", TextView.class);
        target.tvOrderPerformanceDepartment = Utils.findRequiredViewAsType(source, R.id.tv_order_performance_department, "field 'tvOrderPerformanceDepartment'", TextView.class);
        target.tvOrderPerformanceName = Utils.findRequiredViewAsType(source, R.id.tv_order_performance_name, "field 'tvOrderPerformanceName'", TextView.class);
        target.tvOrderPayCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_customer, "field 'tvOrderPayCustomer'", TextView.class);
        target.tvOrderCompanyRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_company_remark, "field 'tvOrderCompanyRemark'", TextView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.tvAppointmentSource = Utils.findRequiredViewAsType(source, R.id.tv_appointment_source, "field 'tvAppointmentSource'", TextView.class);
        target.tvAppointmentName = Utils.findRequiredViewAsType(source, R.id.tv_appointment_name, "field 'tvAppointmentName'", TextView.class);
        target.tvAppointmentPlanStatus = Utils.findRequiredViewAsType(source, R.id.tv_appointment_plan_status, "field 'tvAppointmentPlanStatus'", TextView.class);
        target.tvReservationRemark = Utils.findRequiredViewAsType(source, R.id.tv_reservation_remark, "field 'tvReservationRemark'", TextView.class);
        // layoutLoading is a plain LinearLayout here; changing its type in the layout breaks this
        // cast at bind time.
        target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
        target.tvAppointmentPlanTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_plan_time, "field 'tvAppointmentPlanTime'", TextView.class);
        target.tvAppointmentSelectUser = Utils.findRequiredViewAsType(source, R.id.tv_appointment_select_user, "field 'tvAppointmentSelectUser'", TextView.class);
        target.layoutAppointmentSelectUser = Utils.findRequiredViewAsType(source, R.id.layout_appointment_select_user, "field 'layoutAppointmentSelectUser'", LinearLayout.class);
        target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
        target.layoutAppointmentPlanTime = Utils.findRequiredViewAsType(source, R.id.layout_appointment_plan_time, "field 'layoutAppointmentPlanTime'", LinearLayout.class);
        target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
        target.layoutAppointmentTime = Utils.findRequiredViewAsType(source, R.id.layout_appointment_time, "field 'layoutAppointmentTime'", LinearLayout.class);
        // Each of the five photo grids (measure, delivery, install, retreat, after) is paired with
        // its enclosing LinearLayout on the next line, and both views of every pair must exist in
        // the layout.
        target.bgMeasurePhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_measure_photo_image, "field 'bgMeasurePhotoImage'", BGASortableNinePhotoLayout.class);
        target.layoutMeasurePhotoImage = Utils.findRequiredViewAsType(source, R.id.layout_measure_photo_image, "field 'layoutMeasurePhotoImage'", LinearLayout.class);
        target.bgDeliveryPhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_delivery_photo_image, "field 'bgDeliveryPhotoImage'", BGASortableNinePhotoLayout.class);
        target.layoutDeliveryPhotoImage = Utils.findRequiredViewAsType(source, R.id.layout_delivery_photo_image, "field 'layoutDeliveryPhotoImage'", LinearLayout.class);
        target.bgInstallPhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_install_photo_image, "field 'bgInstallPhotoImage'", BGASortableNinePhotoLayout.class);
        target.layoutInstallPhotoImage = Utils.findRequiredViewAsType(source, R.id.layout_install_photo_image, "field 'layoutInstallPhotoImage'", LinearLayout.class);
        target.bgRetreatPhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_retreat_photo_image, "field 'bgRetreatPhotoImage'", BGASortableNinePhotoLayout.class);
        target.layoutRetreatPhotoImage = Utils.findRequiredViewAsType(source, R.id.layout_retreat_photo_image, "field 'layoutRetreatPhotoImage'", LinearLayout.class);
        target.bgAfterPhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_after_photo_image, "field 'bgAfterPhotoImage'", BGASortableNinePhotoLayout.class);
        target.layoutAfterPhotoImage = Utils.findRequiredViewAsType(source, R.id.layout_after_photo_image, "field 'layoutAfterPhotoImage'", LinearLayout.class);
        target.tvOrderMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_order_material_name, "field 'tvOrderMaterialName'", TextView.class);
        // layout_expandable is looked up only for its click, so no activity field receives it. The
        // description string names the method, so a missing id reports which handler lost its
        // view.
        view = Utils.findRequiredView(source, R.id.layout_expandable, "method 'onViewClicked'");
        view2131296529 = view;
        // DebouncingOnClickListener drops further clicks until the current one has been
        // dispatched, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AppointmentDoneInfoActivity target = this.target;
        // A second call throws instead of touching an activity whose bindings were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the activity reference lets the activity be garbage collected even if this
        // binder object is still held somewhere.
        this.target = null;

        // Nulling each view field releases the activity's hold on the view tree, so any use of
        // these fields after unbind meets null.
        target.expandableOrderInfo = null;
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
        target.tvAppointmentSource = null;
        target.tvAppointmentName = null;
        target.tvAppointmentPlanStatus = null;
        target.tvReservationRemark = null;
        target.layoutLoading = null;
        target.tvAppointmentPlanTime = null;
        target.tvAppointmentSelectUser = null;
        target.layoutAppointmentSelectUser = null;
        target.tvArrow = null;
        target.layoutAppointmentPlanTime = null;
        target.tvAppointmentTime = null;
        target.layoutAppointmentTime = null;
        target.bgMeasurePhotoImage = null;
        target.layoutMeasurePhotoImage = null;
        target.bgDeliveryPhotoImage = null;
        target.layoutDeliveryPhotoImage = null;
        target.bgInstallPhotoImage = null;
        target.layoutInstallPhotoImage = null;
        target.bgRetreatPhotoImage = null;
        target.layoutRetreatPhotoImage = null;
        target.bgAfterPhotoImage = null;
        target.layoutAfterPhotoImage = null;
        target.tvOrderMaterialName = null;

        // The anonymous listener captures the activity, so it is removed before the retained view
        // reference is dropped.
        view2131296529.setOnClickListener(null);
        view2131296529 = null;
    }
}
