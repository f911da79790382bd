/*
 * Connects views from an activity's layout to that activity's fields and sends clicks on two of
 * those views to its onClick method. The constructor finds each view by resource id, checks its
 * class and assigns it to the target. unbind reverses this. The two clickable views are also kept
 * in this binding's own fields, because unbind has to detach their listeners after the target's
 * fields are cleared. unbind can succeed only once per binding.
 */
package com.valbelor.cloud.model.delivery.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.valbelor.cloud.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class DeliverySubmitInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DeliverySubmitInfoActivity target;

  /**
   * Kept so unbind can remove the click listeners. layout_expandable has no field on the target,
   * so layoutExpandableView is the only reference to that view.
   */
  private View tvOrderPhoneView;
  private View layoutExpandableView;

  /**
   * Searches the window's decor view, so every id below must exist somewhere in the activity's
   * whole view tree. If the content view is not set yet, the required lookups throw.
   */
  public DeliverySubmitInfoActivity_ViewBinding(DeliverySubmitInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeliverySubmitInfoActivity_ViewBinding(final DeliverySubmitInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from source or the view has another
    // class. The quoted description names the field in that error message, so it has to change
    // along with the field name.
    target.expandableOrderInfo = Utils.findRequiredViewAsType(source, R.id.expandable_order_info, "field 'expandableOrderInfo'", ExpandableLayout.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_customer, "field 'tvOrderCustomer'", TextView.class);
    // Looked up uncast first because this one view gets both a field assignment and a click
    // listener. castView then does the TextView type check.
    view = Utils.findRequiredView(source, R.id.tv_order_phone, "field 'tvOrderPhone' and method 'onClick'");
    target.tvOrderPhone = Utils.castView(view, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
    tvOrderPhoneView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // being handled, so rapid taps reach onClick once. The target's onClick is shared with
    // layout_expandable and must tell the two apart by the id of p0.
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
    target.tvFloorPorter = Utils.findRequiredViewAsType(source, R.id.tv_floor_porter, "field 'tvFloorPorter'", TextView.class);
    target.tvHasReplenishment = Utils.findRequiredViewAsType(source, R.id.tv_has_replenishment, "field 'tvHasReplenishment'", TextView.class);
    target.tvHasReplenishmentName = Utils.findRequiredViewAsType(source, R.id.tv_has_replenishment_name, "field 'tvHasReplenishmentName'", TextView.class);
    target.tvHasReplenishmentRemark = Utils.findRequiredViewAsType(source, R.id.tv_has_replenishment_remark, "field 'tvHasReplenishmentRemark'", TextView.class);
    target.tvReplenishmentTime = Utils.findRequiredViewAsType(source, R.id.tv_replenishment_time, "field 'tvReplenishmentTime'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvDeliveryRemark = Utils.findRequiredViewAsType(source, R.id.tv_delivery_remark, "field 'tvDeliveryRemark'", TextView.class);
    target.layoutBh = Utils.findRequiredViewAsType(source, R.id.layout_bh, "field 'layoutBh'", LinearLayout.class);
    target.layoutBhInfo = Utils.findRequiredViewAsType(source, R.id.layout_bh_info, "field 'layoutBhInfo'", LinearLayout.class);
    target.tvOrderMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_order_material_name, "field 'tvOrderMaterialName'", TextView.class);
    target.bgMeasurePhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_measure_photo_image, "field 'bgMeasurePhotoImage'", BGASortableNinePhotoLayout.class);
    target.bgDeliveryPhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_delivery_photo_image, "field 'bgDeliveryPhotoImage'", BGASortableNinePhotoLayout.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
    // Only a click source and not a field on the activity, so its error description mentions just
    // the method.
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
    // Copies target and then nulls it before clearing anything, so a second call sees null and
    // throws instead of touching the activity again.
    DeliverySubmitInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity drops its references to the bound
    // views.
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
    target.tvFloorPorter = null;
    target.tvHasReplenishment = null;
    target.tvHasReplenishmentName = null;
    target.tvHasReplenishmentRemark = null;
    target.tvReplenishmentTime = null;
    target.tvSelect = null;
    target.tvDeliveryRemark = null;
    target.layoutBh = null;
    target.layoutBhInfo = null;
    target.tvOrderMaterialName = null;
    target.bgMeasurePhotoImage = null;
    target.bgDeliveryPhotoImage = null;
    target.layoutTime = null;
    target.tvArrow = null;
    target.layoutLoading = null;

    // This step works after the target fields are nulled because these views are held here and not
    // read back from the target. Removing the listeners stops the views from calling into the
    // released activity.
    tvOrderPhoneView.setOnClickListener(null);
    tvOrderPhoneView = null;
    layoutExpandableView.setOnClickListener(null);
    layoutExpandableView = null;
  }
}
