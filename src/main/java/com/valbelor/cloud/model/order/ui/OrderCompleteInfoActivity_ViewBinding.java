/*
 * Binds OrderCompleteInfoActivity's annotated fields to views in ButterKnife's form. The
 * constructor finds each view by id, casts it and stores it straight into the activity's
 * non-private fields. It also attaches debounced click listeners to the phone text and the
 * expandable header, and both forward to the activity's onClick. A required view missing from the
 * layout makes the lookup throw, using the description string to name the field. unbind reverses
 * all of this once; a second call throws.
 */
package com.valbelor.cloud.model.order.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class OrderCompleteInfoActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the bindings as cleared.
     */
    private OrderCompleteInfoActivity target;

    /**
     * Kept only so unbind can remove the click listeners it attached.
     */
    private View tvOrderPhoneView;
    private View layoutExpandableView;

    public OrderCompleteInfoActivity_ViewBinding(OrderCompleteInfoActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public OrderCompleteInfoActivity_ViewBinding(final OrderCompleteInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_customer, "field 'tvOrderCustomer'", TextView.class);
        // This id is both a field and a click target. It is found once as a plain View, cast for
        // the field, and reused for the listener; the description names both uses for error
        // messages.
        view = Utils.findRequiredView(source, R.id.tv_order_phone, "field 'tvOrderPhone' and method 'onClick'");
        target.tvOrderPhone = Utils.castView(view, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
        tvOrderPhoneView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap does not dial twice.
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
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", BaseRefreshRecyclerView.class);
        target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
        target.expandableOrderInfo = Utils.findRequiredViewAsType(source, R.id.expandable_order_info, "field 'expandableOrderInfo'", ExpandableLayout.class);
        target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
        target.tvOrderMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_order_material_name, "field 'tvOrderMaterialName'", TextView.class);
        target.bgMeasurePhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_measure_photo_image, "field 'bgMeasurePhotoImage'", BGASortableNinePhotoLayout.class);
        target.bgDeliveryPhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_delivery_photo_image, "field 'bgDeliveryPhotoImage'", BGASortableNinePhotoLayout.class);
        target.bgInstallPhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_install_photo_image, "field 'bgInstallPhotoImage'", BGASortableNinePhotoLayout.class);
        target.bgRetreatPhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_retreat_photo_image, "field 'bgRetreatPhotoImage'", BGASortableNinePhotoLayout.class);
        target.bgAfterPhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_after_photo_image, "field 'bgAfterPhotoImage'", BGASortableNinePhotoLayout.class);
        // This id has no field; the view is found only to attach the toggle listener and is
        // remembered for unbind.
        view = Utils.findRequiredView(source, R.id.layout_expandable, "method 'onClick'");
        layoutExpandableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderCompleteInfoActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's references to the view tree.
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
        target.rvList = null;
        target.layoutLoading = null;
        target.expandableOrderInfo = null;
        target.tvArrow = null;
        target.tvOrderMaterialName = null;
        target.bgMeasurePhotoImage = null;
        target.bgDeliveryPhotoImage = null;
        target.bgInstallPhotoImage = null;
        target.bgRetreatPhotoImage = null;
        target.bgAfterPhotoImage = null;

        // The listeners capture target, so detaching them stops the views from keeping the
        // activity reachable.
        tvOrderPhoneView.setOnClickListener(null);
        tvOrderPhoneView = null;
        layoutExpandableView.setOnClickListener(null);
        layoutExpandableView = null;
    }
}
