/*
 * Binds the views of a ComplaintNewActivity layout into the activity's fields and sends clicks on
 * three views (the submit button, the complaint time text and the expandable layout) to the
 * activity's single onClick method. The constructor looks up each required view by id under the
 * source view and casts it to the field's type. It keeps the three clickable views in its own
 * fields so that unbind can detach their listeners. unbind clears the activity's view fields and
 * those listeners, and it works only once per binding, because a second call throws.
 */
package com.valbelor.cloud.model.guide.complaint.ui;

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

public class ComplaintNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings have already been cleared.
   */
  private ComplaintNewActivity target;

  /**
   * Holds the submit button so unbind can remove its click listener.
   */
  private View view2131296350;

  private View view2131296785;

  private View view2131296529;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public ComplaintNewActivity_ViewBinding(ComplaintNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintNewActivity_ViewBinding(final ComplaintNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // type; the quoted text names the field in that error.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    View view;
    // Looks up the submit button once and uses it both as a field and as a click source, so the
    // error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296350 = view;
    // Butter Knife's DebouncingOnClickListener ignores repeated clicks in quick succession, so a
    // fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three clickable views forward to the same onClick, which receives the clicked view
        // and must tell them apart itself.
        target.onClick(clicked);
      }
    });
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
    target.etComplaintSummary = Utils.findRequiredViewAsType(source, R.id.et_complaint_summary, "field 'etComplaintSummary'", EditText.class);
    target.etComplaintInfo = Utils.findRequiredViewAsType(source, R.id.et_complaint_info, "field 'etComplaintInfo'", EditText.class);
    target.photoSelect = Utils.findRequiredViewAsType(source, R.id.photo_upload_image, "field 'photoSelect'", BGASortableNinePhotoLayout.class);
    target.expandableOrderInfo = Utils.findRequiredViewAsType(source, R.id.expandable_order_info, "field 'expandableOrderInfo'", ExpandableLayout.class);
    target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
    // The complaint time text is both a field and a click source, handled like the submit button.
    view = Utils.findRequiredView(source, R.id.tv_complaint_time, "field 'tvComplaintTime' and method 'onClick'");
    target.tvComplaintTime = Utils.castView(view, R.id.tv_complaint_time, "field 'tvComplaintTime'", TextView.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvOrderMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_order_material_name, "field 'tvOrderMaterialName'", TextView.class);
    target.bgMeasurePhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_measure_photo_image, "field 'bgMeasurePhotoImage'", BGASortableNinePhotoLayout.class);
    target.bgDeliveryPhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_delivery_photo_image, "field 'bgDeliveryPhotoImage'", BGASortableNinePhotoLayout.class);
    target.bgInstallPhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_install_photo_image, "field 'bgInstallPhotoImage'", BGASortableNinePhotoLayout.class);
    target.bgRetreatPhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_retreat_photo_image, "field 'bgRetreatPhotoImage'", BGASortableNinePhotoLayout.class);
    // This view has no field in the activity; only its listener is bound, and the reference is
    // kept solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.layout_expandable, "method 'onClick'");
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target and nulls the field before clearing, so a repeated unbind hits the
    // IllegalStateException instead of clearing twice.
    ComplaintNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.progress = null;
    target.btnSubmit = null;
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
    target.etComplaintSummary = null;
    target.etComplaintInfo = null;
    target.photoSelect = null;
    target.expandableOrderInfo = null;
    target.tvArrow = null;
    target.tvComplaintTime = null;
    target.tvOrderMaterialName = null;
    target.bgMeasurePhotoImage = null;
    target.bgDeliveryPhotoImage = null;
    target.bgInstallPhotoImage = null;
    target.bgRetreatPhotoImage = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
  }
}
