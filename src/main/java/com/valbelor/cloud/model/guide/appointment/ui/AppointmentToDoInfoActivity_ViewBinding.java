/*
 * Binds the views of an AppointmentToDoInfoActivity's layout into its fields, wires four of those
 * views' clicks to the activity's single onClick handler, and undoes both in unbind. The
 * constructor looks up each view by resource id under a root view, casts it to the field's type,
 * and fails if the view is absent. It also keeps its own reference to the four clickable views so
 * their listeners can be removed later. unbind may run only once: it clears the activity's fields
 * and the listeners, and a second call throws.
 */
package com.valbelor.cloud.model.guide.appointment.ui;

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

import net.cachapa.expandablelayout.ExpandableLayout;

public class AppointmentToDoInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared, which unbind checks
   * before doing anything.
   */
  private AppointmentToDoInfoActivity target;

  /**
   * This field and the next three hold the views that got click listeners, kept only so unbind can
   * detach those listeners after the activity's fields are nulled.
   */
  private View viewTvOrderPhone;

  private View viewTvReservationTime;

  private View viewBtnSubmit;

  private View viewLayoutExpandable;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public AppointmentToDoInfoActivity_ViewBinding(AppointmentToDoInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong type stops construction with
   * an exception. Fields assigned before that point stay assigned on the target.
   */
  public AppointmentToDoInfoActivity_ViewBinding(final AppointmentToDoInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_customer, "field 'tvOrderCustomer'", TextView.class);
    // The view is found once as a plain View and then cast, because it both fills a field and
    // receives a listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_order_phone, "field 'tvOrderPhone' and method 'onClick'");
    target.tvOrderPhone = Utils.castView(view, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
    viewTvOrderPhone = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views share target.onClick, so that method has to tell them apart
        // from the clicked view, for example by its id.
        target.onClick(clicked);
      }
    });
    target.tvOrderProductName = Utils.findRequiredViewAsType(source, R.id.tv_order_product_name, "field 'tvOrderProductName'", TextView.class);
    target.tvOrderPerformanceDepartment = Utils.findRequiredViewAsType(source, R.id.tv_order_performance_department, "field 'tvOrderPerformanceDepartment'", TextView.class);
    target.tvOrderPerformanceName = Utils.findRequiredViewAsType(source, R.id.tv_order_performance_name, "field 'tvOrderPerformanceName'", TextView.class);
    target.tvOrderPayCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_customer, "field 'tvOrderPayCustomer'", TextView.class);
    target.tvOrderCompanyRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_company_remark, "field 'tvOrderCompanyRemark'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvReservationNotice = Utils.findRequiredViewAsType(source, R.id.tv_reservation_notice, "field 'tvReservationNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reservation_time, "field 'tvReservationTime' and method 'onClick'");
    target.tvReservationTime = Utils.castView(view, R.id.tv_reservation_time, "field 'tvReservationTime'", TextView.class);
    viewTvReservationTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvReservationTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_reservation_label, "field 'tvReservationTimeLabel'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.pbReservation = Utils.findRequiredViewAsType(source, R.id.pb_reservation, "field 'pbReservation'", ProgressBar.class);
    target.expandableOrderInfo = Utils.findRequiredViewAsType(source, R.id.expandable_order_info, "field 'expandableOrderInfo'", ExpandableLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.tvOrderMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_order_material_name, "field 'tvOrderMaterialName'", TextView.class);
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
    target.layoutOrderImage = Utils.findRequiredViewAsType(source, R.id.layout_order_image, "field 'layoutOrderImage'", LinearLayout.class);
    // layout_expandable is listened to but not stored in any field of the target, so this class
    // holds its only reference here.
    view = Utils.findRequiredView(source, R.id.layout_expandable, "method 'onClick'");
    viewLayoutExpandable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentToDoInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any repeated call is rejected by the
    // check above.
    this.target = null;

    // Nulls every field assigned in the constructor so the activity keeps no view references after
    // unbinding. This list must match the set of fields bound above.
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
    target.tvReservationNotice = null;
    target.tvReservationTime = null;
    target.tvReservationTimeLabel = null;
    target.etRemark = null;
    target.progress = null;
    target.pbReservation = null;
    target.expandableOrderInfo = null;
    target.btnSubmit = null;
    target.tvArrow = null;
    target.layoutTime = null;
    target.tvOrderMaterialName = null;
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
    target.layoutOrderImage = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the target activity.
    viewTvOrderPhone.setOnClickListener(null);
    viewTvOrderPhone = null;
    viewTvReservationTime.setOnClickListener(null);
    viewTvReservationTime = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLayoutExpandable.setOnClickListener(null);
    viewLayoutExpandable = null;
  }
}
