/*
 * Lets the user submit a retreat for one order, passed in through the intent extras under
 * "bundle_data_order_info". The order fills the header views, and an order-detail request then
 * lists the materials and downloads earlier install, measure and delivery photos into three
 * read-only photo grids. Photos picked into the upload grid are compressed and written back over
 * their files, then uploaded on a thread each. Each upload result comes back through the handler
 * on the main thread and is added to selectImageList. On submit, every displayed path is matched
 * to its uploaded key and written into a RetreatVo with the completion choice from
 * RetreatHasCompleteDialog, which is sent after a confirm dialog.
 */
package com.valbelor.cloud.model.retreat.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.valbelor.cloud.base.utils.BitmapUtils;
import com.valbelor.cloud.base.utils.FileUtils;
import com.valbelor.cloud.model.file.mgr.ImageUploadTask;
import com.valbelor.cloud.model.file.mgr.ImageUtils;
import com.valbelor.cloud.model.file.vo.ImageHelper;
import com.valbelor.cloud.model.order.mgr.OrderCallPhone;
import com.valbelor.cloud.model.order.mgr.OrderFlowStatus;
import com.valbelor.cloud.model.order.mgr.OrderInfoTask;
import com.valbelor.cloud.model.order.vo.OrderFlowListVo;
import com.valbelor.cloud.model.order.vo.OrderInfoVo;
import com.valbelor.cloud.model.order.vo.OrderListInfo;
import com.valbelor.cloud.model.order.vo.OrderMaterialInfoVo;
import com.valbelor.cloud.model.retreat.mgr.RetreatHasCompleteDialog;
import com.valbelor.cloud.model.retreat.mgr.RetreatSubmitTask;
import com.valbelor.cloud.model.retreat.vo.RetreatVo;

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

public class RetreatSubmitActivity extends BaseActivityElevationNo implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {
    BGASortableNinePhotoLayout photoSelect;
    BGASortableNinePhotoLayout bgInstallImage;
    BGASortableNinePhotoLayout bgDeliveryPhotoImage;
    BGASortableNinePhotoLayout bgMeasurePhotoImage;
    EditText etDeliveryRemark;
    Button btnSelect;
    Button btnSubmit;
    ExpandableLayout expandableOrderInfo;
    TextView tvArrow;
    ProgressBar progress;
    // 订单信息
    TextView tvOrderNumber;
    TextView tvOrderDate;
    TextView tvOrderPayCustomer;
    TextView tvOrderCompanyRemark;
    TextView tvOrderProductName;
    TextView tvOrderPerformanceDepartment;
    TextView tvOrderPerformanceName;
    TextView tvOrderMaterialName;
    TextView tvOrderState;
    TextView tvOrderCustomer;
    TextView tvOrderPhone;
    /**
     * Order handed in by the launching screen. It stays null if the extra is missing, and then the
     * activity finishes before any other code reads it.
     */
    private OrderListInfo orderInfoVo;
    /**
     * Order-detail request started from getBundleData. On success it fills the material text, the
     * product name and the three history photo grids, and a null result leaves them as they are.
     */
    private OrderInfoTask orderTask = new OrderInfoTask() {
        @Override
        public void onSuccess(OrderInfoVo vo) {
            if (vo != null) {
                showProductInfo(vo.getOrderMaterialInfoList());
                tvOrderProductName.setText(vo.getProductName());
                showFlowInfo(vo.getOrderFlowListVo());
            }
        }
    };

    private boolean hasComplete = false;
    /**
     * This Handler has no explicit looper, so it is bound to the thread that creates the activity,
     * and uploadImageSuccess therefore runs on that thread. Upload threads send it messages with
     * what set to 77 and the uploaded ImageHelper under "professionImage". Messages that carry no
     * helper are dropped before the switch.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            ImageHelper vo = bundle.getParcelable("professionImage");
            if (vo == null) {
                return false;
            }
            switch (msg.what) {
                case 77:
                    uploadImageSuccess(vo);
                    break;
                default:
                    break;
            }

            return false;
        }
    });
    /**
     * Uploaded photos with their server keys. It is created in setupToolbar, filled by
     * uploadImageSuccess and read by submit to turn displayed local paths into keys.
     */
    private List<ImageHelper> selectImageList;
    /**
     * Holds the photo-download subscriptions from showMeasureImage, and onDestroy clears it so
     * downloads still pending deliver nothing to a finished screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Final submission request. onStart and both outcomes switch between the submit button and the
     * progress bar through showLoginProgressBar, so the button stays hidden while the request is
     * in flight.
     */
    private RetreatSubmitTask retreatSubmitTask = new RetreatSubmitTask() {
        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(Boolean isSuccess) {
            showLoginProgressBar(false);
            if (!isSuccess) {
                showMsg(getResDesc(), R.color.red);
            } else {
                // The server's description is shown when it is present, otherwise the default
                // success text.
                String message = TextUtils.isEmpty(getResDesc()) ? getString(R.string.submit_success) : getResDesc();
                Toasty.success(RetreatSubmitActivity.this, message, Toast.LENGTH_SHORT, true).show();
                btnSubmit.setEnabled(false);
                // Submit stays disabled and the screen closes about 2.5 seconds later, so the
                // toast can be read. Because finish sits in a finally block, it also runs if the
                // sleep is interrupted.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(2500);
                        } catch (InterruptedException e) {

                        } finally {
                            finish();
                        }

                    }
                }.start();
            }
        }

        @Override
        public void onError(String errorMessage) {
            showLoginProgressBar(false);
            showMsg(errorMessage, R.color.red);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retreat_activity_submit);
        setupToolbar();
        getBundleData();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Besides the toolbar, this creates the empty selectImageList before any photo can be picked
     * or uploaded.
     */
    void setupToolbar() {
        new RetreatHasCompleteDialog();

        selectImageList = new ArrayList<>();
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.retreat_activity_submit));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    void getBundleData() {
        Bundle extras = getIntent().getExtras();
        // A missing key or a null parcel both end the screen with a data-error toast, so the code
        // below always has an order.
        if (extras != null && extras.containsKey("bundle_data_order_info")) {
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

            // The state text depends on both the flow status and the sale status, and
            // OrderFlowStatus maps the pair to one description.
            int flowStatus = orderInfoVo.getFlowStatus();
            int saleStatus = orderInfoVo.getSaleStatus();
            tvOrderState.setText(OrderFlowStatus.getFlowStatusDesc(flowStatus, saleStatus));
            // All four grids report to this activity. onClickNinePhotoItem tells them apart by
            // view id, so only the upload grid opens the editable picker preview.
            photoSelect.setDelegate(this);
            bgInstallImage.setDelegate(this);
            bgDeliveryPhotoImage.setDelegate(this);
            bgMeasurePhotoImage.setDelegate(this);
            //请求订单详情
            orderTask.setOrderId(orderInfoVo.getId());
            orderTask.setFlowId(orderInfoVo.getFlowId());
            orderTask.execPostJson();
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    void dialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        View view1 = View.inflate(this, R.layout.dialog_ios_style_tips, null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setView(view1);

        final Button btnCancel = view1.findViewById(R.id.btn_dialog_cancel);
        final Button btnOk = view1.findViewById(R.id.btn_dialog_ok);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds one line per material as name, two spaces and spec, with no newline after the last
     * line. For example, [A/S1, B/S2] becomes "A  S1\nB  S2".
     */
    void showProductInfo(List<OrderMaterialInfoVo> voList) {
        if (voList == null || voList.size() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        int listSize = voList.size();
        // The index is advanced inside the newline test, so ++i equal to listSize marks the last
        // item.
        for (int i = 0; i < voList.size(); ) {

            OrderMaterialInfoVo vo = voList.get(i);
            sb.append(vo.getMaterialName());
            sb.append("  ");
            sb.append(vo.getMaterialSpec());
            LogUtils.e(i + ":" + listSize);
            // 最后一项之后不换行
            if (++i != listSize) {
                sb.append("\n");
            }
        }
        tvOrderMaterialName.setText(sb.toString());
    }


    /**
     * Each list of history photo names goes to its matching read-only grid, and a null flow object
     * leaves all three grids empty.
     */
    public void showFlowInfo(OrderFlowListVo orderFlowListVo) {
        if (orderFlowListVo != null) {
            showMeasureImage(orderFlowListVo.getInstallVoList(), bgInstallImage);
            showMeasureImage(orderFlowListVo.getMeasureVoList(), bgMeasurePhotoImage);
            showMeasureImage(orderFlowListVo.getDeliveryVoList(), bgDeliveryPhotoImage);
        }
    }

    /**
     * Downloads each named photo through Glide, with the name appended to a fixed base URL, and
     * appends the cached files to the given grid. A null or empty list and blank names are
     * skipped.
     */
    void showMeasureImage(List<String> pics, BGASortableNinePhotoLayout bgPhoto) {
        if (pics == null || pics.size() == 0) {
            return;
        }
        List<Observable<File>> observables = new ArrayList<>();
        for (String image : pics) {
            if (TextUtils.isEmpty(image)) {
                continue;
            }
            try {
                // Observable.create defers the work, so the blocking Glide get call runs only on
                // subscription, which happens on the io scheduler below and never on the main
                // thread.
                observables.add(Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> e) throws Exception {
                        File file = Glide.with(RetreatSubmitActivity.this).load("http://203.0.113.10/file/" + image).downloadOnly(500, 500).get();
                        e.onNext(file);
                        e.onComplete();
                    }
                }));
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
        // mergeDelayError subscribes to every download at once on the io scheduler, so files arrive in
        // completion order, not list order. A failed download is held back until the others finish,
        // and onError logs it.
        Observable.mergeDelayError(observables).subscribeOn(Schedulers.io()).concatMap(new Function<File, Observable<File>>() {
            @Override
            public Observable<File> apply(File file) throws Throwable {
                // concatMap re-emits the merged files one at a time, each after a 1 ms delay,
                // before they are handed to the main thread.
                return Observable.just(file).delay(1, TimeUnit.MILLISECONDS);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered here so that clearing disposables in onDestroy cancels every pending
                // download.
                disposables.add(d);
            }

            @Override
            public void onNext(File file) {
                if (file == null || TextUtils.isEmpty(file.getAbsolutePath())) {
                    return;
                }
                // addMoreData appends to what the grid already shows, so each file adds one tile
                // in arrival order.
                bgPhoto.addMoreData(new ArrayList<String>(Collections.singleton(file.getAbsolutePath())));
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
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

        // Removes the tile, then hands the removed path and the grid's tag to
        // ImageUtils.deleteImage so it can drop that photo from selectImageList. The tag is set to
        // 378 in onActivityResult.
        sortableNinePhotoLayout.removeItem(position);


        ImageUtils.deleteImage(new ImageHelper((Integer) sortableNinePhotoLayout.getTag(), model), selectImageList);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

        // Only the upload grid, R.id.photo_upload_image, opens the picker preview, where photos
        // can be deselected. The three history grids open a plain read-only preview instead.
        if (sortableNinePhotoLayout.getId() != R.id.photo_upload_image) {

            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this);
            photoPreviewIntentBuilder.previewPhotos(models)
                    .currentPosition(position);

            startActivity(photoPreviewIntentBuilder.build());

            return;
        }


        // Request code 2 brings the preview's selection back to onActivityResult, which replaces
        // the upload grid's data with it.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(photoSelect.getMaxItemCount())
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), 2);

    }

    /**
     * EasyPermissions calls this method again once request code 1, the code passed to
     * requestPermissions below, is fully granted, so the picker opens right after the user allows
     * access.
     */
    @AfterPermissionGranted(1)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        if (EasyPermissions.hasPermissions(this, perms)) {
            // The picker may choose only the free slots. For example, a grid with a maximum of 9
            // that already shows 4 tiles allows 5 more.
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(new File(FileUtils.getImagePath())) // 拍照后照片的存放目录
                    .maxChooseCount(photoSelect.getMaxItemCount() - photoSelect.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false)// 滚动列表时是否暂停加载图片
                    .build(), 378);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 1, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions needs the raw result in order to call onPermissionsGranted or
        // onPermissionsDenied and re-run the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Only request code 1 is used in this activity, so only its denial shows a toast.
        switch (requestCode) {
            case 1:
                Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 378 is the picker request from choicePhotoWrapper, and 2 is the preview request from
        // onClickNinePhotoItem.
        if (resultCode == RESULT_OK && requestCode == 378) {
            // Each picked file is compressed and written back over the same path, so the grid and
            // the upload use the reduced file and the path stays usable as a key in submit.
            ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            int photoSize = photos.size();
            if (photoSize == 0) {
                return;
            }
            /** 压缩图片、服务端添加图片**/
            for (int i = 0; i < photoSize; i++) {
                String temp = photos.get(i);
                //压缩
                byte[] buffer = BitmapUtils.compressedImage(temp);
                //覆盖本地图
                BitmapUtils.getFileFromBytes(buffer, temp);
                // Photos that ImageUtils.hasImage already finds in selectImageList are not
                // uploaded again, so re-picking an uploaded photo starts no second upload.
                ImageHelper imageHelper = ImageUtils.getUploadImageInfo(requestCode, temp);
                if (!ImageUtils.hasImage(imageHelper, selectImageList)) {
                    new PhotoUploadThread(imageHelper).start();
                }
            }
            // The tiles appear at once, while uploads may still be running. submit later rejects
            // any tile whose upload has not yet landed in selectImageList.
            photoSelect.addMoreData(photos);
            // Tags the grid with the picker request code, which onClickDeleteNinePhotoItem reads
            // as an Integer when it builds the helper to delete.
            photoSelect.setTag(378);

        } else if (requestCode == 2) {
            // Replaces the grid contents with the paths still selected when the preview closed, so
            // photos deselected there disappear from the grid.
            photoSelect.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * 上传照片
     */
    public class PhotoUploadThread extends Thread {
        /**
         * The picked photo to upload; the helper returned by the server on success is what gets
         * posted to the handler.
         */
        private ImageHelper professionImageVo;

        public PhotoUploadThread(ImageHelper professionImageVo) {
            this.professionImageVo = professionImageVo;
        }

        @Override
        public void run() {

            // Each upload has its own thread object, so this lock only guards this one thread's
            // own run.
            synchronized (this) {
                ImageUploadTask photoUpload = new ImageUploadTask() {

                    @Override
                    public void onSuccess(ImageHelper professionImage) {
                        // A success with result code 0 and no helper ends here. Any other result
                        // is posted with message code 77, and the handler then discards a null
                        // helper.
                        if (getResCode() == 0 && professionImage == null) {
                            return;
                        }
                        // Posting through the activity's handler moves the result off this worker
                        // thread before selectImageList is changed.
                        Message message = RetreatSubmitActivity.this.handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("professionImage", professionImage);
                        message.what = 77;
                        message.setData(bundle);
                        RetreatSubmitActivity.this.handler.sendMessage(message);
                    }
                };

                photoUpload.setImageFile(professionImageVo);
                photoUpload.execPostJson();
            }
        }
    }

    void uploadImageSuccess(ImageHelper imageHelper) {
        if (imageHelper == null) {
            return;
        }
        // Only helpers tagged 378, the picker request code, are kept. Results with any other tag
        // are ignored.
        switch (imageHelper.getResourceTag()) {
            case 378:
                selectImageList.add(imageHelper);
                break;
            default:
                break;
        }

    }


    void positionViewAndShowErrorMsg(EditText editText, String msg) {
        // Expanding the app bar brings the field into view before it gets focus and shows its
        // error.
        getLayoutAppbar().setExpanded(true);
        editText.requestFocus();
        editText.setError(msg);
        return;
    }

    void showMsg(String msg, int color) {
        // Shows a banner with the fixed notification title; callers pass R.color.red for errors.
        Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(msg).setBackgroundColor(color).show();
    }

    void submit() {
        // The completion choice is kept in static state in RetreatHasCompleteDialog. Until it has
        // been made, submit opens that selector anchored on btnSelect and sends nothing.
        if (!RetreatHasCompleteDialog.getHasComplete()) {
            //显示未选择
            RetreatHasCompleteDialog.showMsg(this, btnSelect);
            return;
        }
        // The vo comes from the completion dialog and receives the trimmed remark and the order's
        // flow id here.
        RetreatVo retreatVo = RetreatHasCompleteDialog.getDeliverVoInfo();
        retreatVo.setRemark(etDeliveryRemark.getText().toString().trim());
        retreatVo.setFlowId(orderInfoVo.getFlowId());
        // An empty upload grid stops the submit with the upload hint before any matching is done.
        if (photoSelect.getItemCount() == 0 || selectImageList == null) {
            showMsg(getString(R.string.upload_image_hint), R.color.red);
            return;
        }

        List<String> selectPics = photoSelect.getData();
        int selectSize = selectPics.size();
        int uploadImageListSize = selectImageList.size();
        String fileUrls[] = new String[selectSize];
        // Each displayed path is looked up by local path in selectImageList. When several entries
        // match, the last one wins. For example, with three tiles of which two are uploaded,
        // fileUrls becomes [k1, k2, null] and the check below stops the submit.
        for (int i = 0; i < selectSize; i++) {
            String selectPicPath = selectPics.get(i);

            for (int k = 0; k < uploadImageListSize; k++) {
                ImageHelper imageHelper = selectImageList.get(k);
                if (selectPicPath.equals(imageHelper.getResourceLocalPath())) {
                    fileUrls[i] = imageHelper.getResourceKey();
                }
            }
        }
        // A single null means a tile has no uploaded key yet, because its upload is still running
        // or never succeeded, so nothing is sent.
        for (String fileUrl : fileUrls) {
            if (fileUrl == null) {
                showMsg(getString(R.string.upload_image_hint), R.color.red);
                return;
            }
        }
        // Arrays.toString writes "[k1, k2, k3]" for three photos, so the server receives a
        // bracketed, comma-and-space separated string.
        retreatVo.setFileUrls(Arrays.toString(fileUrls));
        LogUtils.e(retreatVo.toString());
        submitDialog(retreatVo);
    }

    public void submitDialog(RetreatVo installVo) {
        //提交弹窗
        final AlertDialog dialogMsg = new AlertDialog.Builder(this).create();
        // A tap outside is ignored, so only the four buttons below can close the dialog.
        dialogMsg.setCanceledOnTouchOutside(false);
        View view1 = View.inflate(this, R.layout.dialog_ios_style_tips, null);
        dialogMsg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogMsg.setView(view1);

        final Button btnCancel = view1.findViewById(R.id.btn_dialog_cancel);
        final Button btnOk = view1.findViewById(R.id.btn_dialog_ok);
        final ImageView btnBack = view1.findViewById(R.id.btn_back);
        final ImageView btnClose = view1.findViewById(R.id.btn_close);
        final TextView tvDialogMsgContent = view1.findViewById(R.id.tv_dialog_content);
        final TextView tvDialogMsgTitle = view1.findViewById(R.id.tv_dialog_title);
        tvDialogMsgContent.setText(getString(R.string.submit_order_content));
        btnCancel.setText(getString(R.string.cancel));
        btnOk.setText(getString(R.string.submit_order_content_ok));


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMsg.dismiss();

            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMsg.dismiss();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMsg.dismiss();

            }
        });
        // Only the OK button sends the request; back, close and cancel just dismiss the dialog.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMsg.dismiss();

                // The vo built in submit is sent as it is, and its result arrives in
                // retreatSubmitTask's callbacks.
                retreatSubmitTask.setRetreatVo(installVo);
                retreatSubmitTask.execPostJson();
                LogUtils.e(installVo);
            }
        });
        dialogMsg.show();
    }

    private void showLoginProgressBar(boolean show) {
        // The button is disabled as well as hidden, so it cannot fire while it is swapped out for
        // the progress bar.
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

    public void onClick(View v) {
        // Click handler for the expandable header, the completion selector, submit and the phone
        // number.
        switch (v.getId()) {
            case R.id.layout_expandable:
                expandableOrderInfo.toggle();
                if (expandableOrderInfo.isExpanded()) {
                    //向上的三角形
                    //设置图片大小
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_top);
                    // setCompoundDrawables draws only within the drawable's bounds, so they are
                    // set to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, drawable, null);

                } else {
                    //向下的三角形
                    Drawable drawable = getResources().getDrawable(R.drawable.ms__arrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, drawable, null);
                }
                // expandableOrderInfo is read after toggle, so the label matches the new state,
                // just as the arrow icon does.
                tvArrow.setText(getString(expandableOrderInfo.isExpanded() ? R.string.s_q : R.string.z_k));
                break;
            case R.id.btn_select:
                // Opens the same completion selector that submit opens when no choice has been
                // made yet.
                RetreatHasCompleteDialog.showMsg(this, btnSelect);
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_order_phone:
                OrderCallPhone.callPhone(tvOrderPhone.getText().toString().trim(), this);
                break;
            default:
                break;
        }
    }
}
