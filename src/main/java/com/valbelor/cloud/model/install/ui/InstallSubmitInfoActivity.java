/*
 * Shows a read-only summary of a completed install for one order. onCreate sets the layout and
 * toolbar, then getBundleData reads the order passed in the intent, fills the header fields and
 * starts orderInfoTask. The task's success callback fills the material list, downloads three photo
 * lists into their grids, and hands the completed-install record to showInfo, which picks the
 * visible sections from its status codes. Photo downloads run through RxJava on an IO thread and
 * are tracked in a CompositeDisposable that is cleared in onDestroy. Taps on the header toggle the
 * order detail panel, and a tap on the phone number passes it to OrderCallPhone.
 */
package com.valbelor.cloud.model.install.ui;

import android.content.Intent;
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
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.model.install.vo.InstallVo;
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
 *
 * 完成安装信息查看
 *
 */
public class InstallSubmitInfoActivity extends BaseActivityElevationNo
        implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {


    ////////////////////////////////////////////////////////////////////////
    // bindViews
    ////////////////////////////////////////////////////////////////////////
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

    @BindView(R.id.expandable_order_info)
    ExpandableLayout expandableOrderInfo;

    /**
     * Holds the install status label that showInfo writes.
     */
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_has_replenishment)
    TextView tvHasReplenishment;

    @BindView(R.id.tv_has_replenishment_name)
    TextView tvHasReplenishmentName;

    @BindView(R.id.tv_has_replenishment_remark)
    TextView tvHasReplenishmentRemark;
    @BindView(R.id.tv_need_return_zero_label)
    TextView tvNeedReturnZeroLabel;
    @BindView(R.id.tv_need_return_zero_name)
    TextView tvNeedReturnZeroName;

    @BindView(R.id.tv_need_return_zero_remark)
    TextView tvNeedReturnZeroRemark;

    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @BindView(R.id.bg_install_image)
    BGASortableNinePhotoLayout bgInstallImage;

    @BindView(R.id.tv_arrow)
    TextView tvArrow;
    @BindView(R.id.tv_order_material_name)
    TextView tvOrderMaterialName;

    @BindView(R.id.bg_measure_photo_image)
    BGASortableNinePhotoLayout bgMeasurePhotoImage;
    @BindView(R.id.bg_delivery_photo_image)
    BGASortableNinePhotoLayout bgDeliveryPhotoImage;

    /**
     * These section containers are shown or hidden by showInfo according to the record's status
     * codes; layoutLoading is visible only while orderInfoTask is running.
     */
    @BindView(R.id.layout_install_no)
    LinearLayout layoutInstallNo;
    @BindView(R.id.layout_tlb)
    LinearLayout layoutTlb;
    @BindView(R.id.layout_xybh)
    LinearLayout layoutXybh;
    @BindView(R.id.layout_zxdh)
    LinearLayout layoutZxdh;
    @BindView(R.id.layout_complete_yes)
    LinearLayout layoutCompleteYes;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.tv_retreat_return)
    TextView tvRetreatReturn;

    @BindView(R.id.tv_install_again_time)
    TextView tvInstallAgainTime;


    @BindView(R.id.tv_install_no_install)
    TextView tvInstallNoInstall;
    @BindView(R.id.tv_install_no_install_remark)
    TextView tvInstallNoInstallRemark;

    ////////////////////////////////////////////////////////////////////////
    // object
    ////////////////////////////////////////////////////////////////////////
    private OrderListInfo orderInfoVo;
    private boolean hasComplete = false;
    /**
     * Collects every image download subscription so onDestroy can cancel any that are still
     * pending before they post to views that are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Set in onSuccess just before showInfo is posted; showInfo reads it without a null check, so
     * it must not run before this is non-null.
     */
    InstallVo deliveryVo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before getBundleData, because that method writes straight
        // into the bound views.
        setContentView(R.layout.install_activity_submit_info);

        setupToolbar();
        getBundleData();
    }

    @Override
    public void onDestroy() {
        // Pending downloads are cancelled before super.onDestroy so no result reaches a grid after
        // teardown.
        disposables.clear();
        super.onDestroy();
    }

    // 设置顶部工具条
    void setupToolbar() {
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.order_submit_info));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        // The navigation arrow closes only this screen.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    // 获取传递数据
    void getBundleData() {
        // The screen shows a data-error toast and closes in three cases: there are no extras, the
        // key is absent, or the parcelable under it is null.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("bundle_data_order_info")) {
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
                // OrderFlowStatus combines the flow and sale codes into one status label.
                int flowStatus = orderInfoVo.getFlowStatus();
                int saleStatus = orderInfoVo.getSaleStatus();
                tvOrderState.setText(OrderFlowStatus.getFlowStatusDesc(flowStatus, saleStatus));

                //设置图片展示
                bgInstallImage.setDelegate(this);

                // 设置图片选择
                bgDeliveryPhotoImage.setDelegate(this);
                // All three grids share this activity as delegate, so a tap in any of them opens
                // the same preview.
                bgMeasurePhotoImage.setDelegate(this);

                // 获取基本信息
                orderInfoTask.setFlowId(orderInfoVo.getFlowId());
                orderInfoTask.setOrderId(orderInfoVo.getId());
                // The orderInfoTask field is initialised when the activity is constructed, so it
                // already exists here; results arrive through its callbacks.
                orderInfoTask.execPostJson();

                // Returning here skips the fallback error toast and finish below.
                return;
            }
        }
        Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
        finish();
    }

    // 获取订单信息后台任务
    private OrderInfoTask orderInfoTask = new OrderInfoTask() {
        @Override
        public void onStart() {
            // Both onSuccess and onError hide this overlay again.
            layoutLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(OrderInfoVo vo) {
            layoutLoading.setVisibility(View.GONE);
            // When the result is null, the header fields from the bundle stay as they are and
            // nothing else is filled.
            if (vo == null)
                return;
            // 产品信息设置
            showProductInfo(vo.getOrderMaterialInfoList());
            tvOrderProductName.setText(vo.getProductName());

            // 流程状态信息设置
            showFlowInfo(vo.getOrderFlowListVo());

            // 当前流程信息
            OrderFlowVo orderFlow = vo.getOrderFlow();
            // The material text and photo downloads have already started at this point, so they
            // remain even when the error alert is shown.
            if (orderFlow == null) {
                showMsg(getString(R.string.data_error), R.color.red);
                return;
            }
            deliveryVo = orderFlow.getCompleteInstall();
            // Without a completed-install record, the status sections keep their layout defaults.
            if (deliveryVo == null)
                return;

            // runOnUiThread runs showInfo immediately when called on the main thread, and
            // otherwise posts it there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInfo();
                }
            });


        }

        @Override
        public void onError(String msg) {
            // Only the overlay is hidden; no message is shown and the fields keep their bundle
            // values.
            layoutLoading.setVisibility(View.GONE);

        }
    };

    // 显示产品信息
    void showProductInfo(List<OrderMaterialInfoVo> list) {
        try {
            // A null or empty list leaves the material text unchanged, as does any exception while
            // the text is built.
            if (list == null || list.size() == 0)
                return;
            StringBuilder builder = new StringBuilder();
            int size = list.size();
            for (int i = 0; i < list.size(); i++) {
                OrderMaterialInfoVo vo = list.get(i);
                builder.append(vo.getMaterialName()).append("  ").append(vo.getMaterialSpec());
                LogUtils.e(i + ":" + size);
                // A newline is added only between entries. With three materials, entries 0 and 1
                // get one and entry 2 does not, giving "A  s1\nB  s2\nC  s3".
                if (i + 1 != size)
                    builder.append("\n");
            }
            tvOrderMaterialName.setText(builder.toString());
        } catch (Exception e) {

        }
    }

    // 显示流程信息
    public void showFlowInfo(OrderFlowListVo vo) {
        // Each list goes to its own grid: install photos to bgInstallImage, measure photos to
        // bgMeasurePhotoImage and delivery photos to bgDeliveryPhotoImage.
        if (vo == null)
            return;
        showMeasureImage(vo.getInstallVoList(), bgInstallImage);
        showMeasureImage(vo.getMeasureVoList(), bgMeasurePhotoImage);
        showMeasureImage(vo.getDeliveryVoList(), bgDeliveryPhotoImage);
    }

    // 下载并显示图片
    void showMeasureImage(List<String> list, BGASortableNinePhotoLayout bgPhoto) {
        // One Observable is built per non-blank file name. Nothing downloads until the merged
        // stream below is subscribed.
        if (list == null || list.size() == 0)
            return;
        List<Observable<File>> observables = new ArrayList<>();
        for (String image : list) {
            if (TextUtils.isEmpty(image))
                continue;
            try {

                observables.add(Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        // The Glide call blocks until the file is cached at a 500 by 500 target
                        // and must not run on the main thread; subscribeOn(io) below moves it off.
                        emitter.onNext(Glide
                                .with(InstallSubmitInfoActivity.this)
                                .load("http://203.0.113.1/file/" + image)
                                .downloadOnly(500, 500)
                                .get());
                        emitter.onComplete();
                    }
                }).onErrorResumeNext(new Function<Throwable, Observable<File>>() {
                    // The fallback is attached to each source rather than to the merged stream, so
                    // its scope is that one file.
                    @Override
                    public Observable<File> apply(Throwable e) throws Throwable {
                        LogUtils.e(e.toString());
                        return Observable.empty();
                    }
                }));

            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
        // Each inner source blocks inside subscribe, and merge subscribes to them in turn on the
        // one IO thread, so the downloads run one after another in list order. If every name was
        // blank, the merged stream completes without emitting.
        Observable.merge(observables)
                .subscribeOn(Schedulers.io())
                .concatMap(new Function<File, Observable<File>>() {
                    @Override
                    public Observable<File> apply(File file) throws Throwable {
                        // concatMap keeps the emission order while each file passes through a 1 ms
                        // delay, one at a time.
                        return Observable.just(file).delay(1, TimeUnit.MILLISECONDS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here lets onDestroy cancel the whole chain.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(File file) {
                        if (file == null || TextUtils.isEmpty(file.getAbsolutePath()))
                            return;
                        // Each file appends one path to the grid, so photos appear in download
                        // order next to any already shown.
                        bgPhoto.addMoreData(new ArrayList<>(Collections.singleton(file.getAbsolutePath())));
                    }

                    // A failed download is logged and skipped upstream, so later images in the list
                    // are still added.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    // 显示内容
    void showInfo() {
        // Each status code uses -1 for unset, which blanks the label and leaves visibility alone.
        // For installStatus, 1 takes the not-installed branch and any other value takes the
        // installed branch; for example, 0 shows layoutCompleteYes and hides layoutInstallNo and
        // layoutTime.
        int installStatus = deliveryVo.getInstallStatus();
        if (installStatus != -1) {
            tvSelect.setText(installStatus == 1 ? getText(R.string.install_no) : getString(R.string.install_yes));
            if (installStatus == 1) {
                layoutTime.setVisibility(View.VISIBLE);
                layoutCompleteYes.setVisibility(View.GONE);
                layoutInstallNo.setVisibility(View.VISIBLE);

                // 未安装理由
                tvInstallNoInstall.setText(deliveryVo.getNoinstallReason());
                tvInstallNoInstallRemark.setText(deliveryVo.getNoinstallRemark());
            } else {
                layoutInstallNo.setVisibility(View.GONE);
                layoutCompleteYes.setVisibility(View.VISIBLE);
                layoutTime.setVisibility(View.GONE);
            }
        } else {
            tvSelect.setText("");
        }
        // Replenishment follows the same scheme: 1 shows layoutXybh, any other value except -1
        // hides it.
        int isReplenishment = deliveryVo.getIsReplenishment();
        if (isReplenishment != -1) {
            tvHasReplenishment.setText(isReplenishment == 1 ? getText(R.string.has_replenishment_needed) : getString(R.string.has_replenishment_not_needed));
            if (isReplenishment == 1) {
                layoutXybh.setVisibility(View.VISIBLE);
            } else {
                layoutXybh.setVisibility(View.GONE);
            }
        } else {
            tvHasReplenishment.setText("");
        }

        // Name and remark are written unconditionally; whether they are visible depends only on
        // layoutXybh.
        tvHasReplenishmentName.setText(deliveryVo.getReplenishmentName());
        tvHasReplenishmentRemark.setText(deliveryVo.getReplenishmentRemark());

        // The retreat flag reuses the needed and not-needed labels, and 1 shows layoutTlb.
        int isRetreat = deliveryVo.getIsRetreat();
        if (isRetreat != -1) {
            tvNeedReturnZeroLabel.setText(isRetreat == 1 ? getText(R.string.has_replenishment_needed) : getString(R.string.has_replenishment_not_needed));
            if (isRetreat == 1) {
                layoutTlb.setVisibility(View.VISIBLE);
            } else {
                layoutTlb.setVisibility(View.GONE);
            }
        } else {
            tvNeedReturnZeroLabel.setText("");
        }

        // An unset -1 does not count as 1 here. For example, installStatus 0 with isReplenishment
        // 1 shows layoutZxdh, while 0 with -1 hides it.
        if (isReplenishment == 1 || installStatus == 1) {
            layoutZxdh.setVisibility(View.VISIBLE);
        } else {
            layoutZxdh.setVisibility(View.GONE);
        }


        tvNeedReturnZeroName.setText(deliveryVo.getRetreatName());
        tvNeedReturnZeroRemark.setText(deliveryVo.getRetreatRemark());
        tvRemark.setText(deliveryVo.getRemark());


        // The value 1 shows yes, any other value except -1 shows no, and -1 leaves the label
        // blank.
        int retreatReturn = deliveryVo.getRetreatReturn();
        LogUtils.e(retreatReturn);
        if (retreatReturn != -1) {
            tvRetreatReturn.setText(retreatReturn == 1 ? getText(R.string.yes) : getString(R.string.no));
        } else {
            tvRetreatReturn.setText("");
        }
        // Always written, but visible only when installStatus is 1, because only then is
        // layoutTime shown.
        tvInstallAgainTime.setText(deliveryVo.getReDeliveryTime());
    }


    // 图片更新实现
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
        // EasyPermissions also invokes choicePhotoWrapper on its own once every permission for
        // request code 1 is granted.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // The grid passed in is the one that was tapped, so the item is removed from that grid
        // only.
        bgaSortableNinePhotoLayout.removeItem(i);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // The preview opens on the tapped index within that grid's own paths.
        if (arrayList == null)
            return;
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this);
        photoPreviewIntentBuilder.previewPhotos(arrayList)
                .currentPosition(i);
        startActivity(photoPreviewIntentBuilder.build());
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the results lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and any method annotated with a matching request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        //将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    // 多个权限同时申请成功成功后会调用该方法
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    // 多个权限同时申请失败后，会调用该方法
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 1, the code on choicePhotoWrapper, shows the short denial toast; other
        // codes are ignored.
        if (requestCode != 1) {
            return;
        }
        Toast.makeText(this, "\u60a8\u62d2\u7edd\u4e86\u300c\u56fe\u7247\u9009\u62e9\u300d\u6240\u9700\u8981\u7684\u76f8\u5173\u6743\u9650!", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    // Alerter message
    void showMsg(String msg, int color) {
        // The title is always the notification string, and the colour argument is passed to
        // Alerter unchanged.
        Alerter.create(InstallSubmitInfoActivity.this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(color)
                .show();
    }

    // 界面控件点击事件
    @OnClick({R.id.layout_expandable, R.id.tv_order_phone})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_expandable) {
            // isExpanded is read after toggle, so the arrow icon and the label reflect the new
            // state.
            expandableOrderInfo.toggle();
            if (expandableOrderInfo.isExpanded()) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_top);
                // setCompoundDrawables uses the drawable's own bounds, so without setBounds the
                // icon would have zero size and not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvArrow.setCompoundDrawables(null, null, drawable, null);

            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.ms__arrow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvArrow.setCompoundDrawables(null, null, drawable, null);
            }
            // s_q is the label while expanded and z_k while collapsed.
            tvArrow.setText(getString(expandableOrderInfo.isExpanded() ? R.string.s_q : R.string.z_k));
        } else if (id == R.id.tv_order_phone) {

            // The number is taken from the shown text, which came from the bundle's customer
            // phone, with surrounding spaces trimmed.
            String phone = tvOrderPhone.getText().toString().trim();
            OrderCallPhone.callPhone(phone, this);
        }
    }


    // 选择图片封装
    @AfterPermissionGranted(1)
    private void choicePhotoWrapper() {
    }


}
