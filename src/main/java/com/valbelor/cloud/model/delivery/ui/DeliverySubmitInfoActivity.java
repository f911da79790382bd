/*
 * Shows a read-only summary of a delivery that has already been submitted for an order. onCreate
 * binds the views and sets up the toolbar. getBundleData then reads the order passed in the
 * intent, fills the header fields and starts orderInfoTask. The task's success callback fills in
 * the material list, the product name, the measuring and delivery photo grids, and, when present,
 * the completed-delivery record through showInfo. Photos are downloaded through Glide on an IO
 * thread and appended to their grid on the main thread, and onDestroy cancels any subscriptions
 * still held in disposables. Taps on a photo open a preview, the expandable header toggles the
 * order details, and the phone field starts a call.
 */
package com.valbelor.cloud.model.delivery.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.model.delivery.vo.DeliveryVo;
import com.valbelor.cloud.model.order.mgr.OrderCallPhone;
import com.valbelor.cloud.model.order.mgr.OrderFlowStatus;
import com.valbelor.cloud.model.order.mgr.OrderInfoTask;
import com.valbelor.cloud.model.order.vo.OrderFlowListVo;
import com.valbelor.cloud.model.order.vo.OrderFlowVo;
import com.valbelor.cloud.model.order.vo.OrderInfoVo;
import com.valbelor.cloud.model.order.vo.OrderListInfo;
import com.valbelor.cloud.model.order.vo.OrderMaterialInfoVo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the photo-grid delegate so that taps in both grids are routed here. The permission
 * callbacks handle request code 1, which is the code on choicePhotoWrapper.
 */
public class DeliverySubmitInfoActivity extends BaseActivityElevationNo implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_customer)
    TextView tvOrderCustomer;
    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;
    @BindView(R.id.tv_order_product_name)
    TextView tvOrderProductName;
    @BindView(R.id.tv_order_performance_department)
    TextView tvOrderPerformanceDepartment;
    @BindView(R.id.tv_order_performance_name)
    TextView tvOrderPerformanceName;
    @BindView(R.id.tv_order_pay_customer)
    TextView tvOrderPayCustomer;
    @BindView(R.id.tv_order_company_remark)
    TextView tvOrderCompanyRemark;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_floor_porter)
    TextView tvFloorPorter;
    @BindView(R.id.tv_has_replenishment)
    TextView tvHasReplenishment;
    @BindView(R.id.tv_has_replenishment_name)
    TextView tvHasReplenishmentName;
    @BindView(R.id.tv_has_replenishment_remark)
    TextView tvHasReplenishmentRemark;
    @BindView(R.id.bg_delivery_photo_image)
    BGASortableNinePhotoLayout bgDeliveryPhotoImage;
    @BindView(R.id.tv_delivery_remark)
    TextView tvDeliveryRemark;
    @BindView(R.id.expandable_order_info)
    ExpandableLayout expandableOrderInfo;
    @BindView(R.id.tv_arrow)
    TextView tvArrow;
    @BindView(R.id.tv_order_material_name)
    TextView tvOrderMaterialName;
    @BindView(R.id.bg_measure_photo_image)
    BGASortableNinePhotoLayout bgMeasurePhotoImage;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_replenishment_time)
    TextView tvReplenishmentTime;
    @BindView(R.id.layout_bh)
    LinearLayout layoutBh;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.layout_bh_info)
    LinearLayout layoutBhInfo;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    /**
     * Order passed in the intent under bundle_data_order_info. It is non-null once getBundleData
     * has passed its checks, because both failure paths return early.
     */
    private OrderListInfo orderInfoVo;
    /**
     * Completed-delivery record taken from the order details. It is set only in
     * orderInfoTask.onSuccess, and showInfo is only posted after it is known to be non-null.
     */
    DeliveryVo deliveryVo;
    private boolean hasComplete = false;
    /**
     * Collects every photo download subscription so that onDestroy can dispose of those still
     * running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the @BindView ids can be found.
        // getBundleData must come after bind because it writes into those views.
        setContentView(R.layout.delivery_activity_submit_info);
        ButterKnife.bind(this);
        setupToolbar();
        getBundleData();
    }

    void setupToolbar() {
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.order_submit_info));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // A missing extra and a null parcel both end the screen with a toast. The return is needed
        // because finish does not stop the rest of this method.
        if (bundle == null || !bundle.containsKey("bundle_data_order_info")) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        orderInfoVo = bundle.getParcelable("bundle_data_order_info");
        if (orderInfoVo == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        tvOrderDate.setText(orderInfoVo.getPeszTime());
        tvOrderNumber.setText(orderInfoVo.getOrderNo());
        tvOrderCustomer.setText(orderInfoVo.getCustomerInfo());
        tvOrderPhone.setText(orderInfoVo.getCustomerPhone());
        tvOrderPerformanceDepartment.setText(orderInfoVo.getAchievementDept());
        tvOrderPerformanceName.setText(orderInfoVo.getAchievementUser());
        tvOrderPayCustomer.setText(orderInfoVo.getPayCustomer());
        tvOrderCompanyRemark.setText(orderInfoVo.getRemark());
        int flowStatus = orderInfoVo.getFlowStatus();
        int saleStatus = orderInfoVo.getSaleStatus();
        tvOrderState.setText(OrderFlowStatus.getFlowStatusDesc(flowStatus, saleStatus));

        //设置回调
        bgDeliveryPhotoImage.setDelegate(this);
        // Delegates are set before the request starts, so taps on photos added later reach this
        // activity.
        bgMeasurePhotoImage.setDelegate(this);

        // Both ids are set on the shared task before execPostJson is called. The result arrives in
        // the callbacks below.
        orderInfoTask.setFlowId(orderInfoVo.getFlowId());
        orderInfoTask.setOrderId(orderInfoVo.getId());
        orderInfoTask.execPostJson();
    }

    /**
     * Created during field initialisation, before onCreate runs, but its callbacks touch bound
     * views. In this class, execPostJson is called only from getBundleData, which runs after
     * ButterKnife.bind.
     */
    private OrderInfoTask orderInfoTask = new OrderInfoTask() {
        @Override
        public void onStart() {
            layoutLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(OrderInfoVo vo) {
            layoutLoading.setVisibility(View.GONE);
            // A null response hides the loading view and leaves only the data taken from the
            // intent on screen.
            if (vo == null) {
                return;
            }
            //material info
            showProductInfo(vo.getOrderMaterialInfoList());
            tvOrderProductName.setText(vo.getProductName());
            //flow info
            showFlowInfo(vo.getOrderFlowListVo());
            //task handle info
            OrderFlowVo orderFlow = vo.getOrderFlow();
            // Without the order flow there is no delivery record, so an alert is shown. A missing
            // delivery record, checked below, is skipped without a message.
            if (orderFlow == null) {
                showMsg(DeliverySubmitInfoActivity.this.getString(R.string.data_error), R.color.red);
                return;
            }
            deliveryVo = orderFlow.getCompleteDelivery();
            if (deliveryVo == null) {
                return;
            }
            //set info
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInfo();
                }
            });
        }

        @Override
        public void onError(String error) {
            layoutLoading.setVisibility(View.GONE);
        }
    };

    /**
     * Builds one line per material, written as name, two spaces, then spec, with newlines only
     * between entries. For three materials the text has two newlines and no trailing one. A null
     * or empty list leaves the field unchanged, and so does any exception thrown while building,
     * because the catch swallows it before setText.
     */
    void showProductInfo(List<OrderMaterialInfoVo> materialInfoVoList) {
        try {
            if (materialInfoVoList == null || materialInfoVoList.size() == 0) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            int size = materialInfoVoList.size();
            for (int i = 0; i < materialInfoVoList.size(); i++) {
                OrderMaterialInfoVo info = materialInfoVoList.get(i);
                builder.append(info.getMaterialName()).append("  ");
                builder.append(info.getMaterialSpec());
                LogUtils.e(i + ":" + size);
                if ((i + 1) != size) {
                    builder.append("\n");
                }
            }
            tvOrderMaterialName.setText(builder.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Requires deliveryVo to be non-null. For both iscomplete and isreplenishment, -1 blanks the
     * matching text. When iscomplete is 1, layoutBh is hidden and layoutTime is shown; any other
     * value except -1 does the reverse, and -1 leaves both layouts as they were.
     */
    void showInfo() {
        tvFloorPorter.setText(deliveryVo.getHamal());
        int iscomplete = deliveryVo.getIscomplete();
        if (iscomplete != -1) {
            // getText returns a CharSequence and getString returns a String; setText accepts
            // either.
            tvSelect.setText(iscomplete == 1 ? getText(R.string.complete_no) : getString(R.string.complete_yes));
            if (iscomplete == 1) {
                layoutBh.setVisibility(View.GONE);
                layoutTime.setVisibility(View.VISIBLE);
            } else {
                layoutBh.setVisibility(View.VISIBLE);
                layoutTime.setVisibility(View.GONE);
            }
        } else {
            tvSelect.setText("");
        }
        int isreplenishment = deliveryVo.getIsreplenishment();
        if (isreplenishment != -1) {
            tvHasReplenishment.setText(isreplenishment == 1 ? getText(R.string.no) : getString(R.string.yes));
        } else {
            tvHasReplenishment.setText("");
        }
        // Unlike the text above, the -1 case falls through to the else branch here, so
        // layoutBhInfo is shown.
        if (isreplenishment == 1) {
            layoutBhInfo.setVisibility(View.GONE);
        } else {
            layoutBhInfo.setVisibility(View.VISIBLE);
        }
        tvReplenishmentTime.setText(deliveryVo.getReDeliveryTime());
        tvHasReplenishmentName.setText(deliveryVo.getReplenishmentName());
        tvHasReplenishmentRemark.setText(deliveryVo.getReplenishmentRemark());
        tvDeliveryRemark.setText(deliveryVo.getRemark());
    }

    /**
     * Each grid is filled from its own list. A null group leaves both grids empty.
     */
    public void showFlowInfo(OrderFlowListVo vo) {
        if (vo == null) {
            return;
        }
        //量尺照片
        showMeasureImage(vo.getMeasureVoList(), bgMeasurePhotoImage);

        //送货照片
        showMeasureImage(vo.getDeliveryVoList(), bgDeliveryPhotoImage);
    }

    /**
     * Builds one download source per non-empty name and feeds their results into the given grid,
     * adding one item per finished file. A null or empty list adds nothing.
     */
    void showMeasureImage(List<String> imageUrl, BGASortableNinePhotoLayout bgPhoto) {
        if (imageUrl == null || imageUrl.size() == 0) {
            return;
        }
        List<Observable<File>> list = new ArrayList<>();
        for (String image : imageUrl) {
            if (TextUtils.isEmpty(image)) {
                continue;
            }
            try {
                list.add(Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        // Each name is appended to a fixed server base path. downloadOnly(500,
                        // 500).get() blocks the subscribing thread until the file is available,
                        // which is why the chain subscribes on Schedulers.io.
                        emitter.onNext(Glide.with(DeliverySubmitInfoActivity.this).load("http://203.0.113.10/file/" + image).downloadOnly(500,500).get());
                        emitter.onComplete();
                    }
                }));
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
        // merge emits files in download-completion order, not list order, so photos can appear in
        // a different order from the server's list. A failed download is reported only after the
        // other photos for this layout have been added.
        Observable.mergeDelayError(list)
                .subscribeOn(Schedulers.io())
                .concatMap(new Function<File, Observable<File>>() {
                    @Override
                    public Observable<File> apply(File file) throws Throwable {
                        return Observable.just(file).delay(1L, TimeUnit.MILLISECONDS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(File file) {
                        if (file == null || TextUtils.isEmpty(file.getAbsolutePath())) {
                            return;
                        }
                        // addMoreData takes a list, so the single path is wrapped in a one-element
                        // ArrayList.
                        bgPhoto.addMoreData(new ArrayList<>(Collections.singleton(file.getAbsolutePath())));
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
        choicePhotoWrapper();
    }

    @AfterPermissionGranted(1)
    private void choicePhotoWrapper() {
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Opens the preview at the tapped index i over the grid's whole list, so the preview can
        // move to that grid's other photos.
        if (arrayList == null) {
            return;
        }
        BGAPhotoPreviewActivity.IntentBuilder previewActivityGuide = new BGAPhotoPreviewActivity.IntentBuilder(this);
        previewActivityGuide.previewPhotos(arrayList).currentPosition(i);
        startActivity(previewActivityGuide.build());
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {

    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 1, the code on choicePhotoWrapper, shows a toast. Other codes are
        // ignored.
        if (requestCode == 1) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 框架要求必须这么写
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Disposing the stored subscriptions before the activity is destroyed stops further onNext
        // calls from adding photos to its grids.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * In this class, the only caller passes R.color.red as color.
     */
    void showMsg(String msg, int color) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(color)
                .show();
    }

    /**
     * isExpanded is read after toggle, so the arrow icon and the label match the state the layout
     * is moving to.
     */
    @OnClick({R.id.layout_expandable, R.id.tv_order_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_expandable: {
                expandableOrderInfo.toggle();
                if (expandableOrderInfo.isExpanded()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_top);
                    // setCompoundDrawables does not size the drawable, so its bounds are set to
                    // its minimum size first; with empty bounds the drawable would not show.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ms__arrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, drawable, null);
                }
                tvArrow.setText(getString(expandableOrderInfo.isExpanded() ? R.string.s_q : R.string.z_k));
            }
            break;
            case R.id.tv_order_phone: {
                // The displayed phone text is trimmed and passed to OrderCallPhone together with
                // this activity.
                OrderCallPhone.callPhone(tvOrderPhone.getText().toString().trim(), this);
            }
            break;
        }
    }
}
