/*
 * Runs the screen for filing a complaint against an order. The order arrives as a parcelable
 * intent extra: getBundleData fills the header views from it and starts a detail request, whose
 * result adds the material list and downloads each flow stage's images into four read-only grids.
 * Each photo the user picks is compressed in place and uploaded on its own PhotoUploadThread. Each
 * result comes back through handler to the main thread and is kept in selectImageList, which
 * submit later uses to turn every grid path into an uploaded resource key. Pending image downloads
 * are held in disposables so onDestroy can drop them.
 */
package com.valbelor.cloud.model.guide.complaint.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.Toasty;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.base.ui.pickerview.builder.TimePickerBuilder;
import com.valbelor.cloud.base.ui.pickerview.listener.OnTimeSelectListener;
import com.valbelor.cloud.base.ui.pickerview.view.TimePickerView;
import com.valbelor.cloud.base.utils.BitmapUtils;
import com.valbelor.cloud.base.utils.DateUtils;
import com.valbelor.cloud.base.utils.FileUtils;
import com.valbelor.cloud.model.file.mgr.ImageUploadTask;
import com.valbelor.cloud.model.file.mgr.ImageUtils;
import com.valbelor.cloud.model.file.vo.ImageHelper;
import com.valbelor.cloud.model.guide.appointment.mgr.AppointmentInfoTask;
import com.valbelor.cloud.model.guide.complaint.mgr.ComplaintNewSubmitTask;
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
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives EasyPermissions results and photo grid callbacks; getBundleData sets this activity as
 * the delegate of photoSelect, the editable upload grid.
 */
public class ComplaintNewActivity extends BaseActivityElevationNo implements
        EasyPermissions.PermissionCallbacks,
        BGASortableNinePhotoLayout.Delegate {

    /**
     * photoSelect holds the user's complaint photos as local paths; the four grids below only show
     * downloaded order-stage images.
     */
    BGASortableNinePhotoLayout photoSelect;
    BGASortableNinePhotoLayout bgMeasurePhotoImage;
    BGASortableNinePhotoLayout bgDeliveryPhotoImage;
    BGASortableNinePhotoLayout bgInstallPhotoImage;
    BGASortableNinePhotoLayout bgRetreatPhotoImage;
    ProgressBar progress;
    Button btnSubmit;
    TextView tvArrow;
    ExpandableLayout expandableOrderInfo;
    TextView tvOrderDate;
    TextView tvOrderNumber;
    TextView tvOrderCustomer;
    TextView tvOrderPhone;
    TextView tvOrderMaterialName;
    TextView tvOrderState;
    TextView tvOrderProductName;
    TextView tvOrderPerformanceDepartment;
    TextView tvOrderPerformanceName;
    TextView tvOrderPayCustomer;
    TextView tvOrderCompanyRemark;
    EditText etComplaintSummary;
    EditText etComplaintInfo;
    TextView tvComplaintTime;
    /**
     * Uploaded images, each pairing a local path with a resource key; filled only by
     * uploadImageSuccess on the main thread and read by submit to match grid paths to keys.
     */
    private List<ImageHelper> selectImageList;
    private TimePickerView timePickerView;

    /**
     * Order passed in by the caller; if it is missing, the activity finishes before it is used.
     */
    private OrderListInfo orderInfoVo;
    /**
     * Holds every image download subscription so onDestroy can dispose them and late results stop
     * reaching views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Order detail request started from getBundleData; on a non-null result it sets the material
     * text, replaces the product name taken from the intent extra, and loads the four flow image
     * grids; a null result leaves the intent values shown.
     */
    private AppointmentInfoTask orderTask = new AppointmentInfoTask() {
        @Override
        public void onSuccess(OrderInfoVo result) {
            if (result != null) {
                showProductInfo(result.getOrderMaterialInfoList());
                tvOrderProductName.setText(result.getProductName());
                showFlowInfo(result.getOrderFlowListVo());
            }

        }
    };

    /**
     * Submit request: onStart swaps the button for the progress bar, and every outcome swaps them
     * back except success, which leaves the button disabled.
     */
    private ComplaintNewSubmitTask complaintNewSubmitTask = new ComplaintNewSubmitTask() {
        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(Boolean submit) {
            showLoginProgressBar(false);
            if (!submit) {
                // A rejected submission shows the server's description in a red banner, and the
                // user can submit again.
                showMsg(getResDesc(), R.color.red);
            } else {
                String resDesc;
                // Falls back to the local success string when the server sends no description.
                if (TextUtils.isEmpty(getResDesc())) {
                    resDesc = ComplaintNewActivity.this.getString(R.string.complaint_success_msg);
                } else {
                    resDesc = getResDesc();
                }
                Toasty.success(ComplaintNewActivity.this, resDesc,
                        Toast.LENGTH_SHORT, true).show();
                btnSubmit.setEnabled(false);
                // Sleeps 2500 ms off the main thread so the success toast is visible before the
                // screen closes; finish sits in finally so the screen closes even if the sleep is
                // interrupted.
                Thread complaint = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(2500);
                        } catch (InterruptedException e) {

                        } finally {
                            ComplaintNewActivity.this.finish();
                        }
                    }
                };
                complaint.start();
            }
        }

        @Override
        public void onError(String msg) {
            showLoginProgressBar(false);
            showMsg(msg, R.color.red);
        }
    };
    /**
     * 图片上传结果回调
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The bundle key matches the one PhotoUploadThread writes; a message without an image
            // is ignored.
            ImageHelper resultInfo = msg.getData().getParcelable("professionImage");
            if (resultInfo == null) {
                return false;
            }
            switch (msg.what) {
                // 77 is the what value PhotoUploadThread sets on upload messages.
                case 77:
                    uploadImageSuccess(resultInfo);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_activity_new);
        setupToolbar();
        getBundleData();
        initTimePicker();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Besides the toolbar, creates the empty selectImageList that uploads and submit depend on.
     */
    void setupToolbar() {
        selectImageList = new ArrayList<>();

        getBtnExitApp().setVisibility(View.GONE);

        getToolbarCenterTitle().setText(getString(R.string.complaint_new));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//退出当前的activity
            }
        });
    }


    /**
     * Date picker limited to today and the six days after it, seven choices; a pick writes
     * yyyy/MM/dd text into tvComplaintTime, which submit sends as the complaint time.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DATE, 6);// 可选范围到6天后

        // Shows today by default, so submit always has a date even if the picker is never opened.
        tvComplaintTime.setText(DateUtils.formatDateTime(DateUtils.getNow(), "yyyy/MM/dd"));
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvComplaintTime.setText(DateUtils.formatDateTime(date, "yyyy/MM/dd"));

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setRangDate(selectedDate, endDate)
                .build();

        // Only a picker that has a dialog is restyled: its container becomes full width at the
        // bottom, and its window gets a slide animation, bottom gravity and a 0.3 dim.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // Starts the picker on the current moment so it matches the default text.
        timePickerView.setDate(Calendar.getInstance());
    }

    /**
     * 获取Intent中传来的对象参数
     */
    void getBundleData() {
        Bundle orderData = getIntent().getExtras();
        if (orderData != null) {
            if (orderData.containsKey("bundle_data_order_info")) {
                orderInfoVo = orderData.getParcelable("bundle_data_order_info");
                if (orderInfoVo == null) {
                    Toast.makeText(ComplaintNewActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                photoSelect.setDelegate(this);
                tvOrderDate.setText(orderInfoVo.getPeszTime());
                tvOrderNumber.setText(orderInfoVo.getOrderNo());
                tvOrderCustomer.setText(orderInfoVo.getCustomerInfo());
                tvOrderPhone.setText(orderInfoVo.getCustomerPhone());
                tvOrderProductName.setText(orderInfoVo.getProductName());
                tvOrderPerformanceDepartment.setText(orderInfoVo.getAchievementDept());
                tvOrderPerformanceName.setText(orderInfoVo.getAchievementUser());
                tvOrderPayCustomer.setText(orderInfoVo.getPayCustomer());
                tvOrderCompanyRemark.setText(orderInfoVo.getRemark());
                // The status text depends on both the flow status and the sale status, so both are
                // passed to OrderFlowStatus.
                int flowStatus = orderInfoVo.getFlowStatus();
                int saleStatus = orderInfoVo.getSaleStatus();
                tvOrderState.setText(OrderFlowStatus.getFlowStatusDesc(flowStatus, saleStatus));

                orderTask.setOrderId(orderInfoVo.getId());
                orderTask.setFlowId(orderInfoVo.getFlowId());
                orderTask.execPostJson();

                // Returns so the error toast and finish at the end of the method are skipped for
                // valid data.
                return;
            }
        }

        Toast.makeText(ComplaintNewActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Hiding and disabling the button while the request runs stops a second submission; false
     * restores it.
     */
    private void showLoginProgressBar(final boolean show) {
        if (show) {
            btnSubmit.setEnabled(false);
            btnSubmit.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            btnSubmit.setEnabled(true);
            btnSubmit.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * 展示商品清单
     */
    void showProductInfo(List<OrderMaterialInfoVo> material) {
        if (material == null || material.size() == 0) {
            return;
        }
        StringBuilder productBuilder = new StringBuilder();
        int size = material.size();
        for (int i = 0; i < material.size(); i++) {
            OrderMaterialInfoVo materialVo = material.get(i);
            productBuilder.append(materialVo.getMaterialName())
                    .append("  ")
                    .append(materialVo.getMaterialSpec());
            LogUtils.e(i + ":" + size);
            if ((i + 1) != size) {
                productBuilder.append("\n");
            }
        }

        tvOrderMaterialName.setText(productBuilder.toString());
    }

    /**
     * 展示相关的视图
     */
    public void showFlowInfo(OrderFlowListVo orderFlowListVo) {
        if (orderFlowListVo != null) {
            this.showMeasureImage(orderFlowListVo.getMeasureVoList(), bgMeasurePhotoImage);
            this.showMeasureImage(orderFlowListVo.getDeliveryVoList(), bgDeliveryPhotoImage);
            this.showMeasureImage(orderFlowListVo.getInstallVoList(), bgInstallPhotoImage);
            this.showMeasureImage(orderFlowListVo.getRetreatVoList(), bgRetreatPhotoImage);
        }
    }

    /**
     * 下载图片并显示到对应的图片控件中
     */
    void showMeasureImage(List<String> imageList, BGASortableNinePhotoLayout bgMeasurePhotoImage) {
        if (imageList == null || imageList.size() == 0) {
            return;
        }
        List<Observable<File>> observableList = new ArrayList<>();
        for (String image : imageList) {
            if (TextUtils.isEmpty(image)) {
                continue;
            }
            try {
                observableList.add(Observable.create(new ObservableOnSubscribe<File>() {

                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        String newImageUrl = "http://203.0.113.10/file/" + image;
                        File downFile = Glide.with(ComplaintNewActivity.this).
                                load(newImageUrl).
                                downloadOnly(500, 500).get();
                        emitter.onNext(downFile);
                        emitter.onComplete();
                    }

                }));

            } catch (Exception ex) {
                LogUtils.e(ex.toString());
            }
        }
        // Each source blocks inside subscribe, and all are subscribed on one io worker, so the
        // downloads run one after another in list order. concatMap keeps that order across the 1
        // ms delay. A failed download is logged after the others, so later images are still added.
        Observable.mergeDelayError(observableList).subscribeOn(Schedulers.io())
                .concatMap(new Function<File, Observable<File>>() {
                    @Override
                    public Observable<File> apply(File file) throws Throwable {
                        return Observable.just(file).delay(1, TimeUnit.MILLISECONDS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so onDestroy can cancel a download chain that is still
                        // running.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(File file) {
                        // Each file's path is appended as soon as it arrives, so the grid fills
                        // one image at a time.
                        if (file != null) {
                            if (!TextUtils.isEmpty(file.getAbsolutePath())) {
                                bgMeasurePhotoImage.addMoreData(new ArrayList<>(Collections.singleton(file.getAbsolutePath())));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After mergeDelayError this runs once, after the successful downloads are
                        // delivered; images already added stay in the grid.
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows a banner with the notification title; colorId is passed straight to the banner as its
     * background color.
     */
    void showMsg(String msg, int colorId) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(colorId)
                .show();
    }

    /**
     * Needs at least one photo. Each grid path must match the local path of an uploaded image, and
     * the last match found supplies its key. If any photo has no uploaded entry yet, the upload
     * hint is shown and nothing is sent, so the user must wait until every upload returns. Summary
     * and detail are trimmed but may be sent empty.
     */
    void submit() {
        String complaintInfo = etComplaintInfo.getText().toString().trim();
        String complaintSummary = etComplaintSummary.getText().toString().trim();

        if (photoSelect.getItemCount() == 0 || selectImageList == null) {
            showMsg(getString(R.string.upload_image_hint), R.color.red);
        } else {
            List<String> imageListPath = photoSelect.getData();//本地路径
            int imageListPathSize = imageListPath.size();
            int selectImageListSize = selectImageList.size();
            String resourceKeys[] = new String[imageListPathSize];
            //按本地路径匹配已上传图片的资源 key
            for (int i = 0; imageListPathSize > i; i++) {
                String currentPath = imageListPath.get(i);
                for (int j = 0; selectImageListSize > j; j++) {
                    ImageHelper imageHelper = selectImageList.get(j);
                    if (currentPath.equals(imageHelper.getResourceLocalPath())) {
                        resourceKeys[i] = imageHelper.getResourceKey();
                    }
                }
                if (resourceKeys[i] == null) {
                    showMsg(getString(R.string.upload_image_hint), R.color.red);
                    return;
                }
            }
            // Arrays.toString sends the keys as one bracketed, comma-separated string; keys a and
            // b give "[a, b]".
            complaintNewSubmitTask.setComplaintFiles(Arrays.toString(resourceKeys));
            complaintNewSubmitTask.setComplaintTime(tvComplaintTime.getText().toString().trim());
            complaintNewSubmitTask.setComplaintOutline(complaintSummary);
            complaintNewSubmitTask.setComplaintDetail(complaintInfo);
            // orderInfoVo is non-null here, because getBundleData finishes the activity otherwise.
            complaintNewSubmitTask.setOrderId(orderInfoVo.getId());
            complaintNewSubmitTask.execPostJson();

        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout,
                                        View view, int position, ArrayList<String> models) {
        // Tapping the add cell opens the picker through the permission check.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(
            BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
            int position, String model, ArrayList<String> models) {
        // Removes the cell, then gives ImageUtils.deleteImage a helper built from the grid's tag
        // and the removed path, together with selectImageList. onActivityResult sets the tag to
        // 228 whenever photos are added, so the helper carries the same tag the uploads used.
        sortableNinePhotoLayout.removeItem(position);
        ImageHelper imageHelper = new ImageHelper((int) sortableNinePhotoLayout.getTag(),
                model);
        ImageUtils.deleteImage(imageHelper, selectImageList);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout,
                                     View view, int position, String model, ArrayList<String> models) {
        // Taps in the read-only stage grids open a plain preview; taps in the upload grid open the
        // picker preview under request code 2, whose result replaces the grid's data in
        // onActivityResult.
        if (sortableNinePhotoLayout.getId() != R.id.photo_upload_image) {
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this);
            photoPreviewIntentBuilder.previewPhotos(models).currentPosition(position);
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                    .previewPhotos(models) // 当前预览的图片路径集合
                    .selectedPhotos(models) // 当前已选中的图片路径集合
                    .maxChooseCount(photoSelect.getMaxItemCount())
                    .currentPosition(position)
                    .isFromTakePhoto(false)
                    .build(), 2);

        }
    }

    /**
     * 图片选择需要 WRITE_EXTERNAL_STORAGE、CAMERA权限
     */
    @AfterPermissionGranted(1)
    private void choicePhotoWrapper() {

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(new File(FileUtils.getImagePath())) // 拍照后照片的存放目录
                            .maxChooseCount(photoSelect.getMaxItemCount() - photoSelect.getItemCount()) // 图片选择张数的最大值
                            .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build(), 228);
        } else {
            // 没有申请过权限的话，就去申请
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1." +
                            "访问设备上的照片\n\n2.拍照",
                    1, perms);
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    /**
     * Forwards the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied and reruns the annotated method after a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions,
                grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Only request 1, the photo permission request, shows a denial toast.
        switch (requestCode) {
            case 1:
                Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

//  *********************************************回调部分********************************************************************

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 228) {
            ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            //判断数据是否返回
            int photoSize = photos.size();
            if (photoSize == 0) {
                return;
            }
            for (int i = 0; photoSize > i; i++) {
                String currentPath = photos.get(i);
                //压缩图片并重新写入文件
                BitmapUtils.getFileFromBytes(BitmapUtils.compressedImage(currentPath), currentPath);
                ImageHelper imageHelper = ImageUtils.getUploadImageInfo(requestCode, currentPath);
                //本地路径检查去重
                if (!ImageUtils.hasImage(imageHelper, selectImageList)) {
                    PhotoUploadThread professionThread = new PhotoUploadThread(imageHelper);
                    professionThread.start();
                }
            }
            photoSelect.addMoreData(photos);
            //记录请求码，删除图片时使用
            photoSelect.setTag(requestCode);
        } else if (requestCode == 2) {
            //预览图片界面的处理逻辑
            photoSelect.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * 网络请求，上传照片成功
     *
     * @param professionImageInfo 上传成功的图片信息
     */
    void uploadImageSuccess(ImageHelper professionImageInfo) {
        if (professionImageInfo == null) {
            return;
        }
        if (professionImageInfo.getResourceTag() == 228) {
            selectImageList.add(professionImageInfo);
        }
    }

    /**
     * 展开顶部栏并在输入框上显示错误信息
     */
    void positionViewAndShowErrorMsg(EditText editView, String errorMsg) {
        getLayoutAppbar().setExpanded(true);//展开
        editView.requestFocus();
        editView.setError(errorMsg);
    }


    /**
     * Handles the submit button, the expand toggle of the order info panel and the date field,
     * each chosen by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.layout_expandable:
                expandableOrderInfo.toggle();
                Drawable drawable;
                //设置图标大小
                if (expandableOrderInfo.isExpanded()) {
                    drawable = getResources().getDrawable(R.drawable.ic_top);
                    // setCompoundDrawables draws using the drawable's own bounds, so they are set
                    // to its minimum size first; without bounds the icon would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, drawable, null);
                } else {
                    drawable = getResources().getDrawable(R.drawable.ms__arrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, drawable, null);
                }
                // The arrow icon and its text both follow the panel state read after the toggle.
                tvArrow.setText(getString(expandableOrderInfo.isExpanded() ? R.string.s_q : R.string.z_k));
                break;
            case R.id.tv_complaint_time:
                timePickerView.show();
                break;
            default:
                break;
        }
    }

    /**
     * 图片上传线程
     */
    public class PhotoUploadThread extends Thread {
        private ImageHelper professionImageVo;

        public PhotoUploadThread(ImageHelper professionImageVo) {
            this.professionImageVo = professionImageVo;
        }

        @Override
        public void run() {
            synchronized (this) {
                ImageUploadTask imageTask = new ImageUploadTask() {
                    @Override
                    public void onSuccess(ImageHelper imageHelper) {
                        // 通知主线程上传结果
                        if (getResCode() != 0 || imageHelper != null) {
                            Message msg = ComplaintNewActivity.this.handler.obtainMessage();
                            Bundle data = new Bundle();
                            data.putParcelable("professionImage", imageHelper);
                            msg.what = 77;
                            msg.setData(data);
                            ComplaintNewActivity.this.handler.sendMessage(msg);
                        }
                    }
                };
                imageTask.setImageFile(professionImageVo);
                imageTask.execPostJson();
            }
        }
    }
}
