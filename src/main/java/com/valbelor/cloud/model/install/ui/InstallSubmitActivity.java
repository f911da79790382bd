/*
 * Shows one order passed in the launch intent, lets the user attach photos, uploads them and
 * submits an install record for the order. getBundleData fills the header from the parcel and
 * starts orderTask, whose result fills the material text and the measure and delivery grids
 * through showFlowInfo and showMeasureImage. Picked photos go from onActivityResult into
 * PhotoUploadThread. Each upload result returns through handler to uploadImageSuccess, which
 * records it in selectImageList. submit reads the completion state held by
 * InstallHasCompleteDialog and maps every photo in photoSelect to its recorded key. After
 * submitDialog confirms, installSubmitTask posts the InstallVo and closes the screen on success.
 */
package com.valbelor.cloud.model.install.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.valbelor.cloud.base.utils.BitmapUtils;
import com.valbelor.cloud.base.utils.FileUtils;
import com.valbelor.cloud.model.file.mgr.ImageUploadTask;
import com.valbelor.cloud.model.file.mgr.ImageUtils;
import com.valbelor.cloud.model.file.vo.ImageHelper;
import com.valbelor.cloud.model.install.mgr.InstallHasCompleteDialog;
import com.valbelor.cloud.model.install.mgr.InstallSubmitTask;
import com.valbelor.cloud.model.install.vo.InstallVo;
import com.valbelor.cloud.model.order.mgr.OrderCallPhone;
import com.valbelor.cloud.model.order.mgr.OrderFlowStatus;
import com.valbelor.cloud.model.order.mgr.OrderInfoTask;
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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as delegate for all three photo grids, so the add, delete, tap and reorder events of every
 * grid arrive in the same four methods below. It is also the EasyPermissions callback for the
 * photo permission request.
 */
public class InstallSubmitActivity extends BaseActivityElevationNo implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * Request code for the picker preview started from onClickNinePhotoItem; its result replaces
     * the photoSelect data.
     */
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Request code for the photo picker. It is also stored as the tag of photoSelect, passed to
     * ImageUtils.getUploadImageInfo and checked in uploadImageSuccess, so these uses must stay
     * equal.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 288;
    /**
     * The what value that handler acts on; messages with any other value are ignored.
     */
    private static final int MESSAGE_UPLOAD_SUCCESS = 77;

    @BindView(R.id.tab_order_date)
    TextView tvOrderDate;
    @BindView(R.id.btn_select)
    Button btnSelect;
    @BindView(R.id.photo_select)
    BGASortableNinePhotoLayout photoSelect;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tab_order_no)
    TextView tvOrderNumber;
    @BindView(R.id.tab_order_user)
    TextView tvOrderCustomer;
    @BindView(R.id.tab_order_phone)
    TextView tvOrderPhone;
    @BindView(R.id.tab_order_performance_department)
    TextView tvOrderPerformanceDepartment;
    @BindView(R.id.tab_order_performance_name)
    TextView tvOrderPerformanceName;
    @BindView(R.id.tab_order_pay_customer)
    TextView tvOrderPayCustomer;
    @BindView(R.id.tab_order_company_remark)
    TextView tvOrderCompanyRemark;
    @BindView(R.id.tab_order_state)
    TextView tvOrderState;

    @BindView(R.id.expandable_order_info)
    ExpandableLayout expandableOrderInfo;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.pb_submit_progress)
    ProgressBar progress;
    @BindView(R.id.tab_order_product_name)
    TextView tvOrderProductName;
    @BindView(R.id.tab_order_material_name)
    TextView tvOrderMaterialName;
    /**
     * Shows the measure photos downloaded for the order. Its id photo_upload_image is the one
     * onClickNinePhotoItem tests to open the picker preview instead of a plain preview.
     */
    @BindView(R.id.photo_upload_image)
    BGASortableNinePhotoLayout bgMeasurePhotoImage;
    /**
     * Shows the delivery photos downloaded for the order; tapping one opens a plain preview.
     */
    @BindView(R.id.photo_upload_image_delivery)
    BGASortableNinePhotoLayout bgDeliveryPhotoImage;
    @BindView(R.id.tv_arrow)
    TextView tvArrow;
    private boolean hasComplete = false;
    /**
     * Uploaded photos, each holding a local path and a server key. uploadImageSuccess fills it on
     * the main thread, onClickDeleteNinePhotoItem trims it, and submit reads it to turn grid paths
     * into keys. It is created in setupToolbar.
     */
    private List<ImageHelper> selectImageList;
    /**
     * The order parcel from the intent; set in getBundleData and read again by submit for the flow
     * id.
     */
    private OrderListInfo orderInfoVo;
    /**
     * Holds the image download subscriptions, so onDestroy can dispose them and no late download
     * appends to a grid of a closed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    private OrderInfoTask orderTask = new OrderInfoTask() {
        // A null response leaves the screen with only the header taken from the intent.
        @Override
        public void onSuccess(OrderInfoVo orderInfoVo) {
            if (orderInfoVo != null) {
                showFlowInfo(orderInfoVo.getOrderFlowListVo());
                showProductInfo(orderInfoVo.getOrderMaterialInfoList());
                tvOrderProductName.setText(orderInfoVo.getProductName());
            }
        }
    };
    /**
     * Built while the activity is constructed on the main thread, so it delivers upload results
     * there. uploadImageSuccess therefore changes selectImageList on the same thread as the click
     * handlers that read it.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle data = msg.getData();
            ImageHelper professionImageVo = data.getParcelable("professionImage");
            // A message without the parcel is dropped before the what check, which is how an
            // upload that returned no image ends up ignored.
            if (professionImageVo == null) {
                return false;
            }
            if (msg.what == MESSAGE_UPLOAD_SUCCESS) {
                uploadImageSuccess(professionImageVo);
            }
            return false;
        }
    });


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: setupToolbar creates selectImageList and sets up the toolbar before
        // getBundleData fills the views and starts the order request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.install_activity_submit);
        setupToolbar();
        getBundleData();
    }

    @Override
    protected void onDestroy() {
        // Disposing the downloads first stops their onNext from adding files to the grids after
        // the screen is gone.
        disposables.clear();
        super.onDestroy();
    }

    void setupToolbar() {
        new InstallHasCompleteDialog();
        selectImageList = new ArrayList<>();
        // The exit control of the base toolbar is hidden, and the back icon below closes only this
        // screen.
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.install_activity_submit));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void getBundleData() {
        // The screen cannot work without the order parcel. A missing key or a null value shows an
        // error toast and finishes, returning before any view is filled or any request is sent.
        Bundle extras = getIntent().getExtras();
        if (extras == null || !extras.containsKey("bundle_data_order_info")) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        orderInfoVo = extras.getParcelable("bundle_data_order_info");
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
        // The state label is looked up from both the flow status and the sale status.
        int status = orderInfoVo.getFlowStatus();
        int saleStatus = orderInfoVo.getSaleStatus();
        tvOrderState.setText(OrderFlowStatus.getFlowStatusDesc(status, saleStatus));
        // Delegates are set only after the parcel checks pass, so a screen that finishes early
        // never wires its grids.
        photoSelect.setDelegate(this);
        bgDeliveryPhotoImage.setDelegate(this);
        bgMeasurePhotoImage.setDelegate(this);
        // The detail request needs both the order id and the flow id; its result arrives in
        // orderTask.onSuccess.
        orderTask.setOrderId(orderInfoVo.getId());
        orderTask.setFlowId(orderInfoVo.getFlowId());
        orderTask.execPostJson();
    }

    void dialog() {
        // Shows the shared tips layout with a transparent window background, so only the layout's
        // own shape is drawn; both buttons only dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(this, R.layout.dialog_ios_style_tips, null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(view);
        Button cancel = view.findViewById(R.id.btn_dialog_cancel);
        Button ok = view.findViewById(R.id.btn_dialog_ok);

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    void showProductInfo(List<OrderMaterialInfoVo> orderMaterialInfoList) {
        // A null or empty list leaves the material text as it was.
        if (orderMaterialInfoList == null || orderMaterialInfoList.size() == 0) {
            return;
        }
        // Each material becomes name, two spaces and spec, with a newline between entries but none
        // after the last. For two items A with spec s1 and B with spec s2, the text is "A  s1\nB
        // s2".
        StringBuilder builder = new StringBuilder();
        int length = orderMaterialInfoList.size();
        for (int i = 0; i < orderMaterialInfoList.size(); i++) {
            OrderMaterialInfoVo item = orderMaterialInfoList.get(i);
            builder.append(item.getMaterialName()).append("  ").append(item.getMaterialSpec());
            LogUtils.e(i + ":" + length);
            if ((i + 1) != length) {
                builder.append("\n");
            }
        }
        tvOrderMaterialName.setText(builder.toString());
    }

    public void showFlowInfo(OrderFlowListVo orderFlowListVoList) {
        // A null flow object leaves both grids empty; the measure and delivery lists each go to
        // their own grid.
        if (orderFlowListVoList != null) {
            showMeasureImage(orderFlowListVoList.getMeasureVoList(), bgMeasurePhotoImage);
            showMeasureImage(orderFlowListVoList.getDeliveryVoList(), bgDeliveryPhotoImage);

        }
    }

    /**
     * Each non-empty entry becomes one cold source that, when subscribed, blocks in Glide until
     * the file is downloaded at a 500 by 500 request size, then emits the local File. Each source
     * blocks inside subscribe and none has its own scheduler, so mergeDelayError runs the
     * downloads one after another on the single io thread from subscribeOn. For entries [a, empty,
     * b], two downloads run and the grid gets a's file, then b's.
     */
    void showMeasureImage(final List<String> measureImages, final BGASortableNinePhotoLayout bgMeasurePhotoImage) {
        if (measureImages == null || measureImages.size() == 0) {
            return;
        }

        final List<Observable<File>> observables = new ArrayList<Observable<File>>();
        for (final String url : measureImages) {
            // Empty entries are skipped, so the grid can get fewer images than the list holds.
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // This only guards building the source. A failed download reaches onError only after
            // the other sources have run, so later images in the list are still added.
            try {
                observables.add(Observable.create(new ObservableOnSubscribe<File>() {
                    public void subscribe(ObservableEmitter<File> observableEmitter) throws Exception {
                        File localFile = Glide.with(InstallSubmitActivity.this)
                                .load("http://203.0.113.10/file/" + url)
                                .downloadOnly(500, 500)
                                .get();
                        observableEmitter.onNext(localFile);
                        observableEmitter.onComplete();

                    }
                }));
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }

        Observable.mergeDelayError(observables)
                .subscribeOn(Schedulers.io())
                .concatMap(new Function<File, Observable<File>>() {
                    public Observable<File> apply(File file) throws Throwable {
                        return Observable.just(file).delay(1, TimeUnit.MILLISECONDS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    // Registering the subscription lets onDestroy dispose it.
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    public void onNext(File file) {
                        // Only a file with a non-empty path is added. Files go in one at a time,
                        // so the grid grows as each download finishes.
                        if (file != null && !TextUtils.isEmpty(file.getAbsolutePath())) {
                            String localPath = file.getAbsolutePath();
                            // The grid parameter shadows the field of the same name, so the
                            // delivery call fills the delivery grid and not the measure grid.
                            bgMeasurePhotoImage.addMoreData(new ArrayList<String>(Collections.singleton(localPath)));
                        }
                    }

                    public void onError(Throwable throwable) {
                        // A failed download is only logged, and the images already added stay in
                        // the grid.
                        LogUtils.e(throwable.toString());
                    }

                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The cell is removed from the grid first. Then ImageUtils removes the matching uploaded
        // entry from selectImageList, matched on the grid's tag and the photo path.
        sortableNinePhotoLayout.removeItem(position);
        // The cast expects the grid's tag to hold an Integer; onActivityResult sets it to
        // REQUEST_CODE_CHOOSE_PHOTO on photoSelect after a pick.
        int resourceTag = (Integer) sortableNinePhotoLayout.getTag();
        ImageHelper imageHelper = new ImageHelper(resourceTag, model);
        ImageUtils.deleteImage(imageHelper, selectImageList);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Every grid other than the measure grid opens a read-only preview at the tapped position.
        // The measure grid opens the picker preview for a result, capped at photoSelect's limit,
        // and onActivityResult puts that selection into photoSelect.
        if (sortableNinePhotoLayout.getId() != R.id.photo_upload_image) {
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this);
            photoPreviewIntentBuilder.previewPhotos(models).currentPosition(position);
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            Intent photoPickerIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                    .previewPhotos(models) // 当前预览的图片路径集合
                    .selectedPhotos(models) // 当前已选中的图片路径集合
                    .maxChooseCount(photoSelect.getMaxItemCount())
                    .currentPosition(position)
                    .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_PHOTO_PREVIEW);
        }

    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        // Picking needs storage write access for the camera output and camera access; both must be
        // granted before the picker opens.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 拍照后照片的存放目录
            File takePhotoDir = new File(FileUtils.getImagePath());

            // The picker is capped at the free slots, so with a limit of 9 and 3 photos shown it
            // allows 6 more.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 照相机照出的图片存储位置
                    .maxChooseCount(photoSelect.getMaxItemCount() - photoSelect.getItemCount()) // 最多选择图片数
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);

        } else {
            // Without both permissions, the system request is made with a rationale; on grant, the
            // annotation calls this method again.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result lets EasyPermissions route it to onPermissionsGranted,
        // onPermissionsDenied and the annotated method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only the photo request shows the denial toast.
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick runs this branch; the preview branch below runs for any result
        // code.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            int length = selectedPhotos.size();
            // An empty selection returns before anything is added or the tag is set.
            if (length == 0) {
                return;
            }
            for (int i = 0; i < length; i++) {
                String imagePath = selectedPhotos.get(i);
                // Each photo's compressed bytes are handed to getFileFromBytes with the same path
                // before the upload info is built from that path.
                BitmapUtils.getFileFromBytes(BitmapUtils.compressedImage(imagePath), imagePath);
                ImageHelper imageHelper = ImageUtils.getUploadImageInfo(requestCode, imagePath);
                // A path already in selectImageList is not uploaded again; every other path gets
                // its own upload thread.
                if (!ImageUtils.hasImage(imageHelper, selectImageList)) {
                    PhotoUploadThread thread = new PhotoUploadThread(imageHelper);
                    thread.start();
                }
            }
            // The grid shows every picked photo at once, before its upload finishes, and submit
            // refuses until each one has a recorded key.
            photoSelect.addMoreData(selectedPhotos);
            // onClickDeleteNinePhotoItem reads this tag to match entries.
            photoSelect.setTag(REQUEST_CODE_CHOOSE_PHOTO);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            // 在预览界面按返回时，要刷新内容区域对保存图片的更改
            photoSelect.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    void uploadImageSuccess(ImageHelper imageHelper) {
        // Runs on the main thread through handler; a null entry is ignored.
        if (imageHelper == null) {
            return;
        }
        int resourceTag = imageHelper.getResourceTag();
        // Only entries created for the picker request code are kept, so upload results with any
        // other tag never reach submit.
        if (resourceTag == REQUEST_CODE_CHOOSE_PHOTO) {
            selectImageList.add(imageHelper);
        }
    }

    void positionViewAndShowErrorMsg(EditText editText,String msg) {
        // The app bar is expanded so the field is on screen before it takes focus and shows the
        // error.
        getLayoutAppbar().setExpanded(true);
        editText.requestFocus();
        editText.setError(msg);
    }

    void showMsg(String msg, int colorId) {
        // Shows a banner with a title and the message on this activity; colorId is passed straight
        // to the banner as its background color.
        Alerter.create(InstallSubmitActivity.this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(colorId)
                .show();
    }

    void submit() {
        // The install details come from InstallHasCompleteDialog. Until it reports them complete,
        // the dialog is shown again at btnSelect and nothing is sent.
        if (!InstallHasCompleteDialog.getHasComplete()) {
            InstallHasCompleteDialog.showMsg(this, btnSelect);
            return;
        }
        // The shared InstallVo is updated in place with the trimmed remark and the order's flow
        // id, so these values are set again on every attempt.
        InstallVo install = InstallHasCompleteDialog.getInstallVo();
        install.setRemark(etRemark.getText().toString().trim());
        install.setFlowId(orderInfoVo.getFlowId());
        // An empty grid stops the submit with the upload hint.
        if (photoSelect == null || photoSelect.getData().size() == 0 || selectImageList == null) {
            InstallSubmitActivity.this.showMsg(getString(R.string.upload_image_hint), R.color.red);
            return;
        }
        // Each shown photo is matched by local path to its uploaded entry, and its key is put in
        // the same position. If two photos have keys a and b, the result is "[a, b]". A photo
        // whose upload has not been recorded stops the submit with a message.
        List<String> photoData = photoSelect.getData();
        int photoLen = photoData.size();
        int imageLen = selectImageList.size();
        String files[] = new String[photoLen];
        for (int i = 0; i < photoLen; i++) {
            String photoImage = photoData.get(i);
            for (int j = 0; j < imageLen; j++) {
                ImageHelper imageHelper = selectImageList.get(j);
                if (photoImage.equals(imageHelper.getResourceLocalPath())) {
                    files[i] = imageHelper.getResourceKey();
                }
            }
            if (files[i] == null) {
                InstallSubmitActivity.this.showMsg(getString(R.string.upload_image_hint), R.color.red);
                return;
            }
        }
        install.setFileUrls(Arrays.toString(files));

        // Nothing is posted here; the request starts only from the OK button of submitDialog.
        submitDialog(install);
    }

    /**
     * Drives the button and progress state. onStart hides the button, a false result or an error
     * restores it with a red banner, and a true result keeps it hidden until the screen closes.
     */
    private InstallSubmitTask installSubmitTask = new InstallSubmitTask() {
        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(Boolean isOk) {
            if (!isOk) {
                showLoginProgressBar(false);
                InstallSubmitActivity.this.showMsg(this.getResDesc(), R.color.red);
                return;
            }
            // The server description is preferred; the default success text is used only when it
            // is empty.
            String msg = TextUtils.isEmpty(getResDesc()) ? InstallSubmitActivity.this.getString(R.string.submit_success) : getResDesc();
            Toasty.success(InstallSubmitActivity.this, msg, Toast.LENGTH_SHORT, true).show();
            // Finishing after 2.5 seconds leaves the success toast visible, and the finally block
            // closes the screen even when the sleep is interrupted.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(2500);
                    } catch (InterruptedException e) {

                    } finally {
                        InstallSubmitActivity.this.finish();
                    }
                }
            }.start();
        }

        @Override
        public void onError(String msg) {
            showLoginProgressBar(false);
            InstallSubmitActivity.this.showMsg(msg, R.color.red);

        }
    };

    public void submitDialog(final InstallVo install) {
        // Confirmation step before posting: the back, close and cancel controls each only dismiss
        // the dialog, so only OK sends the request.
        final AlertDialog dialogMsg = new AlertDialog.Builder(this).create();
        dialogMsg.setCanceledOnTouchOutside(false);
        View viewMsg = View.inflate(this, R.layout.dialog_ios_style_tips, null);
        dialogMsg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogMsg.setView(viewMsg);
        Button btnMsgCancel = viewMsg.findViewById(R.id.btn_dialog_cancel);
        Button btnMsgOk = viewMsg.findViewById(R.id.btn_dialog_ok);
        ImageView btnBack = viewMsg.findViewById(R.id.btn_back);
        ImageView btnClose = viewMsg.findViewById(R.id.btn_close);
        final TextView tvContent = viewMsg.findViewById(R.id.tv_dialog_content);
        TextView tvTitle = viewMsg.findViewById(R.id.tv_dialog_title);

        tvContent.setText(getString(R.string.submit_order_content));
        btnMsgCancel.setText(getString(R.string.cancel));
        btnMsgOk.setText(getString(R.string.submit_order_content_ok));

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMsg.dismiss();

            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMsg.dismiss();
            }
        });
        btnMsgCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialogMsg.dismiss();
            }
        });

        btnMsgOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialogMsg.dismiss();
                // The captured InstallVo is set on the task just before the post; the task's
                // onStart then hides the submit button.
                installSubmitTask.setInstallVo(install);
                LogUtils.e(install);
                installSubmitTask.execPostJson();
            }
        });
        dialogMsg.show();
    }


    /**
     * The submit button is disabled and hidden while a request runs, which blocks a second submit
     * until a failed result in onSuccess or onError restores it.
     */
    private void showLoginProgressBar(boolean show) {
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
     * Runs one upload per picked photo off the main thread and hands the result to handler.
     */
    public class PhotoUploadThread extends Thread {
        private ImageHelper professionImageVo;

        public PhotoUploadThread(ImageHelper professionImageVo) {
            this.professionImageVo = professionImageVo;
        }

        @Override
        public void run() {
            synchronized (this) {
                ImageUploadTask photoUpload = new ImageUploadTask() {
                    @Override
                    public void onSuccess(ImageHelper professionImageVo) {
                        // A result code of 0 with no image returns here. A non-zero code with no
                        // image still sends a message, which handler drops because the parcel is
                        // null. Any returned image is passed on.
                        if (this.getResCode() == 0 && professionImageVo == null) {
                            return;
                        }
                        Message handleMessage = handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("professionImage", professionImageVo);
                        handleMessage.what = MESSAGE_UPLOAD_SUCCESS;
                        handleMessage.setData(bundle);
                        handler.sendMessage(handleMessage);
                    }
                };
                // The ImageHelper built in onActivityResult is the file that is uploaded.
                photoUpload.setImageFile(professionImageVo);
                photoUpload.execPostJson();
            }
        }
    }

    @OnClick({R.id.btn_select, R.id.btn_submit, R.id.tv_order_phone, R.id.layout_expandable})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select:
                // Opens the install details dialog anchored at btnSelect, the same dialog submit
                // shows when the details are missing.
                InstallHasCompleteDialog.showMsg(this, btnSelect);
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.layout_expandable:
                // The arrow icon and label follow the state after the toggle; bounds are set
                // because setCompoundDrawables draws a drawable at its own bounds.
                expandableOrderInfo.toggle();
                if (expandableOrderInfo.isExpanded()) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_top);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ms__arrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, drawable, null);
                }
                tvArrow.setText(getString(expandableOrderInfo.isExpanded() ? R.string.s_q : R.string.z_k));
                break;
            case R.id.tv_order_phone:
                // Calls the trimmed number currently shown in tvOrderPhone.
                OrderCallPhone.callPhone(tvOrderPhone.getText().toString().trim(), this);
                break;
        }
    }
}
