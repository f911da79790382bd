/*
 * Shows the details of one appointment order received as a Parcelable extra. onCreate binds views
 * and sets up the toolbar. getBundleData then fills the header fields from the passed item, stores
 * its flow status in orderStatus and starts OrderInfoTask with the flow and order ids. The task's
 * onSuccess fills the product, material and appointment fields and calls showFlowInfo. That method
 * uses orderStatus to decide which photo sections to load. Each section downloads its images in
 * the background with Glide and RxJava and appends the local file paths to a nine-photo layout.
 * The subscriptions are held in disposables and disposed in onDestroy.
 */
package com.valbelor.cloud.model.guide.appointment.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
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
import io.reactivex.rxjava3.core.ObservableSource;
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
 * Implementing the nine-photo delegate lets all five photo layouts report their clicks to this
 * activity.
 */
public class AppointmentDoneInfoActivity extends BaseActivityElevationNo implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_appointment_source)
    TextView tvAppointmentSource;
    @BindView(R.id.tv_appointment_name)
    TextView tvAppointmentName;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.tv_reservation_remark)
    TextView tvReservationRemark;
    @BindView(R.id.layout_appointment_time)
    LinearLayout layoutAppointmentTime;
    @BindView(R.id.tv_appointment_plan_time)
    TextView tvAppointmentPlanTime;
    @BindView(R.id.layout_appointment_plan_time)
    LinearLayout layoutAppointmentPlanTime;
    @BindView(R.id.tv_appointment_plan_status)
    TextView tvAppointmentPlanStatus;
    @BindView(R.id.tv_order_product_name)
    TextView tvOrderProductName;
    @BindView(R.id.tv_order_material_name)
    TextView tvOrderMaterialName;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_customer)
    TextView tvOrderCustomer;
    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;
    @BindView(R.id.tv_order_performance_department)
    TextView tvOrderPerformanceDepartment;
    @BindView(R.id.tv_order_performance_name)
    TextView tvOrderPerformanceName;
    @BindView(R.id.tv_order_pay_customer)
    TextView tvOrderPayCustomer;
    @BindView(R.id.tv_order_company_remark)
    TextView tvOrderCompanyRemark;
    @BindView(R.id.tv_arrow)
    TextView tvArrow;
    @BindView(R.id.expandable_order_info)
    ExpandableLayout expandableOrderInfo;
    @BindView(R.id.tv_appointment_select_user)
    TextView tvAppointmentSelectUser;
    @BindView(R.id.bg_measure_photo_image)
    BGASortableNinePhotoLayout bgMeasurePhotoImage;
    @BindView(R.id.layout_measure_photo_image)
    LinearLayout layoutMeasurePhotoImage;
    @BindView(R.id.bg_delivery_photo_image)
    BGASortableNinePhotoLayout bgDeliveryPhotoImage;
    @BindView(R.id.layout_delivery_photo_image)
    LinearLayout layoutDeliveryPhotoImage;
    @BindView(R.id.bg_install_photo_image)
    BGASortableNinePhotoLayout bgInstallPhotoImage;
    @BindView(R.id.layout_install_photo_image)
    LinearLayout layoutInstallPhotoImage;
    @BindView(R.id.bg_retreat_photo_image)
    BGASortableNinePhotoLayout bgRetreatPhotoImage;
    @BindView(R.id.layout_retreat_photo_image)
    LinearLayout layoutRetreatPhotoImage;
    @BindView(R.id.bg_after_photo_image)
    BGASortableNinePhotoLayout bgAfterPhotoImage;
    @BindView(R.id.layout_after_photo_image)
    LinearLayout layoutAfterPhotoImage;
    @BindView(R.id.layout_appointment_select_user)
    LinearLayout layoutAppointmentSelectUser;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;

    private OrderListInfo orderInfoVo;
    /**
     * Copied from the passed item in getBundleData before the detail task starts, so showFlowInfo
     * sees it when the result arrives.
     */
    int orderStatus;
    /**
     * Collects every download subscription made in showMeasureImage so that onDestroy can cancel
     * them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the ids up in it.
        // getBundleData comes after bind because it writes to the bound views.
        setContentView(R.layout.appointment_activity_done_info);
        ButterKnife.bind(this);
        setupToolbar();
        getBundleData();

    }

    void setupToolbar() {
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.reservation_info));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    void getBundleData() {

        Bundle bundleExtras = getIntent().getExtras();
        // If the extras or the key are missing, the screen shows an error toast and closes. The
        // return keeps the rest of the method from touching absent data.
        if (bundleExtras == null || !bundleExtras.containsKey("bundle_data_order_info")) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        OrderListInfo bundleExtraData = bundleExtras.getParcelable("bundle_data_order_info");
        orderInfoVo = bundleExtraData;
        // The key can exist while its value is null, so this case is handled the same way as a
        // missing key.
        if (orderInfoVo == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        //展示的数据 1.订单内容 2.预约信息 3.预约备注信息 4.状态信息

        tvOrderDate.setText(orderInfoVo.getPeszTime());

        tvOrderNumber.setText(orderInfoVo.getOrderNo());
        tvOrderCustomer.setText(orderInfoVo.getCustomerInfo());
        tvOrderPhone.setText(orderInfoVo.getCustomerPhone());
        tvOrderPerformanceDepartment.setText(orderInfoVo.getAchievementDept());
        tvOrderPerformanceName.setText(orderInfoVo.getAchievementUser());
        tvOrderPayCustomer.setText(orderInfoVo.getPayCustomer());
        tvOrderCompanyRemark.setText(orderInfoVo.getRemark());

        // Stored before execPostJson is called, so the flow-status switch in showFlowInfo never
        // reads the default of 0 for a valid item.
        orderStatus = orderInfoVo.getFlowStatus();
        int saleStatus = orderInfoVo.getSaleStatus();
        tvOrderState.setText(OrderFlowStatus.getFlowStatusDesc(orderStatus,saleStatus));


        // The request is identified by the item's flow id and order id, both taken from the passed
        // list item.
        orderInfoTask.setFlowId(orderInfoVo.getFlowId());
        orderInfoTask.setOrderId(orderInfoVo.getId());
        orderInfoTask.execPostJson();


        // All five photo layouts share this activity as their delegate, so the click callbacks
        // below receive the layout that was tapped as an argument.
        bgMeasurePhotoImage.setDelegate(this);
        bgDeliveryPhotoImage.setDelegate(this);
        bgInstallPhotoImage.setDelegate(this);
        bgRetreatPhotoImage.setDelegate(this);
        bgAfterPhotoImage.setDelegate(this);

    }



    /**
     * Shows a top alert with the fixed notification title, the given text and the given background
     * color.
     */
    void showMsg(String msg, @ColorInt int backgroundColor) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(backgroundColor)
                .show();
    }

    /**
     * The field initializer runs before onCreate, but its callbacks use views bound by
     * ButterKnife. This is sound only because execPostJson is first called from getBundleData,
     * after bind. onStart shows the loading overlay, and both onSuccess and onError hide it.
     */
    private OrderInfoTask orderInfoTask = new OrderInfoTask() {

        @Override
        public void onStart() {
            layoutLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(OrderInfoVo vo) {
            layoutLoading.setVisibility(View.GONE);
            // A null result only removes the loading overlay, and every field keeps what
            // getBundleData set.
            if (vo == null) {
                return;
            }

            // Material and photo sections are filled before the orderFlow null check, so they
            // still appear when the response has no flow object.
            showProductInfo(vo.getOrderMaterialInfoList());
            tvOrderProductName.setText(vo.getProductName());

            OrderFlowListVo orderFlowListVo = vo.getOrderFlowListVo();
            showFlowInfo(orderFlowListVo);

            OrderFlowVo orderFlow = vo.getOrderFlow();
            // Without a flow object, the appointment source, remark, times, assignee and plan
            // status keep their layout defaults.
            if (orderFlow == null) {
                return;
            }
            int flowStatus = orderFlow.getFlowStatus();

            tvAppointmentSource.setText(orderFlow.getAppointmentSource());
            tvReservationRemark.setText(orderFlow.getRemark());
            tvAppointmentName.setText(orderFlow.getAppointmentName());

            LogUtils.e(orderFlow.getPlanTime());
            LogUtils.e(orderFlow.getCreateTime());

            // A null or empty plan time hides its whole row, and the creation time below follows
            // the same rule.
            if (TextUtils.isEmpty(orderFlow.getPlanTime())) {
                layoutAppointmentPlanTime.setVisibility(View.GONE);
            } else {
                layoutAppointmentPlanTime.setVisibility(View.VISIBLE);
                tvAppointmentPlanTime.setText(orderFlow.getPlanTime());
            }

            if (TextUtils.isEmpty(orderFlow.getCreateTime())) {
                layoutAppointmentTime.setVisibility(View.GONE);
            } else {
                layoutAppointmentTime.setVisibility(View.VISIBLE);
                tvAppointmentTime.setText(orderFlow.getCreateTime());
            }

            //已指派
            if (orderFlow.getPlanStatus()==1) {
                layoutAppointmentSelectUser.setVisibility(View.VISIBLE);


                // The assignee is shown as the user name and phone joined by two spaces, for
                // example "name  phone".
                tvAppointmentSelectUser.setText(orderFlow.getUserName()+"  "+orderFlow.getUserPhone());
            } else {
                layoutAppointmentSelectUser.setVisibility(View.GONE);
            }

            String status;
            // Here the title comes from the flow object's own flowStatus, whereas the list adapter
            // builds the same format from the current-flow title.
            if (1 == orderFlow.getPlanStatus()){
                status = String.format(getString(R.string.plan_status_ed),OrderFlowStatus.getFlowStatusTitle(flowStatus));
            }else {
                status = String.format(getString(R.string.plan_status_wait),OrderFlowStatus.getFlowStatusTitle(flowStatus));
            }
            LogUtils.e(flowStatus + status );
            tvAppointmentPlanStatus.setText(status);

        }

        @Override
        public void onError(String msg) {
            layoutLoading.setVisibility(View.GONE);
        }


    };

    /**
     * Builds one line per material as name, two spaces, then spec. Lines are joined by newlines,
     * with none after the last one. With three items, i=0 and i=1 add "\n" and i=2 does not,
     * because i+1 equals 3. A null or empty list returns early and leaves the text view unchanged.
     * Any exception before setText also leaves it unchanged.
     */
    void showProductInfo(List<OrderMaterialInfoVo> dataList) {

        try {
            if (dataList == null || dataList.size() == 0) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            int size = dataList.size();
            for (int i = 0; i < dataList.size(); i++) {
                OrderMaterialInfoVo info = dataList.get(i);
                builder.append(info.getMaterialName());
                builder.append("  ");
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
     * The sections build up with the flow status. Status 2 shows measure photos, 3 adds delivery,
     * 4 adds install, 5 adds retreat, and 6 adds the complaint list in the after section. Any
     * other status shows no section. A null flow list still passes through as null lists, which
     * makes the chosen sections visible but empty.
     */
    public void showFlowInfo(OrderFlowListVo orderFlowListVo) {


        switch (orderStatus) {
            case 2:

                showMeasureImage(orderFlowListVo == null ? null : orderFlowListVo.getMeasureVoList(), layoutMeasurePhotoImage, bgMeasurePhotoImage);
                break;
            case 3:
                showMeasureImage(orderFlowListVo == null ? null : orderFlowListVo.getMeasureVoList(), layoutMeasurePhotoImage, bgMeasurePhotoImage);
                showMeasureImage(orderFlowListVo == null ? null : orderFlowListVo.getDeliveryVoList(), layoutDeliveryPhotoImage, bgDeliveryPhotoImage);
                break;
            case 4:
                showMeasureImage(orderFlowListVo == null ? null : orderFlowListVo.getMeasureVoList(), layoutMeasurePhotoImage, bgMeasurePhotoImage);

                showMeasureImage(orderFlowListVo == null ? null : orderFlowListVo.getDeliveryVoList(), layoutDeliveryPhotoImage, bgDeliveryPhotoImage);

                showMeasureImage(orderFlowListVo == null ? null : orderFlowListVo.getInstallVoList(), layoutInstallPhotoImage, bgInstallPhotoImage);

                break;
            case 5:
                showMeasureImage(orderFlowListVo == null ? null : orderFlowListVo.getMeasureVoList(), layoutMeasurePhotoImage, bgMeasurePhotoImage);

                showMeasureImage(orderFlowListVo == null ? null : orderFlowListVo.getDeliveryVoList(), layoutDeliveryPhotoImage, bgDeliveryPhotoImage);

                showMeasureImage(orderFlowListVo == null ? null : orderFlowListVo.getInstallVoList(), layoutInstallPhotoImage, bgInstallPhotoImage);

                showMeasureImage(orderFlowListVo == null ? null : orderFlowListVo.getRetreatVoList(), layoutRetreatPhotoImage, bgRetreatPhotoImage);
                break;
            case 6:
                showMeasureImage(orderFlowListVo == null ? null : orderFlowListVo.getMeasureVoList(), layoutMeasurePhotoImage, bgMeasurePhotoImage);

                showMeasureImage(orderFlowListVo == null ? null : orderFlowListVo.getDeliveryVoList(), layoutDeliveryPhotoImage, bgDeliveryPhotoImage);

                showMeasureImage(orderFlowListVo == null ? null : orderFlowListVo.getInstallVoList(), layoutInstallPhotoImage, bgInstallPhotoImage);

                showMeasureImage(orderFlowListVo == null ? null : orderFlowListVo.getRetreatVoList(), layoutRetreatPhotoImage, bgRetreatPhotoImage);

                showMeasureImage(orderFlowListVo == null ? null : orderFlowListVo.getComplaintVoList(), layoutAfterPhotoImage, bgAfterPhotoImage);

                break;
            default:
                break;

        }

    }


    /**
     * The section becomes visible before the empty check, so a status-selected section with no
     * images still shows, only empty. Empty image names are skipped.
     */
    void showMeasureImage(List<String> list, LinearLayout layoutImage, BGASortableNinePhotoLayout bgPhotoImage) {
        layoutImage.setVisibility(View.VISIBLE);

        if (list == null || list.size() == 0) {
            return;
        }


        List<ObservableSource<File>> observables = new ArrayList<>();

        for (String image : list) {
            if (TextUtils.isEmpty(image)) {
                continue;
            }

            // Observable.create only wraps the body, so nothing is downloaded here. Download
            // failures surface later in onError, not in this catch.
            try {
                Observable<File> observable = Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        // The get() call blocks until Glide has the file on disk. This is why the
                        // merged stream subscribes on the io scheduler rather than on the main
                        // thread.
                        File file = Glide.with(AppointmentDoneInfoActivity.this)
                                .load("http://203.0.113.10/file/" + image)
                                .downloadOnly(500, 500)
                                .get();
                        emitter.onNext(file);
                        emitter.onComplete();
                    }
                });

                observables.add(observable);
            } catch (Exception e) {
                LogUtils.e( e.toString());
            }

        }

        // mergeDelayError lets the other downloads finish before a failure reaches onError, which
        // logs it. An empty source list completes at once and adds nothing.
        Observable.mergeDelayError(observables)
                .subscribeOn(Schedulers.io())
                .concatMap(new Function<File, Observable<File>>() {
                    @Override
                    public Observable<File> apply(File item) throws Throwable {
                        // concatMap waits for each one-millisecond delayed copy before taking the
                        // next file. Files therefore keep the order in which their downloads
                        // finished, not the order of the list.
                        return Observable.just(item).delay(1, TimeUnit.MILLISECONDS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering each subscription lets onDestroy cancel pending downloads,
                        // so no callback later touches views of a destroyed activity.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(File file) {


                        // observeOn(mainThread) puts this callback on the main thread, which
                        // addMoreData needs because it changes the photo layout.
                        if (file == null || TextUtils.isEmpty(file.getAbsolutePath())) {
                            return;
                        }
                        // Appends one path per finished download, so the photo grid grows one
                        // image at a time.
                        bgPhotoImage.addMoreData(new ArrayList<>(Collections.singleton(file.getAbsolutePath())));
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
    protected void onDestroy() {
        // Disposing first stops any in-flight download from delivering to views while the activity
        // is being torn down.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Tapping the add tile forwards the layout and its current paths to choicePhotoWrapper.
        // That method is tied to permission request code 1, the same code onPermissionsDenied
        // checks.
        choicePhotoWrapper(sortableNinePhotoLayout, models);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

    }

    @AfterPermissionGranted(1)
    private void choicePhotoWrapper(BGASortableNinePhotoLayout photoLayout, ArrayList<String> models) {
    }


    // 点击图片回调
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

        // With a null path list nothing opens. Otherwise the preview shows all the layout's paths,
        // starting at the tapped position.
        if (models == null) return;

        BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(this);

        builder.previewPhotos(models) // 当前预览的图片路径集合
                .currentPosition(position);
        startActivity(builder.build());
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Denials for any request code other than 1 are ignored, and only code 1 shows the toast.
        if (requestCode != 1) {
            return;
        }
        // 处理拒绝了图片选择所必须的权限
        Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
    }


    @OnClick({R.id.layout_expandable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_expandable:
                // The view is toggled first so that isExpanded reflects the new state. That state
                // then picks ic_top when expanded and ms__arrow when collapsed.
                expandableOrderInfo.toggle();

                if (expandableOrderInfo.isExpanded()) {
                    Drawable top = getResources().getDrawable(R.drawable.ic_top);
                    // setCompoundDrawables uses the drawable's current bounds as they are. Without
                    // setBounds the icon would have empty bounds and not show.
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, top, null);
                } else {
                    Drawable top = getResources().getDrawable(R.drawable.ms__arrow);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, top, null);
                }

                // The label follows the same new state: s_q when expanded and z_k when collapsed.
                tvArrow.setText(getString(expandableOrderInfo.isExpanded() ? R.string.s_q : R.string.z_k));
                break;

        }
    }


}
