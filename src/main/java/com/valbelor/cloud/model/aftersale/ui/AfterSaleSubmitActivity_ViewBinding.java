/*
 * Binds the views of an AfterSaleSubmitActivity to its fields and routes clicks from four views to
 * the activity's onClick, using the ButterKnife Unbinder contract. The constructor looks up each
 * view by id under a source view, casting it to the field's type and failing if a required one is
 * absent. The four clickable views are also kept here so that unbind can detach their listeners.
 * unbind must run once after binding: it nulls the target's fields and the kept views, and a
 * second call throws.
 */
package com.valbelor.cloud.model.aftersale.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.materialspinner.MaterialSpinner;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AfterSaleSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private AfterSaleSubmitActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the phone view; the three fields
   * below serve the same purpose for their views.
   */
  private View tvOrderPhoneView;

  private View tvChooseAMasterView;

  private View btnSubmitView;

  private View layoutExpandableView;

  /**
   * Binds against the activity's window decor view, so the content view must already be set,
   * otherwise the required lookups throw.
   */
  public AfterSaleSubmitActivity_ViewBinding(AfterSaleSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that contains the layout ids; each required lookup throws, naming
   * the quoted field, if the id is missing or the view has another type.
   */
  public AfterSaleSubmitActivity_ViewBinding(final AfterSaleSubmitActivity target, View source) {
    this.target = target;

    // Reused for the four views that get click listeners, holding the raw view before it is cast
    // and stored.
    View view;
    target.expandableOrderInfo = Utils.findRequiredViewAsType(source, R.id.expandable_order_info, "field 'expandableOrderInfo'", ExpandableLayout.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_customer, "field 'tvOrderCustomer'", TextView.class);
    // The description names both the field and the onClick method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_order_phone, "field 'tvOrderPhone' and method 'onClick'");
    target.tvOrderPhone = Utils.castView(view, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
    tvOrderPhoneView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same target.onClick, passing the clicked view as the
        // argument.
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
    target.spCauseDesc = Utils.findRequiredViewAsType(source, R.id.sp_cause_desc, "field 'spCauseDesc'", MaterialSpinner.class);
    target.etCauseDesc = Utils.findRequiredViewAsType(source, R.id.et_cause_desc, "field 'etCauseDesc'", EditText.class);
    target.spCharge = Utils.findRequiredViewAsType(source, R.id.sp_charge, "field 'spCharge'", MaterialSpinner.class);
    target.spComplete = Utils.findRequiredViewAsType(source, R.id.sp_complete, "field 'spComplete'", MaterialSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_a_master, "field 'tvChooseAMaster' and method 'onClick'");
    target.tvChooseAMaster = Utils.castView(view, R.id.tv_choose_a_master, "field 'tvChooseAMaster'", TextView.class);
    tvChooseAMasterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etCharge = Utils.findRequiredViewAsType(source, R.id.et_charge, "field 'etCharge'", EditText.class);
    target.layoutSelectMaster = Utils.findRequiredViewAsType(source, R.id.layout_select_master, "field 'layoutSelectMaster'", LinearLayout.class);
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
    target.tvClerkDesc = Utils.findRequiredViewAsType(source, R.id.tv_clerk_desc, "field 'tvClerkDesc'", TextView.class);
    target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
    // The field photoSelect is bound from the id photo_upload_image, not from an id that matches
    // its name.
    target.photoSelect = Utils.findRequiredViewAsType(source, R.id.photo_upload_image, "field 'photoSelect'", BGASortableNinePhotoLayout.class);
    target.tvOrderMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_order_material_name, "field 'tvOrderMaterialName'", TextView.class);
    // This view has no field on the activity; it is looked up only to attach the click handler and
    // is kept for unbind.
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
    // Copies to a local and clears this.target first, so a second unbind call fails the null check
    // and throws.
    AfterSaleSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once unbinding has happened.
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
    target.tvComplaintSummary = null;
    target.tvComplaintInfo = null;
    target.layoutLoading = null;
    target.spCauseDesc = null;
    target.etCauseDesc = null;
    target.spCharge = null;
    target.spComplete = null;
    target.tvChooseAMaster = null;
    target.etRemark = null;
    target.etCharge = null;
    target.layoutSelectMaster = null;
    target.progress = null;
    target.btnSubmit = null;
    target.tvClerkDesc = null;
    target.tvArrow = null;
    target.photoSelect = null;
    target.tvOrderMaterialName = null;

    // Clearing the listeners releases the anonymous listeners, each of which holds the activity
    // through the captured target.
    tvOrderPhoneView.setOnClickListener(null);
    tvOrderPhoneView = null;
    tvChooseAMasterView.setOnClickListener(null);
    tvChooseAMasterView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    layoutExpandableView.setOnClickListener(null);
    layoutExpandableView = null;
  }
}
