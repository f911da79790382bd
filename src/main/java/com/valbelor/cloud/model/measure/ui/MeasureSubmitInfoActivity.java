/*
 * Shows one order's completed measurement. It reads the order passed in the launching Intent,
 * fills the order header views, then sends an order-detail request whose success callback fills
 * the product, measurement and photo sections. Photos are fetched through Glide on background
 * threads and added one at a time to two nine-photo grids on the main thread. Both photo
 * subscriptions go into one shared CompositeDisposable, which onDestroy disposes. Tapping a photo
 * opens a full-screen preview, and the header panel can be collapsed or used to dial the
 * customer's phone.
 */
package com.valbelor.cloud.model.measure.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.support.materialspinner.MaterialSpinner;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.model.file.mgr.ImageUtils;
import com.valbelor.cloud.model.file.vo.ImageHelper;
import com.valbelor.cloud.model.measure.mgr.MeasureHelper;
import com.valbelor.cloud.model.measure.vo.MeasureVo;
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
 * The activity is the delegate for both photo grids (set in showInfo), so taps on either grid
 * reach the same callbacks, each of which receives the tapped grid and its own path list.
 */
public class MeasureSubmitInfoActivity extends BaseActivityElevationNo implements
        MaterialSpinner.OnItemSelectedListener, EasyPermissions.PermissionCallbacks,
        BGASortableNinePhotoLayout.Delegate {

    private List<ImageHelper> selectImagePhotoTestList = new ArrayList<>();
    private List<ImageHelper> selectImagePhotoUploadList = new ArrayList<>();
    /**
     * Collects the subscriptions of both photo pipelines from their onSubscribe callbacks, so one
     * dispose in onDestroy stops files from being handed to the grids afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Filled from the measurement's test files (getTestFile); photoUploadImage below is filled
     * from getFileUrls.
     */
    @BindView(R.id.photo_test_statistics_sheet)
    BGASortableNinePhotoLayout photoTestStatisticsSheet;
    @BindView(R.id.photo_upload_image)
    BGASortableNinePhotoLayout photoUploadImage;
    @BindView(R.id.layout_expandable)
    LinearLayout layoutExpandable;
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

    /**
     * Collapsible order-detail panel, toggled by taps on layoutExpandable in onClick.
     */
    @BindView(R.id.expandable_order_info)
    ExpandableLayout expandableOrderInfo;
    /**
     * Made visible in orderInfoTask.onStart and hidden again in both onSuccess and onError.
     */
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.tv_layering_flat)
    TextView tvLayeringFlat;
    @BindView(R.id.tv_layering_straight_angle_big)
    TextView tvLayeringStraightAngleBig;
    @BindView(R.id.tv_test_statistics_sheet)
    TextView tvTestStatisticsSheet;
    @BindView(R.id.tv_layering_straight_angle_small)
    TextView tvLayeringStraightAngleSmall;
    @BindView(R.id.sp_measure_again)
    TextView spMeasureAgain;
    @BindView(R.id.tv_measure_remark)
    TextView tvMeasureRemark;
    @BindView(R.id.iv_fff)
    ImageView ivFff;
    @BindView(R.id.layout_mat_treasure)
    LinearLayout layoutMatTreasure;
    @BindView(R.id.layout_ground_cage)
    LinearLayout layoutGroundCage;
    @BindView(R.id.tv_arrow)
    TextView tvArrow;
    @BindView(R.id.tv_order_material_name)
    TextView tvOrderMaterialName;

    /**
     * The order parcelable read from the Intent under bundle_data_order_info; its flow id and id
     * are passed to the detail request.
     */
    private OrderListInfo orderInfoVo;
    /**
     * Set from the detail response's complete measure; showInfo reads it without a null check, so
     * showInfo is reached only after onSuccess has checked it.
     */
    private MeasureVo measureVo;


    /**
     * setContentView must come before setupToolbar and getBundleData because both write to views.
     * getBundleData may finish the activity when the Intent lacks the order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.measure_activity_submit_info);
        setupToolbar();
        getBundleData();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Hides the base activity's exit button and makes the navigation icon close this screen.
     */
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

    /**
     * Both failure cases, a missing extras bundle or key and a null parcelable, show the
     * data-error toast and finish without sending a request.
     */
    void getBundleData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("bundle_data_order_info")) {
            orderInfoVo = bundle.getParcelable("bundle_data_order_info");
            if (orderInfoVo == null) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                this.finish();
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
            // Flow status and sale status together choose the state text through OrderFlowStatus.
            int status = orderInfoVo.getFlowStatus();
            int saleStatus = orderInfoVo.getSaleStatus();
            tvOrderState.setText(OrderFlowStatus.getFlowStatusDesc(status, saleStatus));
            // Both ids are set before execPostJson; the orderInfoTask callbacks below then fill
            // the rest of the screen.
            orderInfoTask.setFlowId(orderInfoVo.getFlowId());
            orderInfoTask.setOrderId(orderInfoVo.getId());
            orderInfoTask.execPostJson();
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            this.finish();
        }
    }

    void showInfo() {
        tvLayeringFlat.setText(measureVo.getLayeringPk());
        tvLayeringStraightAngleSmall.setText(measureVo.getLayeringXzj());
        tvLayeringStraightAngleBig.setText(measureVo.getLayeringDzj());
        tvMeasureRemark.setText(measureVo.getRemark());
        // MeasureHelper receives this activity twice and fills the area, foot-line and ground-cage
        // views itself; the last call also gets the two LinearLayouts it populates.
        MeasureHelper.showFloorArea(this, this, measureVo.getFloorArea());
        MeasureHelper.showFloorLine(this, this, measureVo.getFootLine());
        MeasureHelper.showFloorGroundCage(this, this, measureVo.getCompleteMeasureSpecList(), layoutGroundCage, layoutMatTreasure);
        // isRetest has three cases: -1 hides the row, 1 shows yes, and any other value shows no
        // (for example, 0 shows no).
        int isRetest = measureVo.getIsRetest();
        if (isRetest == -1) {
            spMeasureAgain.setVisibility(View.GONE);
        } else {
            CharSequence content = isRetest == 1 ? getText(R.string.yes) : getString(R.string.no);
            spMeasureAgain.setText(content);
        }

        // The delegates are set before any photo arrives, so taps reach this activity as soon as a
        // cell exists.
        photoTestStatisticsSheet.setDelegate(this);
        photoUploadImage.setDelegate(this);
        // Entries that fail hasDownloadImage are skipped. An empty or fully skipped list leaves no
        // observables, and the merged stream then completes at once without adding anything.
        List<ImageHelper> mFloorAreaList = ImageUtils.getImageList(measureVo.getFileUrls(), 268, "http://203.0.113.10/file/");
        List<Observable<File>> observables = new ArrayList<>();
        for (ImageHelper image : mFloorAreaList) {
            if (!ImageUtils.hasDownloadImage(image)) {
                continue;
            }
            try {
                // Nothing runs at creation; when subscribed, each source blocks its thread in
                // Glide's downloadOnly(...).get() until the file is ready, then emits it once.
                Observable<File> temp = Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<File> emitter) throws Exception {
                        try {
                            File file = Glide.with(MeasureSubmitInfoActivity.this).load(image.getResourceUrl() + image.getResourceKey()).downloadOnly(500, 500).get();
                            emitter.onNext(file);
                            emitter.onComplete();
                        } catch (Exception e) {
                            // tryOnError is used so that an error arriving after disposal is
                            // dropped rather than sent to RxJava's global error handler.
                            emitter.tryOnError(e);
                        }
                    }
                });
                observables.add(temp);
            } catch (Exception e) {
                // ignore
            }
        }
        // Downloads run in parallel; results are handed to the photo layout one at a time
        Observable.mergeDelayError(observables).subscribeOn(Schedulers.io())
                .concatMap(new Function<File, Observable<File>>() {
                    @Override
                    public Observable<File> apply(@io.reactivex.rxjava3.annotations.NonNull File file) throws Throwable {
                        // concatMap handles one file at a time in arrival order; the 1 ms delay
                        // re-emits each file from RxJava's timer scheduler before observeOn moves
                        // it to the main thread.
                        return Observable.just(file).delay(1, TimeUnit.MILLISECONDS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull File file) {
                        // Runs on the main thread, so the grid can be updated; each file is added
                        // as a one-element list holding its absolute path.
                        if (file != null && !TextUtils.isEmpty(file.getAbsolutePath())) {
                            photoUploadImage.addMoreData(new ArrayList<>(Collections.singleton(file.getAbsolutePath())));
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // With mergeDelayError, one failed download does not stop the others; the
                        // error is delivered only after every source has ended, and is only
                        // logged.
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // The same pipeline as above, applied to the test files and feeding
        // photoTestStatisticsSheet.
        List<ImageHelper> mHallInformation = ImageUtils.getImageList(measureVo.getTestFile(), 258, "http://203.0.113.10/file/");
        List<Observable<File>> observables2 = new ArrayList<>();
        for (ImageHelper helper : mHallInformation) {
            if (!ImageUtils.hasDownloadImage(helper)) {
                continue;
            }

            try {
                Observable<File> temp = Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<File> emitter) throws Exception {
                        try {
                            File file = Glide.with(MeasureSubmitInfoActivity.this).load(helper.getResourceUrl() + helper.getResourceKey()).downloadOnly(500, 500).get();
                            emitter.onNext(file);
                            emitter.onComplete();
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                        }
                    }
                });
                observables2.add(temp);
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }

        Observable.mergeDelayError(observables2).subscribeOn(Schedulers.io())
                .concatMap(new Function<File, Observable<File>>() {
                    @Override
                    public Observable<File> apply(@io.reactivex.rxjava3.annotations.NonNull File file) throws Throwable {
                        return Observable.just(file).delay(1, TimeUnit.MILLISECONDS);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull File file) {
                        if (file != null && !TextUtils.isEmpty(file.getAbsolutePath())) {
                            photoTestStatisticsSheet.addMoreData(new ArrayList<>(Collections.singleton(file.getAbsolutePath())));
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Writes one line per material, name and spec joined by two spaces, with no trailing newline.
     * For example, items A/1 and B/2 give "A  1\nB  2". A null or empty list leaves the view
     * unchanged.
     */
    void showProductInfo(List<OrderMaterialInfoVo> materialInfoList) {
        if (materialInfoList == null || materialInfoList.size() == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        int count = materialInfoList.size();
        for (int i = 0; i < materialInfoList.size(); i++) {
            OrderMaterialInfoVo orderMaterialInfoVo = materialInfoList.get(i);
            builder.append(orderMaterialInfoVo.getMaterialName()).append("  ").append(orderMaterialInfoVo.getMaterialSpec());
            LogUtils.e(i + ":" + count);
            // Skipping the separator after the last index (i + 1 == count) avoids a trailing blank
            // line.
            if (i + 1 == count) {
                continue;
            }
            builder.append("\n");
        }
        tvOrderMaterialName.setText(builder.toString());
    }

    /**
     * Shows an Alerter banner titled with the notification string; color is passed unchanged to
     * setBackgroundColor.
     */
    void showMsg(String msg, int color) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(color)
                .show();
    }

    @Override
    public void onItemSelected(MaterialSpinner spinner, int position, long id, Object item) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 1:
                Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * The add cell of either grid forwards that grid and its current paths to choicePhotoWrapper.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper(sortableNinePhotoLayout, models);
    }

    @AfterPermissionGranted(1)
    private void choicePhotoWrapper(BGASortableNinePhotoLayout sortableNinePhotoLayout, ArrayList<String> models) {
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
    }

    /**
     * Previews the tapped grid's paths starting at the tapped index; a null list does nothing.
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (models == null) {
            return;
        }
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .currentPosition(position); // 当前预览图片的位置
        startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * Callbacks of the detail request. For a non-null response, onSuccess always writes the
     * material lines and product name. It fills the measurement section only when both the order
     * flow and its complete measure are present. A missing flow shows a data-error alert, and a
     * missing measure returns silently.
     */
    private OrderInfoTask orderInfoTask = new OrderInfoTask() {
        @Override
        public void onStart() {
            layoutLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(OrderInfoVo orderInfoVo) {
            layoutLoading.setVisibility(View.GONE);
            if (orderInfoVo == null) {
                return;
            }
            showProductInfo(orderInfoVo.getOrderMaterialInfoList());
            tvOrderProductName.setText(orderInfoVo.getProductName());
            OrderFlowVo orderFlowVo = orderInfoVo.getOrderFlow();
            if (orderFlowVo == null) {
                showMsg(getString(R.string.data_error), R.color.red);
                return;
            }
            measureVo = orderFlowVo.getCompleteMeasure();
            if (measureVo == null) {
                return;
            }
            // showInfo touches views, so it is routed through runOnUiThread; when the callback is
            // already on the main thread, the runnable runs immediately.
            MeasureSubmitInfoActivity.this.runOnUiThread(new Runnable() {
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
     * Handles the header toggle and the phone field; the generated binding attaches both to this
     * method.
     */
    @OnClick({R.id.layout_expandable, R.id.tv_order_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_expandable:
                // The panel is toggled first, so isExpanded reports the new state and the arrow
                // icon and label are chosen to match it.
                expandableOrderInfo.toggle();
                if (expandableOrderInfo.isExpanded()) {
                    Drawable drawable = this.getResources().getDrawable(R.drawable.ic_top);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = this.getResources().getDrawable(R.drawable.ms__arrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, drawable, null);
                }
                tvArrow.setText(getString(expandableOrderInfo.isExpanded() ? R.string.s_q : R.string.z_k));
                break;
            case R.id.tv_order_phone:
                // The number is taken from the displayed, trimmed header text, so it is whatever
                // getCustomerPhone put there in getBundleData.
                String phone = tvOrderPhone.getText().toString().trim();
                OrderCallPhone.callPhone(phone, this);
                break;
        }
    }
}
