/*
 * Binds each view field of AfterSaleSubmitInfoActivity to the view with the matching resource id
 * in a layout tree, and clears those fields again on unbind. The one-argument constructor looks
 * the views up under the activity's window decor view, while the two-argument one accepts any root
 * view. Each binding object can be unbound once; a second call throws.
 */
package com.valbelor.cloud.model.aftersale.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.valbelor.cloud.R;

public class AfterSaleSubmitInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind knows which activity's fields to clear; it is set to null by unbind, which
   * marks the binding as spent.
   */
  private AfterSaleSubmitInfoActivity target;

  /**
   * Use this constructor only after the activity has set its content view, because every lookup
   * searches the decor view and fails for any id not yet inflated.
   */
  public AfterSaleSubmitInfoActivity_ViewBinding(AfterSaleSubmitInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws if an id is absent or the view is not of the stated class,
   * and the quoted field name goes into that error message. So any layout used with this activity
   * must contain every one of these ids.
   */
  public AfterSaleSubmitInfoActivity_ViewBinding(AfterSaleSubmitInfoActivity target, View source) {
    this.target = target;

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
    target.tvComplaintSummary = Utils.findRequiredViewAsType(source, R.id.tv_complaint_summary, "field 'tvComplaintSummary'", TextView.class);
    target.tvComplaintInfo = Utils.findRequiredViewAsType(source, R.id.tv_complaint_info, "field 'tvComplaintInfo'", TextView.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
    target.tvCauseDesc = Utils.findRequiredViewAsType(source, R.id.tv_cause_desc, "field 'tvCauseDesc'", TextView.class);
    target.tvCauseDescDesc = Utils.findRequiredViewAsType(source, R.id.tv_cause_desc_desc, "field 'tvCauseDescDesc'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.tvChooseAMaster = Utils.findRequiredViewAsType(source, R.id.tv_choose_a_master, "field 'tvChooseAMaster'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvChargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_charge_money, "field 'tvChargeMoney'", TextView.class);
    target.layoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'layoutMoney'", LinearLayout.class);
    target.layoutSf = Utils.findRequiredViewAsType(source, R.id.layout_sf, "field 'layoutSf'", LinearLayout.class);
    // viewSf is looked up without a type check, so a View of any class satisfies it.
    target.viewSf = Utils.findRequiredView(source, R.id.view_sf, "field 'viewSf'");
    target.tvClerkDesc = Utils.findRequiredViewAsType(source, R.id.tv_clerk_desc, "field 'tvClerkDesc'", TextView.class);
    // The field name and the id differ here (photoSelect and photo_upload_image), so a rename on
    // either side has to be matched in this line.
    target.photoSelect = Utils.findRequiredViewAsType(source, R.id.photo_upload_image, "field 'photoSelect'", BGASortableNinePhotoLayout.class);
    target.tvOrderMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_order_material_name, "field 'tvOrderMaterialName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled so that the remaining assignments can still
    // reach the activity.
    AfterSaleSubmitInfoActivity target = this.target;
    // Guards against a double unbind: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they no longer hold the
    // old layout in memory.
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
    target.tvCauseDesc = null;
    target.tvCauseDescDesc = null;
    target.tvCharge = null;
    target.tvComplete = null;
    target.tvChooseAMaster = null;
    target.tvRemark = null;
    target.tvChargeMoney = null;
    target.layoutMoney = null;
    target.layoutSf = null;
    target.viewSf = null;
    target.tvClerkDesc = null;
    target.photoSelect = null;
    target.tvOrderMaterialName = null;
  }
}
