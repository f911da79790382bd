/*
 * Screen where the user fills in and submits an after-sale complaint for one order. The order
 * arrives as a parcelable extra and fills the header views. Two OrderInfoTask requests then load
 * the complaint summary and the material list. Each photo picked through the BGA picker is
 * compressed and uploaded on its own PhotoUploadThread, and the result is handed to the main
 * thread through handler into selectImageList. A staff choice from AfterSaleStaffListActivity
 * comes back as a StaffSelectEvent. submit() checks the spinners and fields, maps each grid photo
 * to its uploaded key and builds a ComplaintVo, which AfterSubmitTask posts only after the user
 * confirms in a dialog.
 */
package com.valbelor.cloud.model.aftersale.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.Toasty;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.support.materialspinner.MaterialSpinner;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.base.utils.BitmapUtils;
import com.valbelor.cloud.base.utils.FileUtils;
import com.valbelor.cloud.model.aftersale.mgr.AfterSubmitTask;
import com.valbelor.cloud.model.aftersale.mgr.StaffSelectEvent;
import com.valbelor.cloud.model.aftersale.vo.ComplaintVo;
import com.valbelor.cloud.model.aftersale.vo.StaffVo;
import com.valbelor.cloud.model.file.mgr.ImageUploadTask;
import com.valbelor.cloud.model.file.mgr.ImageUtils;
import com.valbelor.cloud.model.file.vo.ImageHelper;
import com.valbelor.cloud.model.order.mgr.OrderCallPhone;
import com.valbelor.cloud.model.order.mgr.OrderFlowStatus;
import com.valbelor.cloud.model.order.mgr.OrderInfoTask;
import com.valbelor.cloud.model.order.vo.OrderFlowVo;
import com.valbelor.cloud.model.order.vo.OrderInfoVo;
import com.valbelor.cloud.model.order.vo.OrderListInfo;
import com.valbelor.cloud.model.order.vo.OrderMaterialInfoVo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述: <p>"填写补充信息" 售后提交</p>
 */
public class AfterSaleSubmitActivity extends BaseActivityElevationNo implements MaterialSpinner.OnItemSelectedListener,
        EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    /**
     * Result code for the preview screen. onActivityResult replaces the grid contents with the
     * photos still selected in the preview.
     */
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Request code for the picker. It is also stored as the grid's view tag and in each
     * ImageHelper's resource tag, and uploadImageSuccess keeps only uploads whose tag equals this
     * value.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 298;
    /**
     * Extras key for the OrderListInfo passed in by the caller. If the key is missing or its value
     * is null, the activity closes.
     */
    private static final String BUNDLE_DATA_ORDER_INFO = "bundle_data_order_info";
    /**
     * Extras key and value sent to the staff list screen. The same value must come back in
     * StaffSelectEvent.getSubscribe() for a selection to be accepted here.
     */
    private static final String SUBSCRIBE_ACT_TAG = "subscribe_activity_tag";
    private static final int SUBSCRIBE_ACT_TAG_AFTER_SALE_STAFF_LIST = 231;

    @BindView(R.id.sp_cause_desc)
    MaterialSpinner spCauseDesc;

    @BindView(R.id.sp_complete)
    MaterialSpinner spComplete;

    @BindView(R.id.sp_charge)
    MaterialSpinner spCharge;

    @BindView(R.id.et_cause_desc)
    EditText etCauseDesc;

    @BindView(R.id.et_charge)
    EditText etCharge;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.photo_select)
    BGASortableNinePhotoLayout photoSelect;

    @BindView(R.id.layout_select_master)
    LinearLayout layoutSelectMaster;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.tv_choose_a_master)
    TextView tvChooseAMaster;

    /**
     * Expanded or collapsed by tapping it. tvArrow's icon and text are updated to follow its
     * state.
     */
    @BindView(R.id.layout_expandable)
    ExpandableLayout expandableOrderInfo;
    @BindView(R.id.tv_arrow)
    TextView tvArrow;

    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;

    @BindView(R.id.tv_order_state)
    TextView tvOrderState;

    @BindView(R.id.tv_order_customer)
    TextView tvOrderCustomer;

    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;

    @BindView(R.id.tv_order_product_name)
    TextView tvOrderProductName;

    /**
     * Made visible when orderInfoTask starts and hidden again on success or error.
     */
    @BindView(R.id.layout_select_master_parent)
    LinearLayout layoutLoading;

    @BindView(R.id.tv_order_material_name)
    TextView tvOrderMaterialName;

    @BindView(R.id.tv_order_performance_department)
    TextView tvOrderPerformanceDepartment;

    @BindView(R.id.tv_order_performance_name)
    TextView tvOrderPerformanceName;

    @BindView(R.id.tv_order_pay_customer)
    TextView tvOrderPayCustomer;

    @BindView(R.id.tv_order_company_remark)
    TextView tvOrderCompanyRemark;

    @BindView(R.id.tv_clerk_desc)
    TextView tvClerkDesc;

    @BindView(R.id.tv_complaint_summary)
    TextView tvComplaintSummary;

    @BindView(R.id.tv_complaint_info)
    TextView tvComplaintInfo;

    /**
     * Order handed in through the intent. getBundleData closes the screen when it is absent, so
     * later code such as submit() reads its flow id without a null check.
     */
    private OrderListInfo orderInfoVo;

    /**
     * Second request for the same order id and flow id. It is used only for the material list and
     * the product name, and it overwrites the product name already set from the list data.
     */
    private OrderInfoTask orderTask = new OrderInfoTask() {
        @Override
        public void onSuccess(OrderInfoVo orderInfoVo) {
            if (orderInfoVo != null) {
                List<OrderMaterialInfoVo> orderMaterialInfoVos = orderInfoVo.getOrderMaterialInfoList();
                showProductInfo(orderMaterialInfoVos);
                String productName = orderInfoVo.getProductName();
                tvOrderProductName.setText(productName);
            }
        }
    };

    /**
     * Loads the order flow and fills the complaint summary, detail and handling text. A null
     * result or a null flow leaves those views empty.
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
            OrderFlowVo orderFlowVo = orderInfoVo.getOrderFlow();
            if (orderFlowVo == null) {
                return;
            }

            int flowCode = orderFlowVo.getFlowStatus();
            String statusDesc = OrderFlowStatus.getFlowStatusTitle(flowCode);
            String abstractInfo = orderFlowVo.getComplaintOutline();
            String createDetailInfo = orderFlowVo.getComplaintDetail();
            String complaintHandleContent = orderFlowVo.getComplaintHandleContent();
            String content = String.format(getString(R.string.reservation_status), statusDesc);
            tvComplaintSummary.setText(abstractInfo);
            tvComplaintInfo.setText(createDetailInfo);
            tvClerkDesc.setText(complaintHandleContent);
        }

        @Override
        public void onError(String message) {
            layoutLoading.setVisibility(View.GONE);
        }
    };

    /**
     * Created while the activity is constructed on the main thread, so callbacks run there. Upload
     * threads post messages with what 77 that carry an ImageHelper under "professionImage". Only
     * this path adds to selectImageList.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            // A message without the parcelable is ignored.
            ImageHelper professionImageVo = bundle.getParcelable("professionImage");
            if (professionImageVo == null) return false;
            if (msg.what == 77) {

                // 上传成功，记录返回的图片信息
                uploadImageSuccess(professionImageVo);
            }

            return false;
        }
    });

    /**
     * Null until a matching StaffSelectEvent arrives. submit() requires it when the completion
     * answer is "否", and copies its id, name and phone into the complaint whenever it is set.
     */
    StaffVo staffVo;
    /**
     * Images whose upload has finished. Entries are added by uploadImageSuccess and removed when a
     * grid photo is deleted, and submit() matches grid paths against this list to find the keys.
     */
    private List<ImageHelper> selectImageList;

    /**
     * Posts the finished complaint. onStart swaps the submit button for the progress bar. A false
     * result shows the server's description in a red alert and brings the button back, so the user
     * can try again.
     */
    private AfterSubmitTask afterSubmitTask = new AfterSubmitTask() {

        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(Boolean aBoolean) {
            showLoginProgressBar(false);
            if (!aBoolean) {
                showMsg(getResDesc(), R.color.red);
                return;
            }

            String resDesc = getResDesc();
            if (TextUtils.isEmpty(resDesc)) {
                resDesc = getString(R.string.submit_success);
            }
            Toasty.success(AfterSaleSubmitActivity.this, resDesc, Toast.LENGTH_SHORT, true).show();
            // showLoginProgressBar(false) has just re-enabled the button, so disabling it here
            // must come after that call. This blocks a second submission while the screen waits to
            // close.
            btnSubmit.setEnabled(false);
            // Sleeps 2500 ms on a background thread so the success toast stays visible, then
            // finishes the activity. The finally block closes the screen even if the sleep is
            // interrupted.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        sleep(2500);
                    } catch (InterruptedException e) {
                    } finally {
                        // 结束当前页面
                        finish();
                    }
                }
            }.start();
        }

        @Override
        public void onError(String error) {
            // Restores the button and shows the error text in a red alert.
            showLoginProgressBar(false);
            showMsg(error, R.color.red);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_sale_activity_submit);
        // Views must be bound before the calls below: setupToolbar also creates selectImageList,
        // and getBundleData writes to bound views. getBundleData may call finish(), but initWidget
        // still runs afterwards.
        ButterKnife.bind(this);
        setupToolbar();
        getBundleData();
        initWidget();
    }

    void setupToolbar() {
        // Created here, before any photo can be picked, so upload callbacks and deletions always
        // find a list.
        selectImageList = new ArrayList<>();
        getBtnExitApp().setVisibility(View.GONE);
        // 设置标题
        getToolbarCenterTitle().setText(getString(R.string.after_sale_activity_submit));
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
        // Both a missing key and a null parcelable lead to a data error toast and finish().
        if (bundle != null && bundle.containsKey(BUNDLE_DATA_ORDER_INFO)) {
            orderInfoVo = bundle.getParcelable(BUNDLE_DATA_ORDER_INFO);
            if (orderInfoVo == null) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            tvOrderDate.setText(orderInfoVo.getPeszTime());
            tvOrderNumber.setText(orderInfoVo.getOrderNo());
            tvOrderCustomer.setText(orderInfoVo.getCustomerInfo());
            tvOrderPhone.setText(orderInfoVo.getCustomerPhone());

            // 设置产品信息
            tvOrderProductName.setText(orderInfoVo.getProductName());

            tvOrderPerformanceDepartment.setText(orderInfoVo.getAchievementDept());
            tvOrderPerformanceName.setText(orderInfoVo.getAchievementUser());
            tvOrderPayCustomer.setText(orderInfoVo.getPayCustomer());
            tvOrderCompanyRemark.setText(orderInfoVo.getRemark());
            // 流程状态
            int flowStatus = orderInfoVo.getFlowStatus();
            int saleStatus = orderInfoVo.getSaleStatus();
            String statusDesc = OrderFlowStatus.getFlowStatusDesc(flowStatus, saleStatus);
            tvOrderState.setText(statusDesc);
            // Both requests take the same order id and flow id. orderInfoTask fills the complaint
            // text and orderTask fills the materials and product name.
            orderInfoTask.setFlowId(orderInfoVo.getFlowId());
            orderInfoTask.setOrderId(orderInfoVo.getId());
            orderInfoTask.execPostJson();
            // 设置照片选择的回调
            photoSelect.setDelegate(this);

            // 获取产品信息
            orderTask.setOrderId(orderInfoVo.getId());
            orderTask.setFlowId(orderInfoVo.getFlowId());
            orderTask.execPostJson();
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

    }

    /**
     * All three spinners share this activity as their listener, and onItemSelected tells them
     * apart by view id.
     */
    void initWidget() {

        // 投诉原因选择
        String[] causeDescArray = getResources().getStringArray(R.array.after_sale_cause_desc_array);
        spCauseDesc.setItems(causeDescArray);
        spCauseDesc.setOnItemSelectedListener(this);

        // 是否完成
        String[] completeArray = getResources().getStringArray(R.array.after_sale_complete_array);
        spComplete.setItems(completeArray);
        spComplete.setOnItemSelectedListener(this);

        // 是否收费
        String[] chargeArray = getResources().getStringArray(R.array.after_sale_money_array);
        spCharge.setItems(chargeArray);
        spCharge.setOnItemSelectedListener(this);
    }

    /**
     * Joins each material as name, two spaces and spec, with one item per line. For example, items
     * (A, X) and (B, Y) give "A  X\nB  Y". A null or empty list leaves the view unchanged.
     */
    void showProductInfo(List<OrderMaterialInfoVo> orderMaterialInfoList) {
        if (orderMaterialInfoList == null || orderMaterialInfoList.size() == 0) {
            return;
        }

        StringBuilder sbContent = new StringBuilder();

        int size = orderMaterialInfoList.size();
        for (int i = 0; i < orderMaterialInfoList.size(); i++) {
            OrderMaterialInfoVo orderMaterialInfoVo = orderMaterialInfoList.get(i);
            sbContent.append(orderMaterialInfoVo.getMaterialName());
            sbContent.append("  ");
            sbContent.append(orderMaterialInfoVo.getMaterialSpec());
            LogUtils.e(i + ":" + size);
            // No newline follows the last item, so the text has no trailing blank line.
            if ((i + 1) == size) {
                continue;
            }
            sbContent.append("\n");
        }

        tvOrderMaterialName.setText(sbContent.toString());
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        if (item == null) {
            return;
        }
        boolean isInputCharge = "是".equals(item.toString());
        int visibility = isInputCharge ? View.VISIBLE : View.GONE;

        // 是否补件
        isInputCharge = "是".equals(item.toString());
        int visibilityInputStaff = isInputCharge ? View.GONE : View.VISIBLE;


        // The cause spinner matches no case, so picking a cause changes no visibility.
        switch (view.getId()) {
            // 是否完成
            case R.id.sp_complete:
                // 选择师傅
                layoutSelectMaster.setVisibility(visibilityInputStaff);
                break;
            // 是否可以收费
            case R.id.sp_charge:
                // 收费
                etCharge.setVisibility(visibility);
                break;
        }
    }

    /**
     * 添加更多图片，点击照相按钮的回调
     *
     * @param sortableNinePhotoLayout
     * @param view
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Goes through the permission wrapper so the picker opens only once storage and camera
        // access are held.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the photo from the grid first, then drops the matching upload record. The grid
        // tag holds the request code set in onActivityResult, so the helper built here is tagged
        // the same way as the uploaded entries.
        sortableNinePhotoLayout.removeItem(position);
        int requestCode = (int) sortableNinePhotoLayout.getTag();
        ImageHelper helper = new ImageHelper(requestCode, model);
        ImageUtils.deleteImage(helper, selectImageList);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

        // Opens the preview with every grid photo as both the preview set and the selected set.
        // The returned selection replaces the grid in onActivityResult.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(photoSelect.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build();
        startActivityForResult(photoPickerPreviewIntent, REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    /**
     * Without both permissions it asks for them and returns, and the annotation calls it again
     * after they are granted. The picker limit is the free slot count: for example, a grid maximum
     * of 9 with 3 photos shown allows 6 more.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // Code for permission
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Get permission
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
            return;
        }
        // Have permission
        File takePhotoDir = new File(FileUtils.getImagePath());
        Intent takePhotoIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(photoSelect.getMaxItemCount() - photoSelect.getItemCount())
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build();
        startActivityForResult(takePhotoIntent, REQUEST_CODE_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For each picked photo, the compressed image is written back to the same path, so the
        // grid path and the upload's local path stay equal for the match in submit(). Photos that
        // ImageUtils.hasImage reports as already uploaded get no new upload, but all picked paths
        // are still added to the grid.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            ArrayList<String> photosPath = BGAPhotoPickerActivity.getSelectedPhotos(data);
            int itemCount = photosPath.size();
            if (itemCount == 0) return;
            // 支持多张图片上传
            for (int i = 0; i < itemCount; i++) {
                String imagePath = photosPath.get(i);
                // 先压缩图片，写回原路径
                byte[] imageBytes = BitmapUtils.compressedImage(imagePath);
                BitmapUtils.getFileFromBytes(imageBytes, imagePath);
                ImageHelper professionImageVo = ImageUtils.getUploadImageInfo(requestCode, imagePath);
                boolean hasAlreadyExists = ImageUtils.hasImage(professionImageVo, selectImageList);
                // 检查是否重复上传
                if (hasAlreadyExists) continue;
                new PhotoUploadThread(professionImageVo).start();
            }
            photoSelect.addMoreData(photosPath);
            // 标记请求码
            photoSelect.setTag(REQUEST_CODE_CHOOSE_PHOTO);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            photoSelect.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_PHOTO_PICKER:
                // A denial only shows a toast, and the picker stays closed.
                Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * One handler serves four views, told apart by id.
     */
    @OnClick({R.id.btn_submit, R.id.tv_choose_a_master, R.id.layout_expandable, R.id.tv_order_phone})
    public void onClick(View view) {
        Drawable drawable;
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.layout_expandable:
                // The arrow's icon and label are chosen after toggling, so they follow the new
                // state.
                expandableOrderInfo.toggle();
                if (expandableOrderInfo.isExpanded()) {
                    drawable = getResources().getDrawable(R.drawable.ic_top);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, drawable, null);
                } else {
                    drawable = getResources().getDrawable(R.drawable.ms__arrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, drawable, null);
                }
                tvArrow.setText(getString(expandableOrderInfo.isExpanded() ? R.string.s_q : R.string.z_k));

                break;
            case R.id.tv_choose_a_master:
                // The tag is sent to the staff list so that its StaffSelectEvent can be matched in
                // getCrossoverValue.
                Bundle bundle = new Bundle();
                bundle.putInt(SUBSCRIBE_ACT_TAG, SUBSCRIBE_ACT_TAG_AFTER_SALE_STAFF_LIST);
                Intent intent = new Intent(this, AfterSaleStaffListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_order_phone:
                // The number is read back from the view, where getBundleData put the customer
                // phone.
                String phone = tvOrderPhone.getText().toString().trim();
                OrderCallPhone.callPhone(phone, this);
                break;
        }
    }

    /**
     * Started once for each newly picked photo. The ImageUploadTask runs inside run(), and its
     * onSuccess hands the result to the main-thread handler instead of touching selectImageList
     * itself.
     */
    public class PhotoUploadThread extends Thread {
        private ImageHelper professionImageVo;

        public PhotoUploadThread(ImageHelper professionImageVo) {
            this.professionImageVo = professionImageVo;
        }

        @Override
        public void run() {
            synchronized (this) {
                ImageUploadTask uploadTask = new ImageUploadTask() {
                    @Override
                    public void onSuccess(ImageHelper imageHelper) {
                        // A null helper with result code 0 is dropped here. Any other null helper
                        // is still posted, and the handler ignores it.
                        if (getResCode() == 0 && imageHelper == null) {
                            return;
                        }
                        Message msg = handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("professionImage", imageHelper);
                        msg.what = 77;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                };
                uploadTask.setImageFile(professionImageVo);
                uploadTask.execPostJson();

            }
        }
    }

    /**
     * Runs on the main thread from the handler. Only images tagged with the picker request code
     * are recorded, and these records are what submit() turns into image keys.
     */
    void uploadImageSuccess(ImageHelper professionImageVo) {
        if (professionImageVo == null) return;
        int requestCode = professionImageVo.getResourceTag();
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            selectImageList.add(professionImageVo);
        }
    }

    /**
     * Expands the app bar, moves focus to the field and shows the error on it, so the user can see
     * which input failed.
     */
    void positionViewAndShowErrorMsg(EditText editText, String errorMsg) {
        getLayoutAppbar().setExpanded(true);
        editText.requestFocus();
        editText.setError(errorMsg);
    }

    /**
     * Runs on the main thread. Only SELECT_DATA events carrying this screen's tag are used. A null
     * staff clears staffVo but leaves the label text as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCrossoverValue(StaffSelectEvent event) {
        if (event == null) {
            return;
        }
        StaffSelectEvent.Action action = event.getAction();
        // 如果不是选择数据的动作，则不处理接收的值
        if (action != StaffSelectEvent.Action.SELECT_DATA) {
            return;
        }
        int subscribeActTag = event.getSubscribe();
        if (subscribeActTag == SUBSCRIBE_ACT_TAG_AFTER_SALE_STAFF_LIST) {
            this.staffVo = event.getStaffVo();
            if (staffVo == null) {
                return;
            }
            tvChooseAMaster.setText(staffVo.getName());
        }
    }

    /**
     * Shows a banner with the fixed notification title, the given text and background color.
     */
    void showMsg(String msg, int bgColor) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(bgColor)
                .show();
    }

    /**
     * Checks run in a fixed order, and the first failure shows a message and stops. Nothing is
     * sent here: a valid form only opens the confirmation dialog.
     */
    void submit() {

        // 投诉原因
        String complaintTitle = spCauseDesc.getText().toString().trim();
        // If the spinner text still equals the placeholder "请选择", no choice has been made. The
        // same test is used for the charge and completion spinners.
        if ("请选择".equals(complaintTitle)) {
            showMsg(getString(R.string.cause_desc_hint_dd), R.color.red);
            return;
        }

        // 投诉原因描述
        String complaintInfo = etCauseDesc.getText().toString().trim();
        if (TextUtils.isEmpty(complaintInfo)) {
            positionViewAndShowErrorMsg(etCauseDesc, getString(R.string.cause_desc_hint));
            return;
        }
        ComplaintVo complaintVo = new ComplaintVo();
        complaintVo.setReasonType(complaintTitle);
        complaintVo.setReasonDesc(complaintInfo);
        complaintVo.setFlowId(orderInfoVo.getFlowId());

        // 是否收费
        String chargeTitle = spCharge.getText().toString().trim();
        if ("请选择".equals(chargeTitle)) {
            showMsg(getString(R.string.has_charge_hint), R.color.red);
            return;
        }

        boolean chargeYesOrNo = "是".equals(chargeTitle);
        // 收费金额
        String chargeInfo = etCharge.getText().toString().trim();
        // An amount is required only when charge is "是". Otherwise the field's text, possibly
        // empty, is still stored as the pay price.
        if (chargeYesOrNo && TextUtils.isEmpty(chargeInfo)) {
            positionViewAndShowErrorMsg(etCharge, getString(R.string.has_charge_input));
            return;
        }
        complaintVo.setPayPrice(chargeInfo);
        // The charge answer is sent as 1 for "是" and 0 otherwise.
        complaintVo.setIsPay(chargeYesOrNo ? 1 : 0);
        // 是否完成
        String completeYesOrNo = spComplete.getText().toString().trim();
        if ("请选择".equals(completeYesOrNo)) {
            showMsg(getString(R.string.has_complete_hint), R.color.red);
            return;
        }

        // 是否补件
        if (("否".equals(completeYesOrNo) && staffVo == null)) {
            showMsg(getString(R.string.choose_a_master_hint), R.color.red);
            return;
        }
        // 检查图片上传
        int itemCount = photoSelect.getItemCount();
        // A photo must be shown in the grid. Whether every upload has finished is checked below.
        if (itemCount == 0 || selectImageList == null) {
            showMsg(getString(R.string.upload_image_hint), R.color.red);
            return;
        }
        // Each grid path is matched to an uploaded image by local path, and the key goes in the
        // same slot. A photo with no completed upload stops the submit with a hint. With keys "a1"
        // and "b2" the field becomes "[a1, b2]".
        List<String> selectResourceImageList = photoSelect.getData();
        int selectCount = selectResourceImageList.size();
        int successImageCount = selectImageList.size();
        String[] imageIds = new String[selectCount];
        for (int i = 0; i < selectCount; i++) {
            String localSelectImagePath = selectResourceImageList.get(i);
            for (int j = 0; j < successImageCount; j++) {
                ImageHelper professionImageVo = selectImageList.get(j);
                String localUploadImagePath = professionImageVo.getResourceLocalPath();
                if (localSelectImagePath.equals(localUploadImagePath)) {
                    imageIds[i] = professionImageVo.getResourceKey();
                }
            }
            if (imageIds[i] == null) {
                showMsg(getString(R.string.upload_image_hint), R.color.red);
                return;
            }
        }
        complaintVo.setFileUrls(Arrays.toString(imageIds));

        // 检查备注
        String remark = etRemark.getText().toString().trim();
        // The remark is checked only after the photos, so photo problems are reported first.
        if (TextUtils.isEmpty(remark)) {
            positionViewAndShowErrorMsg(etRemark, getString(R.string.replenishment_remark));
            return;
        }

        // Any completion answer other than "否" counts as finished and is sent as 1.
        boolean isFinish = !"否".equals(completeYesOrNo);
        complaintVo.setIsFinish(isFinish ? 1 : 0);
        // A staff member chosen earlier is attached even when the completion answer is "是".
        if (staffVo != null) {
            // 设置已选择的师傅信息
            complaintVo.setUserId(staffVo.getId());
            complaintVo.setUserName(staffVo.getName());
            complaintVo.setUserPhone(staffVo.getPhone());
        }
        complaintVo.setRemark(remark);
        submitDialog(complaintVo);
    }

    /**
     * Builds a custom confirmation dialog that cannot be closed by touching outside it. The back,
     * close and cancel controls only dismiss it. OK dismisses it, then hands the ComplaintVo to
     * afterSubmitTask and posts it.
     */
    public void submitDialog(final ComplaintVo complaintVo) {
        //创建AlertDialog对象
        final AlertDialog dialogMsg = new AlertDialog.Builder(this).create();
        dialogMsg.setCanceledOnTouchOutside(false);
        //获取自定义的view
        View view = View.inflate(this, R.layout.dialog_ios_style_tips, null);
        /**
         * 设置对话框背景为透明
         * 去掉Dialog默认边框
         */
        dialogMsg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //给AlertDialog设置自定义view
        dialogMsg.setView(view);
        Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
        Button btnOK = view.findViewById(R.id.btn_dialog_ok);
        ImageView ivBack = view.findViewById(R.id.btn_back);
        ImageView ivClose = view.findViewById(R.id.btn_close);
        TextView tvContent = view.findViewById(R.id.tv_dialog_content);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        tvContent.setText(getString(R.string.submit_order_content));
        btnCancel.setText(getString(R.string.cancel));
        btnOK.setText(getString(R.string.submit_order_content_ok));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMsg.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMsg.dismiss();
            }
        });
        //设置监听
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后让dialog消失
                dialogMsg.dismiss();
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后让dialog消失
                dialogMsg.dismiss();
                afterSubmitTask.setComplaintVo(complaintVo);
                afterSubmitTask.execPostJson();
            }
        });
        dialogMsg.show();
    }

    /**
     * 显示或隐藏进度条
     *
     * @param show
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
}
