/*
 * Shows one order's details from a parcelable passed in the launching intent, then reloads fuller
 * server data each time the screen resumes. onCreate fills the header fields and status text from
 * the intent data and prepares the flow-record list. onResume calls refresh, which runs orderTask;
 * its onSuccess fills the material text, the product name, five photo grids and the flow records.
 * Each grid loads asynchronously: images download on an IO thread and are appended on the main
 * thread. Each grid's subscription is kept in photoDisposables so a later reload or onDestroy can
 * cancel it.
 */
package com.valbelor.cloud.model.order.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.base.ui.pickerview.view.TimePickerView;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.valbelor.cloud.model.guide.appointment.mgr.AppointmentInfoTask;
import com.valbelor.cloud.model.order.mgr.OrderCallPhone;
import com.valbelor.cloud.model.order.mgr.OrderFlowStatus;
import com.valbelor.cloud.model.order.vo.OrderFlowListVo;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the delegate for all five photo grids, so taps from every grid arrive at the same
 * handlers and are told apart by the layout argument.
 */
public class OrderCompleteInfoActivity extends BaseActivityElevationNo implements
        EasyPermissions.PermissionCallbacks
        , BGASortableNinePhotoLayout.Delegate
        {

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
    @BindView(R.id.rv_list)
    BaseRefreshRecyclerView rvList;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;

    @BindView(R.id.expandable_order_info)
    ExpandableLayout expandableOrderInfo;
    @BindView(R.id.tv_arrow)
    TextView tvArrow;
    @BindView(R.id.tv_order_material_name)
    TextView tvOrderMaterialName;

    @BindView(R.id.bg_measure_photo_image)
    BGASortableNinePhotoLayout bgMeasurePhotoImage;

    @BindView(R.id.bg_delivery_photo_image)
    BGASortableNinePhotoLayout bgDeliveryPhotoImage;

    @BindView(R.id.bg_install_photo_image)
    BGASortableNinePhotoLayout bgInstallPhotoImage;

    @BindView(R.id.bg_retreat_photo_image)
    BGASortableNinePhotoLayout bgRetreatPhotoImage;

    @BindView(R.id.bg_after_photo_image)
    BGASortableNinePhotoLayout bgAfterPhotoImage;


    /**
     * Set only in getBundleData, and refresh reads its id. Calling finish() inside onCreate skips
     * onResume, so refresh never runs with this still null.
     */
    private OrderListInfo orderInfoVo;
    OrderFlowRecordAdapter listAdapter;
    private TimePickerView timePickerView;
    /**
     * Holds at most one live download subscription per grid. showMeasureImage replaces the entry
     * and onDestroy disposes every entry.
     */
    private final Map<BGASortableNinePhotoLayout, Disposable> photoDisposables = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_complete_info);
        setupToolbar();
        getBundleData();
    }


    void setupToolbar() {
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.order_info));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A missing key or a null parcelable both show the data-error toast and close the screen.
     * Otherwise the header is filled once from the intent data and is not refreshed by orderTask.
     */
    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("bundle_data_order_info")) {
            orderInfoVo =
                    bundle.getParcelable("bundle_data_order_info");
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


            bgMeasurePhotoImage.setDelegate(this);
            bgDeliveryPhotoImage.setDelegate(this);
            bgInstallPhotoImage.setDelegate(this);
            bgRetreatPhotoImage.setDelegate(this);
            bgAfterPhotoImage.setDelegate(this);

            // Must run before any orderTask success, because onSuccess calls listAdapter.clear.
            // The first refresh comes from onResume, after onCreate has run.
            initAdapter();
            int flowStatus = orderInfoVo.getFlowStatus();
            int saleStatus = orderInfoVo.getSaleStatus();
            // The status text combines two codes, the flow status and the sale status.
            tvOrderState.setText(OrderFlowStatus.getFlowStatusDesc(flowStatus,saleStatus));
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Sets the order id before posting, because the request is built from the task's current
     * state. Its results come back through the orderTask callbacks.
     */
    void refresh() {
        orderTask.setOrderId(orderInfoVo.getId());
        orderTask.execPostJson();
    }

    void initAdapter() {
        listAdapter = new OrderFlowRecordAdapter(this, rvList.getRefreshableView());
        rvList.getRefreshableView().setAdapter(listAdapter);
        // Pull-to-refresh only clears the spinner here; data is reloaded only through onResume.
        rvList.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvList.setRefreshing(false);
            }
        });
        rvList.setRefreshing(false);

    }

    /**
     * Held in a field so each refresh reuses the same task. onStart shows the loading layer, and
     * success, empty and error all hide it again.
     */
    private AppointmentInfoTask orderTask = new AppointmentInfoTask() {
        @Override
        public void onSuccess(OrderInfoVo orderInfo) {
            layoutLoading.setVisibility(View.GONE);
            if (orderInfo != null) {
                showProductInfo(orderInfo.getOrderMaterialInfoList());
                tvOrderProductName.setText(orderInfo.getProductName());
                showFlowInfo(orderInfo.getOrderFlowListVo());
                // The record list is replaced only when the server sends one, so a null list
                // leaves the earlier rows on screen.
                if (orderInfo.getOrderFlowRecordList() != null) {
                    listAdapter.clear();
                    listAdapter.addAll(orderInfo.getOrderFlowRecordList());
                }
            }
        }

        @Override
        public void onStart() {
            layoutLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onEmpty(String message) {
            layoutLoading.setVisibility(View.GONE);
        }

        @Override
        public void onError(String message) {
            layoutLoading.setVisibility(View.GONE);
        }
    };

    /**
     * Joins the materials as "name  spec" lines; for example, items A/x and B/y give "A  x\nB  y".
     * A null or empty list leaves the previous text unchanged.
     */
    void showProductInfo(List<OrderMaterialInfoVo> list) {
        if (list != null && list.size() != 0) {
            StringBuilder sb = new StringBuilder();
            int size = list.size();
            for (int i = 0; i < list.size(); i++) {
                OrderMaterialInfoVo materialInfoVo = list.get(i);
                sb.append(materialInfoVo.getMaterialName());
                sb.append("  ");
                sb.append(materialInfoVo.getMaterialSpec());
                LogUtils.e(i+":"+size);
                // Adds a newline only between entries. For size 2, i=0 appends "\n" and i=1 does
                // not, so there is no trailing blank line.
                if(i + 1 != size)
                    sb.append("\n");
            }
            tvOrderMaterialName.setText(sb.toString());
        }
    }

    /**
     * Maps each of the five lists to its grid, and the complaint list goes to the after grid. A
     * null value leaves all grids as they were.
     */
    public void showFlowInfo(OrderFlowListVo orderFlowListVo) {
        if (null != orderFlowListVo) {

            showMeasureImage(orderFlowListVo.getMeasureVoList(),bgMeasurePhotoImage);
            showMeasureImage(orderFlowListVo.getDeliveryVoList(),bgDeliveryPhotoImage);
            showMeasureImage(orderFlowListVo.getInstallVoList(),bgInstallPhotoImage);
            showMeasureImage(orderFlowListVo.getRetreatVoList(),bgRetreatPhotoImage);
            showMeasureImage(orderFlowListVo.getComplaintVoList(),bgAfterPhotoImage);
        }
    }

    /**
     * Empties the layout, then downloads each non-empty path through Glide and appends the local
     * cache file to it, so a reload on resume does not show the photos twice.
     */
    void showMeasureImage(List<String> measureVoList, BGASortableNinePhotoLayout bgPhotoImage) {
        // Cancels this grid's earlier load before clearing it, so files from an older response
        // cannot be appended into the new data.
        Disposable previous = photoDisposables.remove(bgPhotoImage);
        if (previous != null)
            previous.dispose();
        // The grid is emptied even when the new list is null or empty, so the result in that case
        // is an empty grid.
        bgPhotoImage.setData(new ArrayList<String>());
        if(measureVoList != null && measureVoList.size() != 0) {
            List<Observable<File>> observables = new ArrayList<>();
            for (String picUrl : measureVoList) {
                // Blank entries produce no request.
                if(TextUtils.isEmpty(picUrl))
                    continue;
                try {
                    // The Glide call runs only when the merged stream is subscribed, on the IO
                    // thread chosen by subscribeOn, because get() blocks until the file is in the
                    // disk cache. Each path is appended to a fixed base URL.
                    observables.add(Observable.create(new ObservableOnSubscribe<File>() {
                        @Override
                        public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                            emitter.onNext(Glide.with(OrderCompleteInfoActivity.this).load("http://203.0.113.10/file/"+picUrl).downloadOnly(500,500).get());
                            emitter.onComplete();
                        }
                    }));
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }

            // A failed download is logged once the others have finished, so later photos in the
            // list are still added.
            Observable.mergeDelayError(observables)
                    .subscribeOn(Schedulers.io())
                    .concatMap(new Function<File, Observable<File>>() {
                        @Override
                        public Observable<File> apply(File file) throws Throwable {
                            // Each file is re-emitted after a 1 ms delay, and concatMap waits for
                            // one to finish before starting the next. Files therefore reach the
                            // grid in the order their downloads finished, not in list order.
                            return Observable.just(file).delay(1, TimeUnit.MILLISECONDS);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<File>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stored at subscription time, so a reload or onDestroy can cancel
                            // this grid's downloads while they are still running.
                            photoDisposables.put(bgPhotoImage, d);
                        }

                        @Override
                        public void onNext(File file) {
                            // Each local cache path is appended as it arrives, so the grid fills
                            // in step by step.
                            if(file != null && !TextUtils.isEmpty(file.getAbsolutePath()))
                                bgPhotoImage.addMoreData(new ArrayList<String>(Collections.singleton(file.getAbsolutePath())));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Photos already appended stay in the grid.
                            LogUtils.e(e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Called from onClickAddNinePhotoItem. The annotation ties it to request code 1, the same code
     * that onPermissionsDenied handles.
     */
    @AfterPermissionGranted(1)
    private void choicePhotoWrapper(BGASortableNinePhotoLayout bgPhotoImage, ArrayList<String> arrayList) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 1 reacts, with a short toast; any other code is ignored.
        switch (requestCode) {
            case 1:
                Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout bgPhotoImage, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper(bgPhotoImage, models);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout bgPhotoImage, View view, int position, String model, ArrayList<String> models) {
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout bgPhotoImage, View view, int position, String model, ArrayList<String> models) {
        // With no model list there is nothing to preview.
        if(models == null)
            return;
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this);
        // Previews every path of the tapped grid, which are local cache files, starting at the
        // tapped index.
        photoPreviewIntentBuilder.previewPhotos(models)
                .currentPosition(position); // 当前预览图片的索引
        startActivity(photoPreviewIntentBuilder.build());
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout bgPhotoImage, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @OnClick({R.id.tv_order_phone,R.id.layout_expandable})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_phone:
                // Dials the trimmed text shown in the view, which holds the customer phone from
                // the intent.
                OrderCallPhone.callPhone(tvOrderPhone.getText().toString().trim(),this);
                break;
            case R.id.layout_expandable:
                // Toggles first, so isExpanded below reports the new state: expanded shows the up
                // icon and s_q, collapsed shows the arrow and z_k.
                expandableOrderInfo.toggle();
                Drawable nav_up=null;
                if(expandableOrderInfo.isExpanded()){
                    nav_up = getResources().getDrawable(R.drawable.ic_top);
                    // Bounds must be set because setCompoundDrawables draws with the drawable's
                    // own bounds, and without them the icon has zero size.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, nav_up, null);
                }else {
                    nav_up = getResources().getDrawable(R.drawable.ms__arrow);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, nav_up, null);
                }
                tvArrow.setText(getString(expandableOrderInfo.isExpanded() ? R.string.s_q : R.string.z_k));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the photo preview, so each grid is
        // cleared and downloaded again.
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Disposes pending downloads before teardown, so no onNext can touch a grid after the
        // activity is gone.
        for (Disposable d : photoDisposables.values())
            d.dispose();
        photoDisposables.clear();
        super.onDestroy();
    }
}
