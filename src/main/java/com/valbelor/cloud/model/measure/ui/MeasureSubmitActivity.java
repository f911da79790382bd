/*
 * Runs the screen where a measurer enters site measurements for one order, attaches photos and
 * submits them. onCreate binds the views and reads the order from the launching intent. It fills
 * the order header, sets up spinners and input filters, then starts OrderInfoTask to load the
 * material list. Each grid photo is compressed and uploaded on its own PhotoUploadThread, and the
 * handler adds each returned ImageHelper to one of two lists chosen by its resource tag. submit
 * maps every path still shown in a grid to its uploaded key, loads all values into
 * MeasureSubmitTask, and sends only after the confirm dialog is accepted.
 */
package com.valbelor.cloud.model.measure.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.valbelor.cloud.base.ui.pickerview.view.TimePickerView;
import com.valbelor.cloud.base.utils.BitmapUtils;
import com.valbelor.cloud.base.utils.FileUtils;
import com.valbelor.cloud.model.file.mgr.ImageUploadTask;
import com.valbelor.cloud.model.file.mgr.ImageUtils;
import com.valbelor.cloud.model.file.vo.ImageHelper;
import com.valbelor.cloud.model.measure.mgr.MeasureHelper;
import com.valbelor.cloud.model.measure.mgr.MeasureSubmitTask;
import com.valbelor.cloud.model.order.mgr.OrderCallPhone;
import com.valbelor.cloud.model.order.mgr.OrderFlowStatus;
import com.valbelor.cloud.model.order.mgr.OrderInfoTask;
import com.valbelor.cloud.model.order.vo.OrderInfoVo;
import com.valbelor.cloud.model.order.vo.OrderListInfo;
import com.valbelor.cloud.model.order.vo.OrderMaterialInfoVo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 测量录入
 */

public class MeasureSubmitActivity extends BaseActivityElevationNo implements MaterialSpinner.OnItemSelectedListener,
        EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    // 图片选择的请求码，同时作为图片的资源标记
    private static final int REQUEST_PHOTO_TEST = 258;
    /**
     * The picker request codes are also the resource tags: onActivityResult passes the code to
     * ImageUtils.getUploadImageInfo, and the handler sorts upload results into a list by that tag.
     * They must stay distinct from each other and from the preview codes, because onActivityResult
     * branches on the value.
     */
    private static final int REQUEST_PHOTO_UPLOAD = 268;
    // 图片预览的请求码
    private static final int REQUEST_PREVIEW_TEST = 958;
    /**
     * Preview results come back under these codes and replace a grid's contents instead of adding
     * uploads.
     */
    private static final int REQUEST_PREVIEW_UPLOAD = 968;

    /**
     * The order header views are filled once in getBundleData; tv_order_phone is also a click
     * target that dials the shown number.
     */
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_customer)
    TextView tvOrderCustomer;
    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;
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
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_order_name)
    TextView tvOrderProductName;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    /**
     * Floor area has a main field plus four optional rows, each row holding a layout, an edit
     * field and a delete icon. The add icon hands all four layouts to
     * MeasureHelper.showOrGoneLayout, and submit reads all five fields through
     * MeasureHelper.getFiveEditArray.
     */
    @BindView(R.id.et_floor_area)
    EditText etFloorArea;
    @BindView(R.id.iv_floor_area_delete_1)
    ImageView ivFloorAreaDelete1;
    @BindView(R.id.et_floor_area_1)
    EditText etFloorArea1;
    @BindView(R.id.layout_floor_area_1)
    LinearLayout layoutFloorArea1;
    @BindView(R.id.iv_floor_area_delete_2)
    ImageView ivFloorAreaDelete2;
    @BindView(R.id.et_floor_area_2)
    EditText etFloorArea2;
    @BindView(R.id.layout_floor_area_2)
    LinearLayout layoutFloorArea2;
    @BindView(R.id.iv_floor_area_delete_3)
    ImageView ivFloorAreaDelete3;
    @BindView(R.id.et_floor_area_3)
    EditText etFloorArea3;
    @BindView(R.id.layout_floor_area_3)
    LinearLayout layoutFloorArea3;
    @BindView(R.id.iv_floor_area_delete_4)
    ImageView ivFloorAreaDelete4;
    @BindView(R.id.et_floor_area_4)
    EditText etFloorArea4;
    @BindView(R.id.layout_floor_area_4)
    LinearLayout layoutFloorArea4;
    @BindView(R.id.iv_floor_area_add)
    ImageView ivFloorAreaAdd;
    /**
     * Floor line uses the same layout of a main field plus four optional rows as floor area,
     * collected into one string for setFootLine.
     */
    @BindView(R.id.et_floor_line)
    EditText etFloorLine;
    @BindView(R.id.iv_floor_line_delete_1)
    ImageView ivFloorLineDelete1;
    @BindView(R.id.et_floor_line_1)
    EditText etFloorLine1;
    @BindView(R.id.layout_floor_line_1)
    LinearLayout layoutFloorLine1;
    @BindView(R.id.iv_floor_line_delete_2)
    ImageView ivFloorLineDelete2;
    @BindView(R.id.et_floor_line_2)
    EditText etFloorLine2;
    @BindView(R.id.layout_floor_line_2)
    LinearLayout layoutFloorLine2;
    @BindView(R.id.iv_floor_line_delete_3)
    ImageView ivFloorLineDelete3;
    @BindView(R.id.et_floor_line_3)
    EditText etFloorLine3;
    @BindView(R.id.layout_floor_line_3)
    LinearLayout layoutFloorLine3;
    @BindView(R.id.iv_floor_line_delete_4)
    ImageView ivFloorLineDelete4;
    @BindView(R.id.et_floor_line_4)
    EditText etFloorLine4;
    @BindView(R.id.layout_floor_line_4)
    LinearLayout layoutFloorLine4;
    @BindView(R.id.iv_floor_line_add)
    ImageView ivFloorLineAdd;
    /**
     * Ground cage rows pair a spinner with an edit field; layoutGroundCageAll holds the whole
     * group, so changeGroundCageOrMat can show or hide it as one unit.
     */
    @BindView(R.id.sp_ground_cage)
    MaterialSpinner spGroundCage;
    @BindView(R.id.et_ground_cage)
    EditText etGroundCage;
    @BindView(R.id.iv_ground_cage_delete_1)
    ImageView ivGroundCageDelete1;
    @BindView(R.id.sp_ground_cage_1)
    MaterialSpinner spGroundCage1;
    @BindView(R.id.et_ground_cage_1)
    EditText etGroundCage1;
    @BindView(R.id.layout_ground_cage_1)
    LinearLayout layoutGroundCage1;
    @BindView(R.id.iv_ground_cage_delete_2)
    ImageView ivGroundCageDelete2;
    @BindView(R.id.sp_ground_cage_2)
    MaterialSpinner spGroundCage2;
    @BindView(R.id.et_ground_cage_2)
    EditText etGroundCage2;
    @BindView(R.id.layout_ground_cage_2)
    LinearLayout layoutGroundCage2;
    @BindView(R.id.iv_ground_cage_delete_3)
    ImageView ivGroundCageDelete3;
    @BindView(R.id.sp_ground_cage_3)
    MaterialSpinner spGroundCage3;
    @BindView(R.id.et_ground_cage_3)
    EditText etGroundCage3;
    @BindView(R.id.layout_ground_cage_3)
    LinearLayout layoutGroundCage3;
    @BindView(R.id.iv_ground_cage_delete_4)
    ImageView ivGroundCageDelete4;
    @BindView(R.id.sp_ground_cage_4)
    MaterialSpinner spGroundCage4;
    @BindView(R.id.et_ground_cage_4)
    EditText etGroundCage4;
    @BindView(R.id.layout_ground_cage_4)
    LinearLayout layoutGroundCage4;
    @BindView(R.id.iv_ground_cage_add)
    ImageView ivGroundCageAdd;
    /**
     * This container and layoutMatTreasureAll are always switched together, so one group is hidden
     * whenever the other is shown.
     */
    @BindView(R.id.layout_ground_cage_all)
    LinearLayout layoutGroundCageAll;
    /**
     * Mat treasure rows follow the ground cage pattern and share its row add and delete handling
     * in onClick.
     */
    @BindView(R.id.sp_mat_treasure)
    MaterialSpinner spMatTreasure;
    @BindView(R.id.et_mat_treasure)
    EditText etMatTreasure;
    @BindView(R.id.iv_mat_treasure_delete_1)
    ImageView ivMatTreasureDelete1;
    @BindView(R.id.sp_mat_treasure_1)
    MaterialSpinner spMatTreasure1;
    @BindView(R.id.et_mat_treasure_1)
    EditText etMatTreasure1;
    @BindView(R.id.layout_mat_treasure_1)
    LinearLayout layoutMatTreasure1;
    @BindView(R.id.iv_mat_treasure_delete_2)
    ImageView ivMatTreasureDelete2;
    @BindView(R.id.sp_mat_treasure_2)
    MaterialSpinner spMatTreasure2;
    @BindView(R.id.et_mat_treasure_2)
    EditText etMatTreasure2;
    @BindView(R.id.layout_mat_treasure_2)
    LinearLayout layoutMatTreasure2;
    @BindView(R.id.iv_mat_treasure_delete_3)
    ImageView ivMatTreasureDelete3;
    @BindView(R.id.sp_mat_treasure_3)
    MaterialSpinner spMatTreasure3;
    @BindView(R.id.et_mat_treasure_3)
    EditText etMatTreasure3;
    @BindView(R.id.layout_mat_treasure_3)
    LinearLayout layoutMatTreasure3;
    @BindView(R.id.iv_mat_treasure_delete_4)
    ImageView ivMatTreasureDelete4;
    @BindView(R.id.sp_mat_treasure_4)
    MaterialSpinner spMatTreasure4;
    @BindView(R.id.et_mat_treasure_4)
    EditText etMatTreasure4;
    @BindView(R.id.layout_mat_treasure_4)
    LinearLayout layoutMatTreasure4;
    @BindView(R.id.iv_mat_treasure_add)
    ImageView ivMatTreasureAdd;
    @BindView(R.id.layout_mat_treasure_all)
    LinearLayout layoutMatTreasureAll;
    /**
     * The three layering fields are read as trimmed text in submit and get no input filters in
     * initWidget.
     */
    @BindView(R.id.et_layering_straight_angle_big)
    EditText etLayeringStraightAngleBig;
    @BindView(R.id.et_layering_straight_angle_small)
    EditText etLayeringStraightAngleSmall;
    @BindView(R.id.et_layering_flat)
    EditText etLayeringFlat;
    /**
     * The text of tvChange is the only record of which group, ground cage or mat treasure, is
     * currently shown.
     */
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.btn_change)
    Button btnChange;
    /**
     * The text of this spinner is turned into "1", "0" or an empty string in submit.
     */
    @BindView(R.id.sp_measure_again)
    MaterialSpinner spMeasureAgain;
    /**
     * Both photo grids send their callbacks to this activity, which tells them apart by view id.
     */
    @BindView(R.id.photo_test_statistics_sheet)
    BGASortableNinePhotoLayout photoTestStatisticsSheet;
    @BindView(R.id.et_measure_remark)
    EditText etMeasureRemark;
    @BindView(R.id.photo_upload_image)
    BGASortableNinePhotoLayout photoUploadImage;
    // 点击添加图片的布局，权限允许后选择图片时再读取
    private BGASortableNinePhotoLayout choiceNinePhotoLayout;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;

    /**
     * btnSubmit and progress take turns being visible through showLoginProgressBar.
     */
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.progress)
    ProgressBar progress;
    /**
     * Tapping the header toggles this layout, and tvArrow's icon and text follow its new state.
     */
    @BindView(R.id.layout_expandable)
    ExpandableLayout expandableOrderInfo;
    @BindView(R.id.tv_arrow)
    TextView tvArrow;

    private TimePickerView timePickerView;
    /**
     * Holds the order parcel from the intent; its flow id is passed to both orderTask and
     * measureSubmitTask.
     */
    private OrderListInfo orderInfoVo;

    // 工程资料图片
    private List<ImageHelper> selectImagePhotoTestList = new ArrayList<>();
    // 其他资料图片
    private List<ImageHelper> selectImagePhotoUploadList = new ArrayList<>();

    // 限制小数点后的位数
    private InputFilter inputFilter = new InputFilter() {
        // Returning null keeps the typed text as it is; returning a shorter subsequence drops the
        // characters past the limit.
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Deletions arrive with an empty source and are always allowed.
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            // 这里的dest就是原来的字符串
            String oldStr = dest.toString();
            // 利用分点直接切割，判断小数点后最多有几位数
            String[] splitArray = oldStr.split("\\.");
            // String.split drops trailing empty pieces, so text like "12." gives one piece and no
            // limit applies until a digit follows the dot.
            if (splitArray.length > 1) {
                // .后面的字符串
                String dVal = splitArray[1];
                // 插入位置不在.之后时不做限制
                int index = oldStr.indexOf(".");
                // When the edit ends at or before the dot, it changes the integer part and passes
                // unchecked.
                if (dend <= index) {
                    return null;
                }
                // diff is how far the fraction would go past five digits after this edit. With
                // "1.2345" typing "6" gives 4+1-5=0 and is kept, making "1.23456"; typing "7" next
                // gives 5+1-5=1, so the one-character source is cut to nothing.
                int diff = dVal.length() + 1 - 5;
                // 这里用于判断.后面的字符串的长度，超出时截掉多余的输入
                if (diff > 0) {
                    // The LengthFilter(6) set after this filter still caps the whole text at six
                    // characters.
                    return source.subSequence(start, end - diff);
                }
            }
            return null;
        }

    };

    /**
     * Loads the full order after the header is filled from the intent; success replaces the
     * product name and fills the material list.
     */
    private OrderInfoTask orderTask = new OrderInfoTask() {

        @Override
        public void onSuccess(OrderInfoVo orderInfoVo) {
            // A null result leaves the header as it was filled from the intent.
            if (orderInfoVo != null) {
                showProductInfo(orderInfoVo.getOrderMaterialInfoList());
                tvOrderProductName.setText(orderInfoVo.getProductName());
            }
        }
    };

    /**
     * submit configures this task through its setters, and it runs only from the confirm dialog's
     * OK button.
     */
    private MeasureSubmitTask measureSubmitTask = new MeasureSubmitTask() {

        @Override
        public void onStart() {
            // Hiding the submit button while the request runs keeps the same data from being sent
            // twice.
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(Boolean isSubmit) {
            showLoginProgressBar(false);
            // A false result means the server refused the submission; its description is shown in
            // a red banner.
            if (!isSubmit) {
                showMsg(getResDesc(), R.color.red);
            } else {
                // A blank server description falls back to the app's own success text.
                String msg = TextUtils.isEmpty(getResDesc()) ? getString(R.string.submit_success) : getResDesc();
                Toasty.success(MeasureSubmitActivity.this, msg, Toast.LENGTH_SHORT, true).show();
                // The line above re-enabled the button, so it is disabled again to block a second
                // submit during the delay before closing.
                btnSubmit.setEnabled(false);
                // A background thread waits 2.5 seconds so the success toast can be seen before
                // the screen closes.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(2500);
                        } catch (InterruptedException e) {

                        } finally {
                            // finish sits in finally so the screen closes even if the sleep is
                            // interrupted.
                            finish();
                        }
                    }
                }.start();
            }
        }

        @Override
        public void onError(String errorMsg) {
            // Restores the submit button before showing the error so the user can try again.
            showLoginProgressBar(false);
            showMsg(errorMsg, R.color.red);
        }

    };


    /**
     * ButterKnife.bind must run before setupToolbar and getBundleData, since both use bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.measure_activity_submit);
        ButterKnife.bind(this);
        setupToolbar();
        getBundleData();
    }


    /**
     * The base activity provides the toolbar, which shows a back icon and hides its exit button on
     * this screen.
     */
    void setupToolbar() {
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.measure_submit));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        //toolbar的返回按钮，关闭当前页面
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Reads the order passed under "bundle_data_order_info". A missing extra or a null parcel
     * shows a data error and closes the screen, and the return skips all setup.
     */
    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("bundle_data_order_info")) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        OrderListInfo info = bundle.getParcelable("bundle_data_order_info");
        orderInfoVo = info;
        if (info == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // 日期
        tvOrderDate.setText(info.getPeszTime());
        // 编号
        tvOrderNumber.setText(orderInfoVo.getOrderNo());
        // 客户
        tvOrderCustomer.setText(orderInfoVo.getCustomerInfo());
        // 客户电话
        tvOrderPhone.setText(orderInfoVo.getCustomerPhone());
        // 产品名称
        tvOrderProductName.setText(orderInfoVo.getProductName());
        // 业绩部门
        tvOrderPerformanceDepartment.setText(orderInfoVo.getAchievementDept());
        // 业绩人员
        tvOrderPerformanceName.setText(orderInfoVo.getAchievementUser());
        // 付款客户
        tvOrderPayCustomer.setText(orderInfoVo.getPayCustomer());
        // 公司备注
        tvOrderCompanyRemark.setText(orderInfoVo.getRemark());
        //设置流程状态
        int status = orderInfoVo.getFlowStatus();
        // The status text depends on both the flow status and the sale status.
        int saleStatus = orderInfoVo.getSaleStatus();
        tvOrderState.setText(OrderFlowStatus.getFlowStatusDesc(status, saleStatus));
        // 初始化控件
        initWidget();
        // The order id and flow id must be set before execPostJson, so the request is only started
        // after the header is filled.
        orderTask.setOrderId(orderInfoVo.getId());
        orderTask.setFlowId(orderInfoVo.getFlowId());
        orderTask.execPostJson();
    }

    /**
     * 初始化控件
     */
    void initWidget() {
        //规格品牌
        String[] list1 = getResources().getStringArray(R.array.measure_ground_cage_array);
        // All five ground cage spinners share one item array. The listener is this activity, whose
        // onItemSelected has an empty body, so nothing happens when an item is picked.
        spGroundCage.setItems(list1);
        spGroundCage.setOnItemSelectedListener(this);
        spGroundCage1.setItems(list1);
        spGroundCage1.setOnItemSelectedListener(this);
        spGroundCage2.setItems(list1);
        spGroundCage2.setOnItemSelectedListener(this);
        spGroundCage3.setItems(list1);
        spGroundCage3.setOnItemSelectedListener(this);
        spGroundCage4.setItems(list1);
        spGroundCage4.setOnItemSelectedListener(this);

        // The five mat treasure spinners likewise share one item array.
        String[] list2 = getResources().getStringArray(R.array.measure_mat_treasure_array);
        spMatTreasure.setItems(list2);
        spMatTreasure.setOnItemSelectedListener(this);
        spMatTreasure1.setItems(list2);
        spMatTreasure1.setOnItemSelectedListener(this);
        spMatTreasure2.setItems(list2);
        spMatTreasure2.setOnItemSelectedListener(this);
        spMatTreasure3.setItems(list2);
        spMatTreasure3.setOnItemSelectedListener(this);
        spMatTreasure4.setItems(list2);
        spMatTreasure4.setOnItemSelectedListener(this);

        // 是否复测
        String[] list6 = getResources().getStringArray(R.array.measure_again_array);
        // Submit compares this spinner's displayed text with fixed strings, so the array and those
        // strings must match.
        spMeasureAgain.setItems(list6);
        spMeasureAgain.setOnItemSelectedListener(this);

        //初始化图片选择控件
        photoTestStatisticsSheet.setDelegate(this);
        // Without a delegate, taps on the add, delete and item cells would not reach this
        // activity.
        photoUploadImage.setDelegate(this);
        //限制小数位数和输入长度
        etFloorArea.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(6)});
        // The shared decimal filter runs first, then LengthFilter(6); area, ground cage and floor
        // line fields all get both.
        etFloorArea1.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(6)});
        etFloorArea2.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(6)});
        etFloorArea3.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(6)});
        etFloorArea4.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(6)});
        etGroundCage.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(6)});
        etGroundCage1.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(6)});
        etGroundCage2.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(6)});
        etGroundCage3.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(6)});
        etGroundCage4.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(6)});
        etFloorLine.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(6)});
        etFloorLine1.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(6)});
        etFloorLine2.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(6)});
        etFloorLine3.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(6)});
        etFloorLine4.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(6)});
        // Mat treasure fields get only the six-character cap, with no limit on decimal places.
        etMatTreasure.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etMatTreasure1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etMatTreasure2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etMatTreasure3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etMatTreasure4.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    /**
     * 设置产品的文本
     *
     * @param infoVoList
     */
    void showProductInfo(List<OrderMaterialInfoVo> infoVoList) {
        // A null or empty list leaves the material text unchanged.
        if (infoVoList == null || infoVoList.size() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        OrderMaterialInfoVo infoVo;
        final int all = infoVoList.size();
        // i is increased inside the check below, so a newline goes between entries but not after
        // the last. Two materials give "A  s1\nB  s2".
        for (int i = 0; i < infoVoList.size(); ) {
            infoVo = infoVoList.get(i);
            sb.append(infoVo.getMaterialName()).append("  ");
            sb.append(infoVo.getMaterialSpec());
            // Logs the position and total on each pass.
            LogUtils.e(i + ":" + all);
            if (++i != all) {
                sb.append("\n");
            }
        }
        tvOrderMaterialName.setText(sb.toString());
    }

    /**
     * 设置按钮的状态
     * show 为 true 则显示进度条， 否则显示提交按钮
     *
     * @param show
     */
    private void showLoginProgressBar(boolean show) {
        // true shows the spinner in place of a disabled, hidden button; false brings the button
        // back and enables it.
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
     * 显示消息
     *
     * @param description 描述信息
     * @param color       背景颜色
     */
    void showMsg(String description, int color) {
        // The color argument is passed straight to the banner; callers here pass a color resource
        // id.
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(description)
                .setBackgroundColor(color)
                .show();
    }

    /**
     * Only the expandable header is bound to this handler.
     */
    @OnClick({R.id.layout_expandable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_expandable:
                //点击标题
                expandableOrderInfo.toggle();
                //显示隐藏
                if (expandableOrderInfo.isExpanded()) {
                    Drawable croot = getResources().getDrawable(R.drawable.ic_top);
                    croot.setBounds(0, 0, croot.getMinimumWidth(), croot.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, croot, null);
                } else {
                    Drawable croot = getResources().getDrawable(R.drawable.ms__arrow);
                    croot.setBounds(0, 0, croot.getMinimumWidth(), croot.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, croot, null);
                }
                // The label text is chosen from the same expanded state as the icon.
                tvArrow.setText(getString(expandableOrderInfo.isExpanded() ? R.string.s_q : R.string.z_k));
                break;
        }
    }


    /**
     * 检测结果输入提交
     */
    void submit() {
        // Each call collects a main field and its four optional rows into one string.
        String floorArea = MeasureHelper.getFiveEditArray(etFloorArea, etFloorArea1, etFloorArea2, etFloorArea3, etFloorArea4);
        String footLine = MeasureHelper.getFiveEditArray(etFloorLine, etFloorLine1, etFloorLine2, etFloorLine3, etFloorLine4);
        // The spec JSON is built from this activity's views by MeasureHelper.
        String measureSpecJson = MeasureHelper.getMeasureSpecVoList(this, this);
        String layeringDzj = etLayeringStraightAngleBig.getText().toString().trim();
        String layeringXzj = etLayeringStraightAngleSmall.getText().toString().trim();
        String layeringPk = etLayeringFlat.getText().toString().trim();
        String remark = etMeasureRemark.getText().toString().trim();

        String isRetest = spMeasureAgain.getText().toString();
        // The placeholder text maps to an empty string, the text for yes maps to "1", and any
        // other text maps to "0".
        isRetest = "请选择".equals(isRetest) ? "" : "是".equals(isRetest) ? "1" : "0";

        // At least one test sheet photo is required; without one nothing is sent.
        if (photoTestStatisticsSheet.getItemCount() == 0 || selectImagePhotoTestList == null) {
            showMsg(getString(R.string.upload_image_sheet), R.color.red);
            return;
        }
        // Each path shown in the grid must have a finished upload. The inner loop scans every
        // ImageHelper, and a later match overwrites an earlier one.
        List<String> testFileList = photoTestStatisticsSheet.getData();
        final int testSize = testFileList.size();
        final int size = selectImagePhotoTestList.size();
        ImageHelper imageHelper;
        int index = 0;
        String[] testArray = new String[testSize];
        for (String path : testFileList) {
            for (int i = 0; i < size; i++) {
                imageHelper = selectImagePhotoTestList.get(i);
                if (path.equals(imageHelper.getResourceLocalPath())) {
                    testArray[index] = imageHelper.getResourceKey();
                }
            }
            // A path with no uploaded key stops the whole submit. With grid [p1, p2] and only p1
            // uploaded as k1, testArray ends as [k1, null] and the message is shown.
            if (testArray[index] == null) {
                showMsg(getString(R.string.upload_image_sheet), R.color.red);
                return;
            }
            index++;
        }
        // Arrays.toString produces text like "[k1, k2]".
        measureSubmitTask.setTestFile(Arrays.toString(testArray));

        //其他照片，每次上传成功都会写入到 selectImagePhotoUploadList 集合中
        if (photoUploadImage.getItemCount() == 0 || selectImagePhotoUploadList == null) {
            showMsg(getString(R.string.upload_image_hint), R.color.red);
            return;
        }

        // photoIndex follows the grid order, so keys stay in the order shown even after the user
        // drags photos around.
        int photoIndex = 0;
        List<String> dataImageList = photoUploadImage.getData();
        final int imageSize = dataImageList.size();
        final int imageSize2 = selectImagePhotoUploadList.size();
        String[] fileArray = new String[imageSize];
        for (String path : dataImageList) {
            for (int i = 0; i < imageSize2; i++) {
                imageHelper = selectImagePhotoUploadList.get(i);
                if (path.equals(imageHelper.getResourceLocalPath())) {
                    fileArray[photoIndex] = imageHelper.getResourceKey();
                }
            }
            // Stops while any grid path still has no uploaded key, for example when its upload has
            // not come back yet.
            if (fileArray[photoIndex] == null) {
                showMsg(getString(R.string.upload_image_hint), R.color.red);
                return;
            }
            photoIndex++;
        }
        measureSubmitTask.setFileUrls(Arrays.toString(fileArray));
        // Every setter is called on each submit, so values left by a cancelled dialog are
        // overwritten next time.
        measureSubmitTask.setFloorArea(floorArea);
        measureSubmitTask.setFlowId(orderInfoVo.getFlowId());
        measureSubmitTask.setIsRetest(isRetest);
        measureSubmitTask.setMeasureSpecJson(measureSpecJson);
        measureSubmitTask.setLayeringDzj(layeringDzj);
        measureSubmitTask.setLayeringPk(layeringPk);
        measureSubmitTask.setLayeringXzj(layeringXzj);
        measureSubmitTask.setRemark(remark);
        measureSubmitTask.setFootLine(footLine);
        // Nothing is sent here; the request only starts when the dialog's OK button is pressed.
        submitDialog();
    }

    /**
     * 提交订单
     */
    public void submitDialog() {
        // The dialog uses a custom layout, with fixed content and button labels.
        final AlertDialog dialogMsg = new AlertDialog.Builder(MeasureSubmitActivity.this).create();
        // Touches outside the dialog do nothing, so only the dialog's own controls can close it.
        dialogMsg.setCanceledOnTouchOutside(false);
        View dialogView = View.inflate(this, R.layout.dialog_ios_style_tips, null);
        //设置背景透明
        dialogMsg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogMsg.setView(dialogView);
        final Button btnCancel = dialogView.findViewById(R.id.btn_dialog_cancel);
        Button btnOk = dialogView.findViewById(R.id.btn_dialog_ok);
        ImageView imgLowerClose = dialogView.findViewById(R.id.btn_back);
        ImageView imgUpClose = dialogView.findViewById(R.id.btn_close);
        TextView tvContent = dialogView.findViewById(R.id.tv_dialog_content);
        TextView tvTitle = dialogView.findViewById(R.id.tv_dialog_title);
        tvContent.setText(getString(R.string.submit_order_content));
        btnCancel.setText(getString(R.string.cancel));
        btnOk.setText(getString(R.string.submit_order_content_ok));
        //用后退意味着取消
        imgLowerClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon, the close icon and Cancel each only dismiss the dialog, leaving
                // the task set up but not started.
                dialogMsg.dismiss();
            }
        });
        imgUpClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMsg.dismiss();
            }
        });
        //取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMsg.dismiss();
            }
        });
        //确定
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, and the task's onStart then
                // switches to the progress bar.
                dialogMsg.dismiss();
                measureSubmitTask.execPostJson();
            }
        });
        dialogMsg.show();
    }


    /**
     * One handler takes the add and delete icons of all four row groups, plus the group switch,
     * submit and phone taps.
     */
    @OnClick({R.id.btn_change, R.id.btn_submit, R.id.tv_order_phone,
            R.id.iv_floor_area_add, R.id.iv_floor_area_delete_1, R.id.iv_floor_area_delete_2,
            R.id.iv_floor_area_delete_3, R.id.iv_floor_area_delete_4,
            R.id.iv_floor_line_add, R.id.iv_floor_line_delete_1, R.id.iv_floor_line_delete_2,
            R.id.iv_floor_line_delete_3, R.id.iv_floor_line_delete_4,
            R.id.iv_ground_cage_add, R.id.iv_ground_cage_delete_1, R.id.iv_ground_cage_delete_2,
            R.id.iv_ground_cage_delete_3, R.id.iv_ground_cage_delete_4,
            R.id.iv_mat_treasure_add, R.id.iv_mat_treasure_delete_1, R.id.iv_mat_treasure_delete_2,
            R.id.iv_mat_treasure_delete_3, R.id.iv_mat_treasure_delete_4

    })
    public void onClick(View view) {
        // Dispatch is by view id; any id not listed here does nothing.
        switch (view.getId()) {
            // 地坪面积
            case R.id.iv_floor_area_add:
                // The add icon hands all four optional layouts to MeasureHelper, which decides
                // what changes.
                MeasureHelper.showOrGoneLayout(layoutFloorArea1, layoutFloorArea2, layoutFloorArea3, layoutFloorArea4);
                break;
            case R.id.iv_floor_area_delete_1:
                // Each delete passes its row's layout together with that row's own edit field.
                MeasureHelper.deleteEdit(layoutFloorArea1, etFloorArea1);
                break;
            case R.id.iv_floor_area_delete_2:
                MeasureHelper.deleteEdit(layoutFloorArea2, etFloorArea2);
                break;
            case R.id.iv_floor_area_delete_3:
                MeasureHelper.deleteEdit(layoutFloorArea3, etFloorArea3);
                break;
            case R.id.iv_floor_area_delete_4:
                MeasureHelper.deleteEdit(layoutFloorArea4, etFloorArea4);
                break;
            // 踢脚线
            case R.id.iv_floor_line_add:
                MeasureHelper.showOrGoneLayout(layoutFloorLine1, layoutFloorLine2, layoutFloorLine3, layoutFloorLine4);
                break;
            case R.id.iv_floor_line_delete_1:
                MeasureHelper.deleteEdit(layoutFloorLine1, etFloorLine1);
                break;
            case R.id.iv_floor_line_delete_2:
                MeasureHelper.deleteEdit(layoutFloorLine2, etFloorLine2);
                break;
            case R.id.iv_floor_line_delete_3:
                MeasureHelper.deleteEdit(layoutFloorLine3, etFloorLine3);
                break;
            case R.id.iv_floor_line_delete_4:
                MeasureHelper.deleteEdit(layoutFloorLine4, etFloorLine4);
                break;
            // 地坪
            case R.id.iv_ground_cage_add:
                MeasureHelper.showOrGoneLayout(layoutGroundCage1, layoutGroundCage2, layoutGroundCage3, layoutGroundCage4);
                break;
            case R.id.iv_ground_cage_delete_1:
                // Ground cage and mat treasure rows also hold a spinner, so deleteSpinnerAndEdit
                // receives the spinner too.
                MeasureHelper.deleteSpinnerAndEdit(layoutGroundCage1, spGroundCage1, etGroundCage1);
                break;
            case R.id.iv_ground_cage_delete_2:
                MeasureHelper.deleteSpinnerAndEdit(layoutGroundCage2, spGroundCage2, etGroundCage2);
                break;
            case R.id.iv_ground_cage_delete_3:
                MeasureHelper.deleteSpinnerAndEdit(layoutGroundCage3, spGroundCage3, etGroundCage3);
                break;
            case R.id.iv_ground_cage_delete_4:
                MeasureHelper.deleteSpinnerAndEdit(layoutGroundCage4, spGroundCage4, etGroundCage4);
                break;
            // 石材
            case R.id.iv_mat_treasure_add:
                MeasureHelper.showOrGoneLayout(layoutMatTreasure1, layoutMatTreasure2, layoutMatTreasure3, layoutMatTreasure4);
                break;
            case R.id.iv_mat_treasure_delete_1:
                MeasureHelper.deleteSpinnerAndEdit(layoutMatTreasure1, spMatTreasure1, etMatTreasure1);
                break;
            case R.id.iv_mat_treasure_delete_2:
                MeasureHelper.deleteSpinnerAndEdit(layoutMatTreasure2, spMatTreasure2, etMatTreasure2);
                break;
            case R.id.iv_mat_treasure_delete_3:
                MeasureHelper.deleteSpinnerAndEdit(layoutMatTreasure3, spMatTreasure3, etMatTreasure3);
                break;
            case R.id.iv_mat_treasure_delete_4:
                MeasureHelper.deleteSpinnerAndEdit(layoutMatTreasure4, spMatTreasure4, etMatTreasure4);
                break;
            // 切换石材和地拼
            case R.id.btn_change:
                // Swaps which of the ground cage and mat treasure groups is shown.
                changeGroundCageOrMat();
                break;
            case R.id.btn_submit:
                submit();
                break;
            // 打电话
            case R.id.tv_order_phone:
                // The number is taken from the displayed text, trimmed, and passed with this
                // activity to OrderCallPhone.
                OrderCallPhone.callPhone(tvOrderPhone.getText().toString().trim(), this);
                break;
        }
    }

    /**
     * 修改石材和地拼的显示
     */
    void changeGroundCageOrMat() {
        // The current title decides the switch: if it equals the ground cage string the mat group
        // is shown, and any other title switches back to ground cage.
        String title = tvChange.getText().toString().trim();
        String msgGroundCage = getString(R.string.ground_cage);
        if (msgGroundCage.equals(title)) {
            tvChange.setText(getString(R.string.mat_treasure));
            btnChange.setText(getString(R.string.change_ground_cage));
            layoutMatTreasureAll.setVisibility(View.VISIBLE);
            layoutGroundCageAll.setVisibility(View.GONE);
        } else {
            tvChange.setText(getString(R.string.ground_cage));
            btnChange.setText(getString(R.string.change_mat_treasure));
            layoutMatTreasureAll.setVisibility(View.GONE);
            layoutGroundCageAll.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Spinner picks need no immediate action here.
     */
    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

    }

    /**
     * Reordering needs no bookkeeping, because submit looks up keys by path rather than by
     * position.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }


    /*********************************************************************************
     *                                                                               *
     * 图片选择器相关代码                                                            *
     *                                                                               *
     *********************************************************************************/


    /**
     * 选择图片
     *
     * @param sortableNinePhotoLayout
     * @param view
     * @param position
     * @param models
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // 调用相册选择图片
        choiceNinePhotoLayout = sortableNinePhotoLayout;
        // The grid is stored first, because choicePhotoWrapper may run again later from the
        // permission callback and reads the stored grid then to pick the request code and count.
        choicePhotoWrapper();
    }


    /**
     * 删除本地的照片，同时将集合中的图片数据删除
     *
     * @param sortableNinePhotoLayout
     * @param view
     * @param position
     * @param model
     * @param models
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // 删除本地的照片
        sortableNinePhotoLayout.removeItem(position);
        // The item leaves the grid before its upload record is removed from the list.
        ImageHelper imageHelper;
        // 同时移除选中的图片，以免下次上传时会多上传已经删除了的图片
        switch (sortableNinePhotoLayout.getId()) {
            // 工程资料
            case R.id.photo_test_statistics_sheet:
                // The grid's tag holds the request code set in photoAddMoreData, which is the
                // resource tag the stored helpers carry.
                imageHelper = new ImageHelper((int) sortableNinePhotoLayout.getTag(), model);
                ImageUtils.deleteImage(imageHelper, selectImagePhotoTestList);
                break;
            // 其他照片
            case R.id.photo_upload_image:
                imageHelper = new ImageHelper((int) sortableNinePhotoLayout.getTag(), model);
                ImageUtils.deleteImage(imageHelper, selectImagePhotoUploadList);
                break;
            default:
                break;
        }
    }


    /**
     * 点击图片的时候会跳转到另外一个显示大图的页面
     *
     * @param sortableNinePhotoLayout
     * @param view
     * @param position
     * @param model
     * @param models
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
                                     int position, String model, ArrayList<String> models) {
        // The defaults apply only if the grid id matches neither case; the request code picks
        // which grid the preview result replaces.
        int requestCodePhotoPicker = 0;
        int maxChooseCount = 5;
        switch (sortableNinePhotoLayout.getId()) {
            case R.id.photo_test_statistics_sheet:
                requestCodePhotoPicker = REQUEST_PREVIEW_TEST;
                maxChooseCount = photoTestStatisticsSheet.getMaxItemCount();
                break;
            case R.id.photo_upload_image:
                requestCodePhotoPicker = REQUEST_PREVIEW_UPLOAD;
                maxChooseCount = photoUploadImage.getMaxItemCount();
                break;
        }
        // The same paths are both previewed and preselected, so unselecting a photo in the preview
        // removes it once the result comes back.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(maxChooseCount) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        // The result comes back in onActivityResult under the preview request code.
        startActivityForResult(photoPickerPreviewIntent, requestCodePhotoPicker);
    }


    /**
     * EasyPermissions calls this method again after request code 1 is fully granted, so the picker
     * opens without a second tap.
     */
    @AfterPermissionGranted(1)
    private void choicePhotoWrapper() {
        // SD卡读写权限 和 摄像头权限
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        // Without both permissions, the request is made and the method returns; the annotation
        // resumes it after the grant.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 1, perms);
            return;
        }

        // 拍照后照片的存放目录
        File takePhotoDir = new File(FileUtils.getImagePath());
        // The defaults apply only when choiceNinePhotoLayout is neither grid.
        int maxChooseCount = 5;
        int requestCodePhotoPicker = 0;
        switch (choiceNinePhotoLayout.getId()) {
            // 工程资料
            case R.id.photo_test_statistics_sheet:
                requestCodePhotoPicker = REQUEST_PHOTO_TEST;
                // Only the free slots can be picked: a grid allowing 9 that holds 3 lets the
                // picker choose 6.
                maxChooseCount = photoTestStatisticsSheet.getMaxItemCount() - photoTestStatisticsSheet.getItemCount();
                break;
            // 其他照片
            case R.id.photo_upload_image:
                requestCodePhotoPicker = REQUEST_PHOTO_UPLOAD;
                maxChooseCount = photoUploadImage.getMaxItemCount() - photoUploadImage.getItemCount();
                break;
            default:
                break;
        }

        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(maxChooseCount) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合，可以传 null
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        // Picked photos arrive in onActivityResult under REQUEST_PHOTO_TEST or
        // REQUEST_PHOTO_UPLOAD.
        startActivityForResult(photoPickerIntent, requestCodePhotoPicker);

    }

    /**
     * Grants need no handling here, because the annotation reruns choicePhotoWrapper.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo permission request, code 1, shows the denial toast.
        if (requestCode != 1) {
            return;
        }
        Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Passing the result to EasyPermissions is what fires the grant and deny callbacks and the
     * annotated rerun.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * The three branches are: a new pick to upload, a preview of test sheets, and a preview of
     * other photos.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e(resultCode + "/" + requestCode);
        // 选择照片之后的返回
        List<ImageHelper> itemImageHelperList;
        // Only successful results from the two picker codes reach the upload path.
        if (resultCode == RESULT_OK &&
                (requestCode == REQUEST_PHOTO_TEST || requestCode == REQUEST_PHOTO_UPLOAD)) {
            // The switch below replaces this empty list with the matching upload list, which is
            // what hasImage checks against.
            itemImageHelperList = new ArrayList<>();
            ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            switch (requestCode) {
                // 工程资料
                case REQUEST_PHOTO_TEST:
                    itemImageHelperList = selectImagePhotoTestList;
                    break;
                // 其他照片
                case REQUEST_PHOTO_UPLOAD:
                    itemImageHelperList = selectImagePhotoUploadList;
                    break;
                default:
                    break;
            }
            // An empty pick returns early, leaving both the grid and the lists unchanged.
            final int size = photos.size();
            // 如果没有数据直接返回
            if (size == 0) {
                return;
            }
            String uri;
            byte[] itemImageBytes;
            for (int i = 0; i < size; i++) {
                uri = photos.get(i);
                // 压缩图片到本地
                itemImageBytes = BitmapUtils.compressedImage(uri);
                BitmapUtils.getFileFromBytes(itemImageBytes, uri);
                // The request code becomes the helper's resource tag, so the handler can route the
                // upload result later.
                ImageHelper itemImageHelper = ImageUtils.getUploadImageInfo(requestCode, uri);
                // 判断图片信息是否存在
                if (!ImageUtils.hasImage(itemImageHelper, itemImageHelperList)) {
                    // Each photo gets its own thread, so uploads run in parallel and may finish in
                    // any order.
                    PhotoUploadThread thread = new PhotoUploadThread(itemImageHelper);
                    thread.start();
                }
            }
            // The grid is updated after all uploads have started, so the picked paths show at
            // once.
            photoAddMoreData(requestCode, photos);
        } else if (requestCode == REQUEST_PREVIEW_TEST) {
            // 预览界面触发的事件，在这里直接就是删除了之后的图片地址集合
            ArrayList<String> photos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            // The preview returns the photos the user kept, which replace the grid; the upload
            // lists stay as they are, since submit looks up keys only for paths still in the grid.
            photoTestStatisticsSheet.setData(photos);
        } else if (requestCode == REQUEST_PREVIEW_UPLOAD) {
            ArrayList<String> photos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            photoUploadImage.setData(photos);
        }
    }


    /**
     * 更新集合
     *
     * @param requestCode 请求码
     * @param photos      图片的集合
     */
    void photoAddMoreData(int requestCode, ArrayList<String> photos) {
        // Any code other than the two picker codes leaves both grids unchanged.
        switch (requestCode) {
            // 工程资料
            case REQUEST_PHOTO_TEST:
                // Setting the tag before adding is what lets onClickDeleteNinePhotoItem cast it to
                // an int later.
                photoTestStatisticsSheet.setTag(requestCode);
                photoTestStatisticsSheet.addMoreData(photos);
                break;
            // 其他照片
            case REQUEST_PHOTO_UPLOAD:
                photoUploadImage.setTag(requestCode);
                photoUploadImage.addMoreData(photos);
                break;
            default:
                break;
        }
    }


    /**
     * 开启单独的线程上传图片，上传结果通过 handler 写入对应的集合
     */
    public class PhotoUploadThread extends Thread {
        /**
         * This is the local photo description to upload; the returned helper, not this one, is
         * what the handler stores.
         */
        private ImageHelper m_professionImage;

        public PhotoUploadThread(ImageHelper professionImage) {
            m_professionImage = professionImage;
        }

        @Override
        public void run() {
            // The lock is this thread object, which no other thread uses, so it does not order
            // separate uploads.
            synchronized (this) {
                ImageUploadTask task = new ImageUploadTask() {
                    @Override
                    public void onSuccess(ImageHelper imageHelper) {
                        // Results go through the handler, so the lists are only changed on the
                        // thread that created it, the main thread that builds this activity. The
                        // handler drops a null helper.
                        if (getResCode() != 0 || imageHelper != null) {
                            Message msg = handler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("professionImage", imageHelper);
                            // what is set to 1, but the handler reads only the bundle.
                            msg.what = 1;
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }
                    }
                };
                // The local photo goes to the task before the request starts.
                task.setImageFile(m_professionImage);
                task.execPostJson();
            }
        }
    }

    /**
     * 处理图片上传的结果，按资源标记加入对应的集合
     */
    Handler handler = new Handler(new Handler.Callback() {

        // A null helper is ignored; otherwise the resource tag picks the list, and unknown tags
        // are dropped.
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            ImageHelper imageHelper = bundle.getParcelable("professionImage");
            if (imageHelper == null) {
                return false;
            }
            int tag = imageHelper.getResourceTag();
            switch (tag) {
                // 工程资料
                case REQUEST_PHOTO_TEST:
                    // Adding here is what lets submit find this photo's key by its local path.
                    selectImagePhotoTestList.add(imageHelper);
                    break;
                // 其他照片
                case REQUEST_PHOTO_UPLOAD:
                    selectImagePhotoUploadList.add(imageHelper);
                    break;
                default:
                    break;
            }
            // Returning false after storing the helper does not change the outcome here, since
            // this Handler has no handleMessage override of its own.
            return false;
        }
    });


}
