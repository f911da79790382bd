/*
 * Connects the views of InstallSubmitInfoActivity's layout to the activity's fields and sends
 * clicks on the order phone text and on the expandable header to the activity's onClick. The
 * constructor looks up each view by resource id under a root view and casts it to the field's
 * type. It keeps the two clickable views so that unbind can detach their listeners. unbind is
 * meant to run once after construction: it nulls every bound field on the activity and clears both
 * listeners, and a second call throws IllegalStateException.
 */
package com.valbelor.cloud.model.install.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.valbelor.cloud.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class InstallSubmitInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private InstallSubmitInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor; the activity's
   * own tvOrderPhone field is nulled separately.
   */
  private View tvOrderPhoneView;
  /**
   * No activity field receives the layout_expandable view, so this reference is unbind's only
   * handle on its listener.
   */
  private View layoutExpandableView;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be set;
   * otherwise each required lookup throws.
   */
  public InstallSubmitInfoActivity_ViewBinding(InstallSubmitInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InstallSubmitInfoActivity_ViewBinding(final InstallSubmitInfoActivity target, View source) {
    this.target = target;

    // Reused for the two views that need both binding and a click listener, so each can be
    // retained after lookup.
    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class; the quoted description names the field in that error.
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_customer, "field 'tvOrderCustomer'", TextView.class);
    // Looked up untyped first so the same View can be cast for the field and also be given a
    // listener and retained.
    view = Utils.findRequiredView(source, R.id.tv_order_phone, "field 'tvOrderPhone' and method 'onClick'");
    target.tvOrderPhone = Utils.castView(view, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
    tvOrderPhoneView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call the same target.onClick with the clicked view as its argument.
        target.onClick(v);
      }
    });
    target.tvOrderProductName = Utils.findRequiredViewAsType(source, R.id.tv_order_product_name, "field 'tvOrderProductName'", TextView.class);
    target.tvOrderPerformanceDepartment = Utils.findRequiredViewAsType(source, R.id.tv_order_performance_department, "field 'tvOrderPerformanceDepartment'", TextView.class);
    target.tvOrderPerformanceName = Utils.findRequiredViewAsType(source, R.id.tv_order_performance_name, "field 'tvOrderPerformanceName'", TextView.class);
    target.tvOrderPayCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_customer, "field 'tvOrderPayCustomer'", TextView.class);
    target.tvOrderCompanyRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_company_remark, "field 'tvOrderCompanyRemark'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvHasReplenishment = Utils.findRequiredViewAsType(source, R.id.tv_has_replenishment, "field 'tvHasReplenishment'", TextView.class);
    target.tvHasReplenishmentName = Utils.findRequiredViewAsType(source, R.id.tv_has_replenishment_name, "field 'tvHasReplenishmentName'", TextView.class);
    target.tvHasReplenishmentRemark = Utils.findRequiredViewAsType(source, R.id.tv_has_replenishment_remark, "field 'tvHasReplenishmentRemark'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvNeedReturnZeroLabel = Utils.findRequiredViewAsType(source, R.id.tv_need_return_zero_label, "field 'tvNeedReturnZeroLabel'", TextView.class);
    target.tvNeedReturnZeroName = Utils.findRequiredViewAsType(source, R.id.tv_need_return_zero_name, "field 'tvNeedReturnZeroName'", TextView.class);
    target.tvNeedReturnZeroRemark = Utils.findRequiredViewAsType(source, R.id.tv_need_return_zero_remark, "field 'tvNeedReturnZeroRemark'", TextView.class);
    target.tvRetreatReturn = Utils.findRequiredViewAsType(source, R.id.tv_retreat_return, "field 'tvRetreatReturn'", TextView.class);
    target.layoutInstallNo = Utils.findRequiredViewAsType(source, R.id.layout_install_no, "field 'layoutInstallNo'", LinearLayout.class);
    target.tvInstallNoInstall = Utils.findRequiredViewAsType(source, R.id.tv_install_no_install, "field 'tvInstallNoInstall'", TextView.class);
    target.tvInstallNoInstallRemark = Utils.findRequiredViewAsType(source, R.id.tv_install_no_install_remark, "field 'tvInstallNoInstallRemark'", TextView.class);
    target.expandableOrderInfo = Utils.findRequiredViewAsType(source, R.id.expandable_order_info, "field 'expandableOrderInfo'", ExpandableLayout.class);
    target.bgInstallImage = Utils.findRequiredViewAsType(source, R.id.bg_install_image, "field 'bgInstallImage'", BGASortableNinePhotoLayout.class);
    target.bgMeasurePhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_measure_photo_image, "field 'bgMeasurePhotoImage'", BGASortableNinePhotoLayout.class);
    target.bgDeliveryPhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_delivery_photo_image, "field 'bgDeliveryPhotoImage'", BGASortableNinePhotoLayout.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
    target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
    target.layoutCompleteYes = Utils.findRequiredViewAsType(source, R.id.layout_complete_yes, "field 'layoutCompleteYes'", LinearLayout.class);
    target.tvInstallAgainTime = Utils.findRequiredViewAsType(source, R.id.tv_install_again_time, "field 'tvInstallAgainTime'", TextView.class);
    target.layoutXybh = Utils.findRequiredViewAsType(source, R.id.layout_xybh, "field 'layoutXybh'", LinearLayout.class);
    target.layoutZxdh = Utils.findRequiredViewAsType(source, R.id.layout_zxdh, "field 'layoutZxdh'", LinearLayout.class);
    target.layoutTlb = Utils.findRequiredViewAsType(source, R.id.layout_tlb, "field 'layoutTlb'", LinearLayout.class);
    target.tvOrderMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_order_material_name, "field 'tvOrderMaterialName'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    // Only a listener is attached here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.layout_expandable, "method 'onClick'");
    layoutExpandableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a second unbind finds null and throws instead of touching
    // the activity again.
    InstallSubmitInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released with the layout; any use of these
    // fields after unbind throws NullPointerException.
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
    target.tvHasReplenishment = null;
    target.tvHasReplenishmentName = null;
    target.tvHasReplenishmentRemark = null;
    target.tvSelect = null;
    target.tvRemark = null;
    target.tvNeedReturnZeroLabel = null;
    target.tvNeedReturnZeroName = null;
    target.tvNeedReturnZeroRemark = null;
    target.tvRetreatReturn = null;
    target.layoutInstallNo = null;
    target.tvInstallNoInstall = null;
    target.tvInstallNoInstallRemark = null;
    target.expandableOrderInfo = null;
    target.bgInstallImage = null;
    target.bgMeasurePhotoImage = null;
    target.bgDeliveryPhotoImage = null;
    target.layoutLoading = null;
    target.tvArrow = null;
    target.layoutCompleteYes = null;
    target.tvInstallAgainTime = null;
    target.layoutXybh = null;
    target.layoutZxdh = null;
    target.layoutTlb = null;
    target.tvOrderMaterialName = null;
    target.layoutTime = null;

    // Listeners are removed too, because each one holds the final target captured in the
    // constructor and would otherwise keep the activity reachable from the views.
    tvOrderPhoneView.setOnClickListener(null);
    tvOrderPhoneView = null;
    layoutExpandableView.setOnClickListener(null);
    layoutExpandableView = null;
  }
}
