/*
 * Runs the delivery-submission screen for one order: it shows the order passed in the launching
 * intent, loads the order's details and measurement photos, lets the user pick site photos,
 * uploads them, and then submits the delivery. Site photos go through the picker result, are
 * compressed, and are uploaded on background threads; each upload result comes back through the
 * handler into selectImageList. submit() then matches the photos still shown against that list by
 * local path. It turns the matched server keys into a DeliveryVo that is sent only after a
 * confirmation dialog. Measurement photos are downloaded with Glide inside an RxJava pipeline that
 * measureDisposable lets onDestroy cancel.
 */
package com.valbelor.cloud.model.delivery.ui;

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
import com.valbelor.cloud.model.delivery.mgr.DeliveryHasCompleteDialog;
import com.valbelor.cloud.model.delivery.mgr.DeliverySubmitTask;
import com.valbelor.cloud.model.delivery.vo.DeliveryVo;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the permission callback target for EasyPermissions and as the item-click delegate of
 * both photo layouts, so each delegate callback checks which layout fired it.
 */
public class DeliverySubmitActivity extends BaseActivityElevationNo implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.et_floor_porter)
    EditText etFloorPorter;
    @BindView(R.id.btn_select)
    Button btnSelect;
    @BindView(R.id.et_delivery_remark)
    EditText etDeliveryRemark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.tv_arrow)
    TextView tvArrow;
    @BindView(R.id.expandable_order_info)
    ExpandableLayout expandableOrderInfo;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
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

    @BindView(R.id.tv_order_product_name)
    TextView tvOrderProductName;
    @BindView(R.id.bg_measure_photo_image)
            //实测图片
    BGASortableNinePhotoLayout bgMeasurePhotoImage;
    @BindView(R.id.photo_upload_image)
            //现场照片
    BGASortableNinePhotoLayout photoSelect;
    @BindView(R.id.tv_order_material_name)
    TextView tvOrderMaterialName;

    /**
     * Holds the upload results returned through the handler; submit() reads each entry's local
     * path and server key, and deleting a photo removes its matching entry.
     */
    private List<ImageHelper> selectImageList;
    /**
     * The order parcel from the launch intent; submit() also reads its flow id, so the screen
     * finishes early when it is missing.
     */
    private OrderListInfo orderInfoVo;
    private boolean hasComplete = false;
    /**
     * Set in onSubscribe of the measurement-photo pipeline so onDestroy can stop downloads still
     * running.
     */
    private Disposable measureDisposable;

    /**
     * Order matters here: the toolbar setup also creates selectImageList before getBundleData
     * wires the photo delegates that can touch it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery_activity_submit);
        setupToolbar();
        getBundleData();

    }

    /**
     * Disposing before super.onDestroy stops pending Glide downloads from adding photos to a
     * layout whose activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (measureDisposable != null) measureDisposable.dispose();
        super.onDestroy();
    }

    /**
     * 页面标题
     */
    void setupToolbar() {
        new DeliveryHasCompleteDialog();
        // Created here rather than at declaration, so any path that uses it must run after
        // setupToolbar.
        selectImageList = new ArrayList<>();
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.delivery_activity_submit));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Fills the order summary from the launch extras and starts the detail request; with no
     * extras, no key, or a null parcel, it shows a data error and finishes.
     */
    void getBundleData() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.containsKey("bundle_data_order_info")) {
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

            // Both status values are needed because the displayed description is derived from the
            // pair, not from the flow status alone.
            int flowStatus = orderInfoVo.getFlowStatus();
            int saleStatus = orderInfoVo.getSaleStatus();
            tvOrderState.setText(OrderFlowStatus.getFlowStatusDesc(flowStatus, saleStatus));
            // Both layouts share this activity as delegate; the callbacks tell them apart by view
            // id.
            photoSelect.setDelegate(this);
            bgMeasurePhotoImage.setDelegate(this);

            // orderTask is a field initialized at construction, so it already exists here; its
            // onSuccess fills the product, material and measurement-photo views.
            orderTask.setOrderId(orderInfoVo.getId());
            orderTask.setFlowId(orderInfoVo.getFlowId());
            //订单明细加载
            orderTask.execPostJson();

        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }

    }

    /**
     * Builds a tips dialog that stays open on outside touches; both of its buttons only dismiss
     * it.
     */
    void dialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);

        View view = View.inflate(this, R.layout.dialog_ios_style_tips, null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setView(view);

        Button btn_dialog_cancel = view.findViewById(R.id.btn_dialog_cancel);
        Button btn_dialog_ok = view.findViewById(R.id.btn_dialog_ok);
        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });
        dialog.show();
    }

    /**
     * @param list 产品的信息
     */
    void showProductInfo(List<OrderMaterialInfoVo> list) {
        // Joins each material as "name  spec", one per line; for two items the text is "A  s1\nB
        // s2", with no trailing newline because the break is skipped after the last item.
        if (list == null || list.size() == 0) return;

        StringBuilder builder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < list.size(); i++) {
            OrderMaterialInfoVo vo = list.get(i);
            builder.append(vo.getMaterialName());
            builder.append("  ");
            builder.append(vo.getMaterialSpec());
            LogUtils.e(i + ":" + size);
            if (i + 1 != size) builder.append("\n");
        }

        // 产品信息
        tvOrderMaterialName.setText(builder.toString());
    }

    /**
     * @param flowInfo 测量 图片集合
     */
    public void showFlowInfo(OrderFlowListVo flowInfo) {
        // A null flow object leaves the measurement layout empty; otherwise its URL list decides
        // what is downloaded.
        if (flowInfo != null) {
            //测量
            showMeasureImage(flowInfo.getMeasureVoList(), bgMeasurePhotoImage);
        }
    }

    /**
     * @param UrlList 测量 图片集合
     * @param layout  图片容器
     */
    void showMeasureImage(List<String> UrlList, BGASortableNinePhotoLayout layout) {
        // 显示实测图片
        if (UrlList == null || UrlList.size() == 0) return;
        // One cold observable per non-empty name; nothing downloads until the merged stream below
        // is subscribed.
        List<Observable<File>> observables = new ArrayList<>();

        for (final String image : UrlList) {
            // Blank names are skipped, so the number of downloads can be smaller than the list
            // size.
            if (TextUtils.isEmpty(image)) continue;
            try {
                // 根据 URL 下载文件
                Observable<File> fileObservable = Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        File file = null;
                        // 图片的url
                        String url = "http://203.0.113.10/file/" + image;
                        // Glide's get() blocks until the file is cached, which is why the
                        // subscription is moved to the io scheduler below.
                        file = Glide.with(DeliverySubmitActivity.this).load(url).downloadOnly(500, 500).get();

                        emitter.onNext(file);
                        emitter.onComplete();
                    }
                });
                observables.add(fileObservable);
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
        // mergeDelayError subscribes to all downloads together, so images arrive in completion
        // order rather than list order, and one failed download does not cancel the others.
        Observable.mergeDelayError(observables)
                .subscribeOn(Schedulers.io())
                .concatMapDelayError(new Function<File, Observable<File>>() {
                    @Override
                    public Observable<File> apply(File file) throws Throwable {
                        return Observable.just(file).delay(1, TimeUnit.MILLISECONDS);
                    }
                }).observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept only for cancellation in onDestroy.
                        measureDisposable = d;
                    }

                    @Override
                    public void onNext(File file) {          // 下载完成的图片显示到容器中
                        // Each file path is appended as a one-element list, so the layout grows as
                        // each download finishes.
                        if (file != null && !TextUtils.isEmpty(file.getAbsolutePath())) {
                            bgMeasurePhotoImage.addMoreData(new ArrayList<String>(Collections.singleton(file.getAbsolutePath())));
                        }
                    }

                    // An error from any download is reported after the other images have been
                    // added.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.toString());
                        showMsg(getString(R.string.data_error), R.color.red);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Both layouts route their add button here, and the picker result always feeds photoSelect.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The measurement layout only opens a read-only preview, while the upload layout opens the
        // picker preview, whose result can change the selection.
        switch (sortableNinePhotoLayout.getId()) {
            case R.id.bg_measure_photo_image:
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this);
                photoPreviewIntentBuilder.previewPhotos(models)
                        .currentPosition(position);
                startActivity(photoPreviewIntentBuilder.build());
                break;

            case R.id.photo_upload_image:
                int maxChooseCount = photoSelect.getMaxItemCount();
                Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                        .previewPhotos(models)
                        .selectedPhotos(models)
                        .maxChooseCount(maxChooseCount)
                        .currentPosition(position)
                        .isFromTakePhoto(false)
                        .build();
                // Request code 2 is handled in onActivityResult by replacing photoSelect's data
                // with the photos kept in the preview.
                startActivityForResult(photoPickerPreviewIntent, 2);
                break;

            default:
                return;
        }

    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the photo from the layout first, then drops the matching upload entry, built
        // from the layout's tag and the photo path, so submit() cannot reuse its key.
        sortableNinePhotoLayout.removeItem(position);

        ImageUtils.deleteImage(new ImageHelper((Integer) sortableNinePhotoLayout.getTag(), model), selectImageList);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    // 调用拍照
    @AfterPermissionGranted(1)
    private void choicePhotoWrapper() {
        // Both storage and camera are required; if any is missing the request is made and this
        // method returns, and the @AfterPermissionGranted(1) annotation lets EasyPermissions call
        // it again once request 1 is fully granted.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // 没有申请过权限，现在去申请
            String rationale = "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照";
            EasyPermissions.requestPermissions(this, rationale, 1, perms);
            return;
        }

        // The picker is limited to the free slots: if the layout allows 9 and already shows 4, at
        // most 5 more can be chosen.
        int maxChooseCount = photoSelect.getMaxItemCount() - photoSelect.getItemCount();
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(new File(FileUtils.getImagePath()))
                .maxChooseCount(maxChooseCount)
                .selectedPhotos(null)
                .pauseOnScroll(false)    // 滚动列表时是否暂停加载图片
                .build();
        // Request code 278 also becomes the layout tag and the resource tag that
        // uploadImageSuccess accepts, so these three uses must stay equal.
        startActivityForResult(photoPickerIntent, 278);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions so it can dispatch to onPermissionsGranted,
        // onPermissionsDenied and the annotated retry.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request 1 is used in this activity, so only it shows a refusal message.
        switch (requestCode) {
            case 1:
                Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each picked photo is compressed and written back to its own path before upload, so the
        // file that is uploaded and the path shown in the layout are the same.
        if (resultCode == RESULT_OK && requestCode == 278) {
            ArrayList<String> selectedPhotoPath = BGAPhotoPickerActivity.getSelectedPhotos(data);
            int pathSize = selectedPhotoPath.size();
            if (pathSize == 0) return;

            for (int imageIndex = 0; imageIndex < pathSize; imageIndex++) {
                String photoPath = selectedPhotoPath.get(imageIndex);
                //图片的压缩文件
                BitmapUtils.getFileFromBytes(BitmapUtils.compressedImage(photoPath), photoPath);
                // The helper is built with the request code 278, and a photo already present in
                // selectImageList is not uploaded a second time.
                ImageHelper imageVo = ImageUtils.getUploadImageInfo(requestCode, photoPath);
                if (!ImageUtils.hasImage(imageVo, selectImageList))
                    new PhotoUploadThread(imageVo).start();
            }

            // The layout shows every picked path at once, before uploads finish; submit() later
            // refuses to send while any shown photo has no server key.
            photoSelect.addMoreData(selectedPhotoPath);// 显示所选中的图片
            photoSelect.setTag(278);
        } else if (requestCode == 2) {
            // This branch runs for request 2 without checking the result code, replacing the
            // layout's data with what the preview returns.
            photoSelect.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * Runs one image upload off the main thread and hands the result to the activity's handler,
     * because the task's callback may not run on the main thread.
     */
    public class PhotoUploadThread extends Thread {
        private ImageHelper professionImageVo;

        public PhotoUploadThread(ImageHelper professionImageVo) {
            this.professionImageVo = professionImageVo;
        }

        @Override
        public void run() {
            // Locks on this thread object itself, so it only orders work within this one upload.
            synchronized (this) {
                // 先上传图片,成功后在组装数据.再一次全部提交到服务器
                ImageUploadTask imageUploadTask = new ImageUploadTask() {
                    @Override
                    public void onSuccess(ImageHelper resObj) {

                        // Returns early only when the result code is 0 and there is no result; any
                        // other null result is still posted and then dropped by the handler's null
                        // check.
                        if (getResCode() == 0 && resObj == null) return;

                        // The helper travels as a Parcelable under "professionImage" with message
                        // code 77, the two values the handler below reads.
                        Message msg = DeliverySubmitActivity.this.handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("professionImage", resObj);
                        msg.what = 77;
                        msg.setData(bundle);
                        DeliverySubmitActivity.this.handler.sendMessage(msg);
                    }
                };
                imageUploadTask.setImageFile(professionImageVo);
                imageUploadTask.execPostJson();

            }
        }
    }

    //回调返回
    Handler handler = new Handler(new Handler.Callback() {
        // Bound to the looper of the thread that builds the activity, so uploadImageSuccess runs
        // there and selectImageList is changed only on that thread.
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            ImageHelper image = bundle.getParcelable("professionImage");
            // Messages without a helper are ignored, which covers uploads that came back with no
            // result.
            if (image == null) return false;
            switch (msg.what) {

                case 77:
                    uploadImageSuccess(image);
                    break;

                default:

                    break;

            }

            return false;
        }
    });

    /**
     * 图片上传成功后
     *
     * @param image 上传成功的图片
     */
    void uploadImageSuccess(ImageHelper image) {
        // Only helpers tagged 278, the site-photo request code, are collected; any other tag is
        // dropped, so its photo never gets a key and submit() stops.
        if (image == null) return;
        // 组装图片
        switch (image.getResourceTag()) {

            case 278:
                selectImageList.add(image);
                break;

            default:
                break;
        }

    }

    void positionViewAndShowErrorMsg(EditText editText, String errorMsg) {
        // Expands the app bar first so the field being flagged is scrolled into view before it
        // takes focus and shows the error.
        getLayoutAppbar().setExpanded(true);
        editText.requestFocus();
        editText.setError(errorMsg);
    }

    void showMsg(String msg, int bgColor) {
        // Every non-toast message in this screen goes through this banner, with red passed for
        // failures.
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(bgColor)
                .show();
    }

    @OnClick({R.id.btn_select,
            R.id.layout_expandable,
            R.id.btn_submit,
            R.id.tv_order_phone})
    public void onClick(View v) {
        // Bound through ButterKnife to four views; btn_select opens the sign-off dialog whose
        // state submit() checks later.
        switch (v.getId()) {

            case R.id.btn_select:
                DeliveryHasCompleteDialog.showMsg(this, btnSelect);
                break;

            case R.id.tv_order_phone:
                OrderCallPhone.callPhone(tvOrderPhone.getText().toString().trim(), this);
                break;

            case R.id.btn_submit:
                submit();
                break;

            // The layout is toggled first, so isExpanded() below already reports the new state,
            // which picks both the arrow icon and the label.
            case R.id.layout_expandable:
                expandableOrderInfo.toggle();

                if (expandableOrderInfo.isExpanded()) {
                    Drawable top = getResources().getDrawable(R.drawable.ic_top);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, top, null);
                } else {
                    Drawable top = getResources().getDrawable(R.drawable.ms__arrow);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, top, null);
                }
                // Uses the state after the toggle, so an open panel shows the collapse label and a
                // closed one the expand label.
                tvArrow.setText(getString(expandableOrderInfo.isExpanded() ? R.string.s_q : R.string.z_k));
                break;

            default:
                break;

        }

    }

    /**
     * Fills the detail views when the order request succeeds; a null result leaves them unchanged.
     */
    private OrderInfoTask orderTask = new OrderInfoTask() {
        @Override
        public void onSuccess(OrderInfoVo orderInfoVo) {
            if (orderInfoVo != null) {
                showProductInfo(orderInfoVo.getOrderMaterialInfoList());
                tvOrderProductName.setText(orderInfoVo.getProductName());
                showFlowInfo(orderInfoVo.getOrderFlowListVo());
            }
        }
    };


    /**
     * Sends the assembled DeliveryVo; onStart hides the submit button so the same delivery cannot
     * be sent twice while the request is running.
     */
    private DeliverySubmitTask deliverySubmitTask = new DeliverySubmitTask() {
        @Override
        public void onStart() { // 任务未提交先,显示加载
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(Boolean resObj) {
            showLoginProgressBar(false);
            // A false result means the server refused the delivery; its description is shown and
            // the button is usable again.
            if (!resObj) {
                showMsg(getResDesc(), R.color.red);
                return;
            }

            // Falls back to the built-in success text when the server sends no description.
            String msg = (TextUtils.isEmpty(getResDesc()) ? DeliverySubmitActivity.this.getString(R.string.submit_success) : getResDesc());
            Toasty.success(DeliverySubmitActivity.this, msg, Toast.LENGTH_SHORT, true).show();
            // Disabled after showLoginProgressBar(false) has re-enabled it, so the button stays
            // visible but cannot resend during the wait below.
            btnSubmit.setEnabled(false);

            // 开启子线程以延迟关闭页面
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The 2.5 second pause lets the success toast be seen before the screen
                    // closes.
                    try {
                        Thread.sleep(2500);
                    } catch (InterruptedException e) {

                    } finally {
                        // In finally, so the screen closes even if the sleep is interrupted.
                        DeliverySubmitActivity.this.finish();
                    }
                }
            }.start();
        }

        @Override
        public void onError(String msg) {
            showLoginProgressBar(false);
            showMsg(msg, R.color.red);
        }

    };

    /**
     * 提交弹出框
     */
    public void submitDialog(DeliveryVo deliveryVo) {
        // Confirmation step before sending; the back, close and cancel controls all dismiss it
        // without sending.
        final AlertDialog dialogMsg = new AlertDialog.Builder(this).create();
        dialogMsg.setCanceledOnTouchOutside(false);

        View view = View.inflate(this, R.layout.dialog_ios_style_tips, null);
        dialogMsg.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialogMsg.setView(view);

        Button btn_dialog_cancel = view.findViewById(R.id.btn_dialog_cancel);
        Button btn_dialog_ok = view.findViewById(R.id.btn_dialog_ok);
        ImageView btn_back = view.findViewById(R.id.btn_back);
        ImageView btn_close = view.findViewById(R.id.btn_close);

        TextView tv_dialog_content = view.findViewById(R.id.tv_dialog_content);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);

        tv_dialog_content.setText(getString(R.string.submit_order_content));
        btn_dialog_cancel.setText(getString(R.string.cancel));
        btn_dialog_ok.setText(getString(R.string.submit_order_content_ok));

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMsg.dismiss();
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMsg.dismiss();
            }
        });
        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMsg.dismiss();
            }
        });
        btn_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button sends: it stores the DeliveryVo in the task and starts the
                // request, whose onStart shows the progress bar.
                dialogMsg.dismiss();
                deliverySubmitTask.setDeliveryVo(deliveryVo);
                deliverySubmitTask.execPostJson();
            }
        });

        dialogMsg.show();
    }



    /**
     * 提交
     */
    void submit() {
        // Checks run in order: floor porter text, sign-off state, then photos, and the first
        // failure stops submission with a message.
        String floorPorter = etFloorPorter.getText().toString().trim();
        if (TextUtils.isEmpty(floorPorter)) {
            positionViewAndShowErrorMsg(etFloorPorter, getString(R.string.please_input));
            return;
        }
        // 是否已经签收
        if (!DeliveryHasCompleteDialog.getHasComplete()) {
            // Reopens the sign-off dialog instead of submitting while it reports the order as not
            // yet signed.
            DeliveryHasCompleteDialog.showMsg(this,btnSelect);
            return;
        }

        // The sign-off dialog supplies the base DeliveryVo; this screen adds the porter, remark,
        // flow id and photo keys to it.
        DeliveryVo deliverVo = DeliveryHasCompleteDialog.getDeliverVoInfo();

        deliverVo.setHamal(floorPorter);
        deliverVo.setRemark(etDeliveryRemark.getText().toString().trim());
        // Uses the flow id from the launch parcel, which getBundleData guarantees is present.
        deliverVo.setFlowId(orderInfoVo.getFlowId());

        // 收集上传的图片信息,实测图片.测量图片
        if (photoSelect.getItemCount() == 0 || selectImageList == null) {
            showMsg(getString(R.string.upload_image_hint), R.color.red);
            return;
        }

        // The layout order is the submission order, so dragging photos changes the order of keys
        // sent.
        List<String> selectedPhotos = photoSelect.getData();
        int selectedImageSize = selectedPhotos.size();
        int imageSize = selectImageList.size();
        // Each photo still shown is matched by local path to an uploaded entry, and its server key
        // is kept in display order. A photo whose upload has not reported back stays null. For
        // example, with three photos and the second still uploading, submission stops with a
        // hint.
        String[] imageArray = new String[selectedImageSize];
        // 上传成功后的地址
        for (int selectedImageIndex = 0; selectedImageIndex < selectedImageSize; selectedImageIndex++) {
            String selectedPhoto = selectedPhotos.get(selectedImageIndex);
            for (int imageIndex = 0; imageIndex < imageSize; imageIndex++) {
                ImageHelper image = selectImageList.get(imageIndex);
                if (selectedPhoto.equals(image.getResourceLocalPath())) {
                    imageArray[selectedImageIndex] = image.getResourceKey();
                }
            }
        }

        // Any shown photo without an uploaded match blocks submission, because its slot in the
        // array is still null.
        for (String key : imageArray) {
            if (key == null) {
                showMsg(getString(R.string.upload_image_hint), R.color.red);
                return;
            }
        }

        // Arrays.toString gives the bracketed comma list, so keys k1 and k2 are sent as "[k1,
        // k2]".
        deliverVo.setFileUrls(Arrays.toString(imageArray));
        LogUtils.e(deliverVo);

        // 提交数据
        submitDialog(deliverVo);

    }

    /**
     * 一旦调用任务提交当前数据,则显示该加载
     */
    private void showLoginProgressBar(boolean show) {
        // Swaps the submit button for the progress bar and back again; the button is disabled as
        // well as hidden while a request runs.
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



}
