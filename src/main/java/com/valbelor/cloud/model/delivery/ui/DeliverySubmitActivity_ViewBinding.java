/*
 * Wires DeliverySubmitActivity's view fields and its click handler to the layout, and undoes that
 * wiring on request. The constructor looks up each view in the source tree by id, casts it to the
 * field's type and assigns it onto the target. Four views (the phone text, the select and submit
 * buttons, and the expandable header) also get a debounced listener that forwards to
 * target.onClick. Those four views are kept in fields here so that unbind can detach their
 * listeners after it has nulled the target's view fields. unbind may run once; a second call
 * throws.
 */
package com.valbelor.cloud.model.delivery.ui;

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

public class DeliverySubmitActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private DeliverySubmitActivity target;

  /**
   * Kept only so unbind can still reach this view and remove its click listener after the target's
   * own field has been cleared.
   */
  private View tvOrderPhoneView;

  private View btnSelectView;

  private View btnSubmitView;

  private View layoutExpandableView;

  /**
   * Uses the window's decor view as the search root, so it must be called once the activity's
   * content view is in place, or the required lookups fail.
   */
  public DeliverySubmitActivity_ViewBinding(DeliverySubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws, and the message
   * names the field using the description string passed here.
   */
  public DeliverySubmitActivity_ViewBinding(final DeliverySubmitActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_customer, "field 'tvOrderCustomer'", TextView.class);
    // Found as a plain View first, so the same reference can be cast into the field, given a
    // listener and saved for unbind.
    view = Utils.findRequiredView(source, R.id.tv_order_phone, "field 'tvOrderPhone' and method 'onClick'");
    target.tvOrderPhone = Utils.castView(view, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
    tvOrderPhoneView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so rapid taps reach onClick once.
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
    target.etFloorPorter = Utils.findRequiredViewAsType(source, R.id.et_floor_porter, "field 'etFloorPorter'", EditText.class);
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
    target.expandableOrderInfo = Utils.findRequiredViewAsType(source, R.id.expandable_order_info, "field 'expandableOrderInfo'", ExpandableLayout.class);
    target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
    // The field name photoSelect does not match the id photo_upload_image. The lookup goes by the
    // id.
    target.photoSelect = Utils.findRequiredViewAsType(source, R.id.photo_upload_image, "field 'photoSelect'", BGASortableNinePhotoLayout.class);
    target.tvOrderMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_order_material_name, "field 'tvOrderMaterialName'", TextView.class);
    target.bgMeasurePhotoImage = Utils.findRequiredViewAsType(source, R.id.bg_measure_photo_image, "field 'bgMeasurePhotoImage'", BGASortableNinePhotoLayout.class);
    // Only the click handler is bound for this id. The target has no field for the header view, so
    // layoutExpandableView is the only reference to it.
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
    DeliverySubmitActivity target = this.target;
    // Reading and clearing target first makes any later call fail here instead of writing into a
    // released activity.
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
    target.etFloorPorter = null;
    target.btnSelect = null;
    target.etDeliveryRemark = null;
    target.progress = null;
    target.btnSubmit = null;
    target.expandableOrderInfo = null;
    target.tvArrow = null;
    target.photoSelect = null;
    target.tvOrderMaterialName = null;
    target.bgMeasurePhotoImage = null;

    // Listeners are set to null so these views no longer reference the anonymous listeners, which
    // capture the target activity.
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
