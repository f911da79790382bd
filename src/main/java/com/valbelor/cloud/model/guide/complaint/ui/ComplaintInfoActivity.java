/*
 * Shows one complaint order in two stages. Fields carried in the launching Intent are displayed at
 * once; then orderInfoTask fetches the full OrderInfoVo and fills the product list, complaint
 * text, attachment images and appointment details. onCreate must set the layout, then the toolbar,
 * then read the bundle, because getBundleData writes into the views and starts the request.
 * Attachment images are downloaded through Glide off the main thread and appended to the
 * nine-photo layout one by one, and the subscription is kept in imageDisposable so onDestroy can
 * stop it.
 */
package com.valbelor.cloud.model.guide.complaint.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.model.file.mgr.ImageUtils;
import com.valbelor.cloud.model.file.vo.ImageHelper;
import com.valbelor.cloud.model.order.mgr.OrderCallPhone;
import com.valbelor.cloud.model.order.mgr.OrderFlowStatus;
import com.valbelor.cloud.model.order.mgr.OrderInfoTask;
import com.valbelor.cloud.model.order.vo.OrderFlowVo;
import com.valbelor.cloud.model.order.vo.OrderInfoVo;
import com.valbelor.cloud.model.order.vo.OrderListInfo;
import com.valbelor.cloud.model.order.vo.OrderMaterialInfoVo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 投诉信息
 */

public class ComplaintInfoActivity
        extends BaseActivityElevationNo
        implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {
    //产品信息
    TextView tvOrderNumber;
    TextView tvOrderDate;
    TextView tvOrderMaterialName;
    TextView tvOrderCustomer;
    TextView tvOrderPhone;
    TextView tvOrderPerformanceDepartment;
    TextView tvOrderPerformanceName;
    TextView tvOrderPayCustomer;
    TextView tvOrderProductName;
    TextView tvOrderCompanyRemark;
    TextView tvOrderState;

    //预约信息
    TextView tvComplaintInfo;
    TextView tvComplaintSummary;
    BGASortableNinePhotoLayout photoSelect;
    LinearLayout layoutAppointmentPlanTime;
    TextView tvAppointmentPlanTime;
    TextView tvAppointmentTime;
    TextView tvAppointmentUser;
    TextView tvAppointmentSelectUser;
    LinearLayout layoutAppointmentSelectUser;
    LinearLayout layoutAppointmentTime;
    LinearLayout layoutLoading;

    /**
     * The order passed in by ComplaintAdapter; it supplies the ids for the detail request as well
     * as the fields shown immediately.
     */
    private OrderListInfo orderInfoVo;
    /**
     * Replaced by each detail response that has a flow; holds every entry ImageUtils returns,
     * including those skipped for download.
     */
    private List<ImageHelper> selectImageList;
    /**
     * Set from onSubscribe of the image download stream; stays null until a detail response with a
     * flow arrives.
     */
    private Disposable imageDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_activity_info);
        setupToolbar();
        getBundleData();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops further file callbacks from touching the views of
        // a finishing activity. The null check covers screens that never reached the download
        // step.
        if (imageDisposable != null) {
            imageDisposable.dispose();
        }
        super.onDestroy();
    }

    void setupToolbar() {
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.complaint_info));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);

        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registering this activity as the delegate routes photo taps to onClickNinePhotoItem and
        // the add button to onClickAddNinePhotoItem.
        photoSelect.setDelegate(this);
    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // A missing extra here and a null Parcelable below both end the screen with a data-error
        // toast. The early return keeps the detail request from starting without an order.
        if (bundle == null || !bundle.containsKey("bundle_data_order_info")) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        //获取订单数据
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
        String saleStatusDesc = OrderFlowStatus.getSaleStatusDesc(orderInfoVo.getSaleStatus());
        tvOrderState.setText(saleStatusDesc);

        // The ids are set before execPostJson, so the request starts with the passed order's flow
        // id and order id.
        orderInfoTask.setFlowId(orderInfoVo.getFlowId());
        orderInfoTask.setOrderId(orderInfoVo.getId());
        //获取订单子数据
        orderInfoTask.execPostJson();
    }

    /**
     * Created with the activity instance, before onCreate runs, so this one task object serves the
     * single request started from getBundleData.
     */
    private OrderInfoTask orderInfoTask = new OrderInfoTask() {
        @Override
        public void onStart() {
            layoutLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(OrderInfoVo result) {
            // The loading view is hidden before the null check, so an empty result still clears it
            // and leaves the detail fields blank.
            layoutLoading.setVisibility(View.GONE);
            if (result == null) {
                return;
            }

            //产品信息
            List<OrderMaterialInfoVo> orderMaterialInfoList = result.getOrderMaterialInfoList();
            showProductInfo(orderMaterialInfoList);
            tvOrderProductName.setText(result.getProductName());

            //流程信息
            OrderFlowVo orderFlow = result.getOrderFlow();
            // Without a flow, the complaint text, attachments and appointment fields stay unset;
            // only product info has been filled by this point.
            if (orderFlow == null) {
                return;
            }

            int flowStatus2 = orderFlow.getFlowStatus();
            String targetFlow = String.format(getString(R.string.reservation_status), OrderFlowStatus.getFlowStatusTitle(flowStatus2));

            tvComplaintSummary.setText(orderFlow.getComplaintOutline());
            tvComplaintInfo.setText(orderFlow.getComplaintDetail());

            // ImageUtils builds the attachment list from the stored file field and a fixed URL
            // prefix. Entries for which hasDownloadImage is false are skipped, so ops may end up
            // empty, and the merged stream then completes at once with no photos.
            selectImageList = ImageUtils.getImageList(orderFlow.getComplaintFiles(), 127, "http://203.0.113.1/file/");
            List<Observable<File>> ops = new ArrayList<>();
            for (ImageHelper image : selectImageList) {
                if (!ImageUtils.hasDownloadImage(image)) {
                    continue;
                }

                try {
                    // Each download is deferred until subscription. target.get() blocks until
                    // Glide has fetched the file (downloadOnly at 500 by 500), which is why the
                    // merged stream is subscribed on the io scheduler rather than the main thread.
                    Observable<File> observable = Observable.create(new ObservableOnSubscribe<File>() {
                        @Override
                        public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<File> emitter) throws Exception {
                            FutureTarget<File> target = Glide.with(ComplaintInfoActivity.this)
                                    .load(image.getResourceUrl() + image.getResourceKey())
                                    .downloadOnly(500, 500);

                            File file = target.get();
                            emitter.onNext(file);
                            emitter.onComplete();
                        }
                    });

                    ops.add(observable);
                } catch (Exception e) {
                }
            }

            // mergeDelayError holds back any failure until the other downloads have finished.
            // Successful images therefore still arrive, and a single error toast follows at the
            // end.
            Observable.mergeDelayError(ops)
                    .subscribeOn(Schedulers.io())
                    .concatMap(new Function<File, Observable<File>>() {
                        @Override
                        public Observable<File> apply(File file) throws Throwable {
                            return Observable.just(file);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<File>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            imageDisposable = d;
                        }

                        @Override
                        public void onNext(File file) {
                            // A null or pathless file is dropped rather than added as an empty
                            // photo.
                            if (file == null || TextUtils.isEmpty(file.getAbsolutePath())) {
                                return;
                            }

                            // Each file is appended as a one-element list, so photos appear one at
                            // a time as downloads complete instead of after all of them.
                            ArrayList<String> list = new ArrayList<>(Collections.singleton(file.getAbsolutePath()));
                            photoSelect.addMoreData(list);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reached at most once, after the remaining downloads; photos already
                            // added stay in the layout.
                            Toast.makeText(ComplaintInfoActivity.this, getString(R.string.data_error), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

            //预约计划时间
            if (TextUtils.isEmpty(orderFlow.getPlanTime())) {
                // An empty plan time hides the whole plan-time row instead of showing a blank
                // value.
                layoutAppointmentPlanTime.setVisibility(View.GONE);
            } else {
                layoutAppointmentPlanTime.setVisibility(View.VISIBLE);
                tvAppointmentPlanTime.setText(orderFlow.getPlanTime());
            }


            tvAppointmentTime.setText(orderFlow.getAppointmentTime());

            // The assigned user's name and phone, joined by two spaces, are shown only when plan
            // status is 1; otherwise the row is hidden.
            if (orderFlow.getPlanStatus() == 1) {
                layoutAppointmentSelectUser.setVisibility(View.VISIBLE);
                tvAppointmentSelectUser.setText(orderFlow.getUserName() + "  " + orderFlow.getUserPhone());
            } else {
                layoutAppointmentSelectUser.setVisibility(View.GONE);
            }

            tvAppointmentUser.setText(orderFlow.getAppointmentName());
        }

        @Override
        public void onError(String errorMsg) {
            // A failed request only hides the loading view; the fields taken from the Intent stay
            // visible.
            layoutLoading.setVisibility(View.GONE);
        }
    };

    void showProductInfo(List<OrderMaterialInfoVo> list) {
        try {
            // A null or empty list leaves the material text unchanged.
            if (list == null || list.size() == 0) {
                return;
            }

            StringBuilder sb = new StringBuilder();
            int count = list.size();
            for (int i = 0; i < list.size(); i++) {
                OrderMaterialInfoVo vo = list.get(i);
                sb.append(vo.getMaterialName()).append("  ").append(vo.getMaterialSpec());
                // Logs the index against the total, for example 0:2 then 1:2 for two materials.
                LogUtils.e(i + ":" + count);

                // The newline goes between entries but not after the last one. Two materials give
                // "name1  spec1\nname2  spec2", while a single material gives just "name1  spec1".
                if (i + 1 != count) {
                    sb.append("\n");
                }
            }

            tvOrderMaterialName.setText(sb.toString());
        } catch (Exception e) {

        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Adding photos is forwarded to choicePhotoWrapper with the layout, the current list and
        // the tapped position.
        choicePhotoWrapper(sortableNinePhotoLayout, models, position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (models == null) {
            return;
        }

        // The preview receives every loaded photo path and opens at the tapped index, so the user
        // can swipe through the rest.
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this);

        photoPreviewIntentBuilder.previewPhotos(models).currentPosition(position);

        startActivity(photoPreviewIntentBuilder.build());
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    /**
     * Request code 1 is the same code onPermissionsDenied checks before showing the image-choice
     * error toast.
     */
    @AfterPermissionGranted(1)
    private void choicePhotoWrapper(BGASortableNinePhotoLayout mPhotosPreview, ArrayList<String> mPhotos, int position) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // After the framework's own handling, EasyPermissions dispatches the result to
        // onPermissionsGranted or onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 把申请权限的回调交由EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 1 shows a message; denials for any other code are ignored.
        if (requestCode == 1) {
            Toast.makeText(this, getString(R.string.permission_error_image_chose_error_msg), Toast.LENGTH_SHORT).show();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_phone:
                // The number is read from the displayed text and trimmed, not taken from
                // orderInfoVo, so whatever tvOrderPhone currently shows is what gets dialed.
                String phone = tvOrderPhone.getText().toString().trim();
                OrderCallPhone.callPhone(phone, this);
                break;
            default:
                break;
        }
    }
}
