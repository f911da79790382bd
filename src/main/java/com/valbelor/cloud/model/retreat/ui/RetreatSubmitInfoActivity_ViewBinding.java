/*
 * Binds views from the activity's layout into the activity's fields and sends clicks on the phone
 * text and the expandable header to the activity's onClick. It also undoes all of this on unbind.
 * The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each view by resource id, which fails if a required view is absent or has
 * the wrong type. It keeps the two clickable views so that unbind can detach their listeners. Call
 * unbind at most once: a second call throws, because the target reference has already been
 * cleared.
 */
package com.valbelor.cloud.model.retreat.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.valbelor.cloud.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class RetreatSubmitInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in, held until unbind; null afterwards marks the bindings as
   * cleared.
   */
  private RetreatSubmitInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field may already be
   * null by then.
   */
  private View tvOrderPhoneView;

  /**
   * This view has no field on the activity, so this reference is the only handle for detaching its
   * listener.
   */
  private View layoutExpandableView;

  /**
   * Searches the whole window content, so the layout must already be set on the activity or the
   * required lookups below throw.
   */
  public RetreatSubmitInfoActivity_ViewBinding(RetreatSubmitInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws at once if its id is missing or the view is not of the stated class; the
   * quoted text names the field in that error.
   */
  public RetreatSubmitInfoActivity_ViewBinding(final RetreatSubmitInfoActivity target, View source) {
    this.target = target;

    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_customer, "field 'tvOrderCustomer'", TextView.class);
    // One lookup serves both the field and the click handler, so its description mentions both
    // uses for the error message.
    View view = Utils.findRequiredView(source, R.id.tv_order_phone, "field 'tvOrderPhone' and method 'onClick'");
    target.tvOrderPhone = Utils.castView(view, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
    tvOrderPhoneView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession instead of
    // calling onClick for each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and the expandable header below calls the same
        // method, so the activity must tell the two apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.tvOrderProductName = Utils.findRequiredViewAsType(source, R.id.tv_order_product_name, "field 'tvOrderProductName'", TextView.class);
    target.tvOrderPerformanceDepartment = Utils.findRequiredViewAsType(source, R.id.tv_order_performance_department, "field 'tvOrderPerformanceDepartment'", TextView.class);
    target.tvOrderPerformanceName = Utils.findRequiredViewAsType(source, R.id.tv_order_performance_name, "field 'tvOrderPerformanceName'", TextView.class);
    target.tvOrderPayCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_customer, "field 'tvOrderPayCustomer'", TextView.class);
    target.tvOrderCompanyRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_company_remark, "field 'tvOrderCompanyRemark'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvRetreatNo = Utils.findRequiredViewAsType(source, R.id.tv_retreat_no, "field 'tvRetreatNo'", TextView.class);
    target.tvRetreatNoRemark = Utils.findRequiredViewAsType(source, R.id.tv_retreat_no_remark, "field 'tvRetreatNoRemark'", TextView.class);
    target.tvRetreatName = Utils.findRequiredViewAsType(source, R.id.tv_retreat_name, "field 'tvRetreatName'", TextView.class);
    target.tvRetreatRemark = Utils.findRequiredViewAsType(source, R.id.tv_retreat_remark, "field 'tvRetreatRemark'", TextView.class);
    target.tvReDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_re_delivery_time, "field 'tvReDeliveryTime'", TextView.class);
    target.layoutRetreatNo = Utils.findRequiredViewAsType(source, R.id.layout_retreat_no, "field 'layoutRetreatNo'", LinearLayout.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
    target.expandableOrderInfo = Utils.findRequiredViewAsType(source, R.id.expandable_order_info, "field 'expandableOrderInfo'", ExpandableLayout.class);
    target.layoutBhyy = Utils.findRequiredViewAsType(source, R.id.layout_bhyy, "field 'layoutBhyy'", LinearLayout.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
    target.tvOrderMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_order_material_name, "field 'tvOrderMaterialName'", TextView.class);
    target.bgInstallImage = Utils.findRequiredViewAsType(source, R.id.bg_install_image, "field 'bgInstallImage'", BGASortableNinePhotoLayout.class);
    target.bgMeasurePhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_measure_photo_image, "field 'bgMeasurePhotoImage'", BGASortableNinePhotoLayout.class);
    target.bgDeliveryPhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_delivery_photo_image, "field 'bgDeliveryPhotoImage'", BGASortableNinePhotoLayout.class);
    target.bgRetreatPhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_retreat_image, "field 'bgRetreatPhotoImage'", BGASortableNinePhotoLayout.class);
    // The local variable is reused here; this header is bound only for its click and no activity
    // field receives it.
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
    // The target is read into a local and the field cleared before anything else, so a repeated
    // call fails the check instead of nulling fields twice.
    RetreatSubmitInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the activity from holding the view tree after unbind;
    // any later use of these fields gets null.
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
    target.tvSelect = null;
    target.tvRemark = null;
    target.tvRetreatNo = null;
    target.tvRetreatNoRemark = null;
    target.tvRetreatName = null;
    target.tvRetreatRemark = null;
    target.tvReDeliveryTime = null;
    target.layoutRetreatNo = null;
    target.layoutLoading = null;
    target.expandableOrderInfo = null;
    target.layoutBhyy = null;
    target.layoutTime = null;
    target.tvArrow = null;
    target.tvOrderMaterialName = null;
    target.bgInstallImage = null;
    target.bgMeasurePhotoImage = null;
    target.bgDeliveryPhotoImage = null;
    target.bgRetreatPhotoImage = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // back into the activity.
    tvOrderPhoneView.setOnClickListener(null);
    tvOrderPhoneView = null;
    layoutExpandableView.setOnClickListener(null);
    layoutExpandableView = null;
  }
}
