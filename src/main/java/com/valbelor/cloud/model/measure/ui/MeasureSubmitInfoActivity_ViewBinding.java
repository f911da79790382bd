/*
 * Connects MeasureSubmitInfoActivity's annotated fields to views inside a given root view,
 * attaches its two click targets to onClick, and undoes all of this on unbind. The constructor
 * looks up each field by id with required lookups and casts it to the declared type, so a missing
 * id or a wrong view type fails at bind time with a message naming the field. The two views that
 * also take clicks are kept so their listeners can be removed later. unbind may run only once: it
 * clears the target, nulls every field and detaches both listeners, and a second call throws.
 */
package com.valbelor.cloud.model.measure.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.valbelor.cloud.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * target is non-null only between construction and the first unbind; unbind relies on this to
 * detect a repeat call.
 */
public class MeasureSubmitInfoActivity_ViewBinding implements Unbinder {
    private MeasureSubmitInfoActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these two views.
     */
    private View layoutExpandableView;
    private View tvOrderPhoneView;

    @UiThread
    public MeasureSubmitInfoActivity_ViewBinding(MeasureSubmitInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeasureSubmitInfoActivity_ViewBinding(final MeasureSubmitInfoActivity target, View source) {
        this.target = target;

        target.photoTestStatisticsSheet = Utils.findRequiredViewAsType(source, R.id.photo_test_statistics_sheet, "field 'photoTestStatisticsSheet'", BGASortableNinePhotoLayout.class);
        target.photoUploadImage = Utils.findRequiredViewAsType(source, R.id.photo_upload_image, "field 'photoUploadImage'", BGASortableNinePhotoLayout.class);
        // view is reused for the two views that are both fields and click targets: each is found
        // once, cast to its field type, stored in its own field, and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.layout_expandable, "field 'layoutExpandable' and method 'onClick'");
        target.layoutExpandable = Utils.castView(view, R.id.layout_expandable, "field 'layoutExpandable'", LinearLayout.class);
        layoutExpandableView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the current one, so a rapid double tap calls target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_customer, "field 'tvOrderCustomer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_order_phone, "field 'tvOrderPhone' and method 'onClick'");
        target.tvOrderPhone = Utils.castView(view, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
        tvOrderPhoneView = view;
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
        target.expandableOrderInfo = Utils.findRequiredViewAsType(source, R.id.expandable_order_info, "field 'expandableOrderInfo'", ExpandableLayout.class);
        target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
        target.tvLayeringFlat = Utils.findRequiredViewAsType(source, R.id.tv_layering_flat, "field 'tvLayeringFlat'", TextView.class);
        target.tvLayeringStraightAngleBig = Utils.findRequiredViewAsType(source, R.id.tv_layering_straight_angle_big, "field 'tvLayeringStraightAngleBig'", TextView.class);
        target.tvTestStatisticsSheet = Utils.findRequiredViewAsType(source, R.id.tv_test_statistics_sheet, "field 'tvTestStatisticsSheet'", TextView.class);
        target.tvLayeringStraightAngleSmall = Utils.findRequiredViewAsType(source, R.id.tv_layering_straight_angle_small, "field 'tvLayeringStraightAngleSmall'", TextView.class);
        target.spMeasureAgain = Utils.findRequiredViewAsType(source, R.id.sp_measure_again, "field 'spMeasureAgain'", TextView.class);
        target.tvMeasureRemark = Utils.findRequiredViewAsType(source, R.id.tv_measure_remark, "field 'tvMeasureRemark'", TextView.class);
        target.ivFff = Utils.findRequiredViewAsType(source, R.id.iv_fff, "field 'ivFff'", ImageView.class);
        target.layoutMatTreasure = Utils.findRequiredViewAsType(source, R.id.layout_mat_treasure, "field 'layoutMatTreasure'", LinearLayout.class);
        target.layoutGroundCage = Utils.findRequiredViewAsType(source, R.id.layout_ground_cage, "field 'layoutGroundCage'", LinearLayout.class);
        target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
        target.tvOrderMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_order_material_name, "field 'tvOrderMaterialName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MeasureSubmitInfoActivity target = this.target;
        // target is cleared right after this check, so a second unbind finds it null and throws
        // instead of clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the views; code that reads these
        // fields after unbind gets null.
        target.photoTestStatisticsSheet = null;
        target.photoUploadImage = null;
        target.layoutExpandable = null;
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
        target.expandableOrderInfo = null;
        target.layoutLoading = null;
        target.tvLayeringFlat = null;
        target.tvLayeringStraightAngleBig = null;
        target.tvTestStatisticsSheet = null;
        target.tvLayeringStraightAngleSmall = null;
        target.spMeasureAgain = null;
        target.tvMeasureRemark = null;
        target.ivFff = null;
        target.layoutMatTreasure = null;
        target.layoutGroundCage = null;
        target.tvArrow = null;
        target.tvOrderMaterialName = null;

        // Removing the listeners stops the views from calling into the activity; the stored
        // references are then cleared as well.
        layoutExpandableView.setOnClickListener(null);
        layoutExpandableView = null;
        tvOrderPhoneView.setOnClickListener(null);
        tvOrderPhoneView = null;
    }
}
