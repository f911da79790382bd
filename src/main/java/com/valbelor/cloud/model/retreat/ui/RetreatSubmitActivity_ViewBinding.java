/*
 * Connects a retreat submit screen's layout to its activity using ButterKnife's runtime helpers.
 * The constructor finds each view by id, stores it in the matching field of the target activity,
 * and sends clicks from four views to the activity's single onClick. unbind reverses this: it
 * nulls those fields, detaches the listeners and drops the target. The two steps are meant to be
 * called once each, binding first, and a second unbind throws.
 */
package com.valbelor.cloud.model.retreat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.valbelor.cloud.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class RetreatSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards is what marks the binding as cleared.
   */
  private RetreatSubmitActivity target;

  /**
   * Kept only so unbind can remove the listener later. The target's own field for this view is
   * nulled separately.
   */
  private View tvOrderPhoneView;

  private View btnSelectView;

  private View btnSubmitView;

  private View layoutExpandableView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window.
   */
  public RetreatSubmitActivity_ViewBinding(RetreatSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is a required view. ButterKnife's Utils throws IllegalStateException when the id
   * is missing from source or the view is not of the expected class, so layout and field types
   * must stay in step.
   */
  public RetreatSubmitActivity_ViewBinding(final RetreatSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_customer, "field 'tvOrderCustomer'", TextView.class);
    // The view is fetched once and then cast, so the same instance both fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_order_phone, "field 'tvOrderPhone' and method 'onClick'");
    target.tvOrderPhone = Utils.castView(view, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
    tvOrderPhoneView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick, which then
    // tells the views apart by id.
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
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onClick'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", Button.class);
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDeliveryRemark = Utils.findRequiredViewAsType(source, R.id.et_delivery_remark, "field 'etDeliveryRemark'", EditText.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.photoSelect = Utils.findRequiredViewAsType(source, R.id.photo_upload_image, "field 'photoSelect'", BGASortableNinePhotoLayout.class);
    target.expandableOrderInfo = Utils.findRequiredViewAsType(source, R.id.expandable_order_info, "field 'expandableOrderInfo'", ExpandableLayout.class);
    target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
    target.tvOrderMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_order_material_name, "field 'tvOrderMaterialName'", TextView.class);
    target.bgInstallImage = Utils.findRequiredViewAsType(source, R.id.bg_install_image, "field 'bgInstallImage'", BGASortableNinePhotoLayout.class);
    target.bgMeasurePhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_measure_photo_image, "field 'bgMeasurePhotoImage'", BGASortableNinePhotoLayout.class);
    target.bgDeliveryPhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_delivery_photo_image, "field 'bgDeliveryPhotoImage'", BGASortableNinePhotoLayout.class);
    // This header is bound only for its click and has no field in the activity, so this binding
    // holds the only reference used to detach its listener.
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
    RetreatSubmitActivity target = this.target;
    // A second unbind fails here instead of nulling fields on an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.btnSelect = null;
    target.etDeliveryRemark = null;
    target.progress = null;
    target.btnSubmit = null;
    target.photoSelect = null;
    target.expandableOrderInfo = null;
    target.tvArrow = null;
    target.tvOrderMaterialName = null;
    target.bgInstallImage = null;
    target.bgMeasurePhotoImage = null;
    target.bgDeliveryPhotoImage = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable after unbind.
    tvOrderPhoneView.setOnClickListener(null);
    tvOrderPhoneView = null;
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    layoutExpandableView.setOnClickListener(null);
    layoutExpandableView = null;
  }
}
