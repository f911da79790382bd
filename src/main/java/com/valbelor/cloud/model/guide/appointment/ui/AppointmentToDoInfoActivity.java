/*
 * Shows one order passed in the launching intent, lets the user pick a reservation date, and
 * submits an appointment for it. Creation fills the order summary and starts two requests: an
 * order-detail request that fills the stage photo grids and the material list, and a count request
 * that chains into a dictionary request to work out the remaining slots kept in booked. Picking a
 * date in the time picker reruns the count chain for that date. submit checks the chosen date
 * against booked and a seven-day window, then loads the submit task, which a confirmation dialog
 * fires. The fields flowStatus, appointmentCount and booked carry state between these callbacks.
 */
package com.valbelor.cloud.model.guide.appointment.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.valbelor.cloud.base.utils.DateUtils;
import com.valbelor.cloud.model.guide.appointment.mgr.AppointmentCountTask;
import com.valbelor.cloud.model.guide.appointment.mgr.AppointmentInfoTask;
import com.valbelor.cloud.model.guide.appointment.mgr.AppointmentSubmitTask;
import com.valbelor.cloud.model.guide.appointment.vo.AppointementCount;
import com.valbelor.cloud.model.order.mgr.OrderCallPhone;
import com.valbelor.cloud.model.order.mgr.OrderFlowStatus;
import com.valbelor.cloud.model.order.vo.OrderFlowListVo;
import com.valbelor.cloud.model.order.vo.OrderInfoVo;
import com.valbelor.cloud.model.order.vo.OrderListInfo;
import com.valbelor.cloud.model.order.vo.OrderMaterialInfoVo;
import com.valbelor.cloud.model.sysdict.mgr.GetSysDictDataTask;
import com.valbelor.cloud.model.sysdict.vo.SysDictDataVo;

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
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the delegate for all five photo grids, which getBundleData registers, and as the
 * permission callback target. Only item taps do visible work: they open a preview.
 */
public class AppointmentToDoInfoActivity extends BaseActivityElevationNo implements EasyPermissions.PermissionCallbacks,
        BGASortableNinePhotoLayout.Delegate {

    /**
     * Collapsible order-detail panel. The layout_expandable click toggles it and updates the icon
     * and text of tvArrow to match.
     */
    @BindView(R.id.expandable_order_info)
    ExpandableLayout expandableOrderInfo;
    @BindView(R.id.tv_arrow)
    TextView tvArrow;

    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_customer)
    TextView tvOrderCustomer;
    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;
    @BindView(R.id.tv_order_performance_department)
    TextView tvOrderPerformanceDepartment;
    @BindView(R.id.tv_order_performance_name)
    TextView tvOrderPerformanceName;
    @BindView(R.id.tv_order_product_name)
    TextView tvOrderProductName;
    @BindView(R.id.tv_order_material_name)
    TextView tvOrderMaterialName;
    @BindView(R.id.tv_order_pay_customer)
    TextView tvOrderPayCustomer;
    @BindView(R.id.tv_order_company_remark)
    TextView tvOrderCompanyRemark;

    /**
     * Row holding the reservation date. It is hidden when flowStatus is 5, and submit skips its
     * date checks in that case.
     */
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.tv_reservation_time)
    TextView tvReservationTime;
    @BindView(R.id.tv_reservation_time_label)
    TextView tvReservationTimeLabel;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Each stage has a container and a grid. showMeasureImage makes the container visible and
     * appends downloaded files to the grid.
     */
    @BindView(R.id.layout_measure_image)
    LinearLayout layoutMeasurePhotoImage;
    @BindView(R.id.bga_measure_image)
    BGASortableNinePhotoLayout bgMeasurePhotoImage;

    @BindView(R.id.layout_delivery_image)
    LinearLayout layoutDeliveryPhotoImage;
    @BindView(R.id.bga_delivery_image)
    BGASortableNinePhotoLayout bgDeliveryPhotoImage;

    @BindView(R.id.layout_install_image)
    LinearLayout layoutInstallPhotoImage;
    @BindView(R.id.bga_install_image)
    BGASortableNinePhotoLayout bgInstallPhotoImage;

    @BindView(R.id.layout_retreat_image)
    LinearLayout layoutRetreatPhotoImage;
    @BindView(R.id.bga_retreat_image)
    BGASortableNinePhotoLayout bgRetreatPhotoImage;

    @BindView(R.id.layout_after_image)
    LinearLayout layoutAfterPhotoImage;
    @BindView(R.id.bga_after_image)
    BGASortableNinePhotoLayout bgAfterPhotoImage;

    @BindView(R.id.layout_order_image)
    LinearLayout layoutOrderImage;

    /**
     * Notice text and spinner for the count and dictionary requests. Both requests' callbacks
     * update them.
     */
    @BindView(R.id.tv_reservation_notice)
    TextView tvReservationNotice;
    @BindView(R.id.pb_reservation)
    ProgressBar pbReservation;

    /**
     * Remaining slots for the selected date: the dictionary total minus appointmentCount, floored
     * at 0. For example, a total of "10" with 3 booked gives 7, while 12 booked gives -2, which is
     * stored as 0.
     */
    int booked = 0;
    /**
     * Bookings already made on the selected date. The count callback sets it before it starts the
     * dictionary request that reads it.
     */
    int appointmentCount = 0;

    /**
     * Copied from the order in getBundleData. It chooses the visible photo stages, the dictionary
     * code, the stage labels, and whether submit checks dates.
     */
    int flowStatus;

    /**
     * The order from the intent extras, or null when they were missing. onClick checks it before
     * submit dereferences it.
     */
    private OrderListInfo orderInfoVo;
    private TimePickerView timePickerView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appointment_activity_to_do_info);
        setupToolbar();
        // On bad extras this finishes the activity and returns before any request starts, but the
        // picker below is still built.
        getBundleData();
        // The picker spans today through today plus 6 days. For example, opened on the 10th it
        // allows the 10th to the 16th.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DATE, 6);
        initTimePicker(startDate, endDate);
    }

    @Override
    protected void onDestroy() {
        // clear disposes every image-download subscription, so no file is appended to a grid after
        // the activity is gone.
        disposables.clear();
        super.onDestroy();
    }


    void setupToolbar() {
        getBtnExitApp().setVisibility(View.GONE);

        getToolbarCenterTitle().setText(getString(R.string.to_do_list_info));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads the order parcelable, writes its fields into the summary views, sets the default date,
     * wires the grid delegates and starts the count and detail requests.
     */
    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // A missing key or a null parcel shows the error toast and finishes. No view is filled and
        // no request is sent.
        if (bundle == null || !bundle.containsKey("bundle_data_order_info")) {
            Toast.makeText(AppointmentToDoInfoActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        orderInfoVo = bundle.getParcelable("bundle_data_order_info");

        if (orderInfoVo == null) {
            Toast.makeText(AppointmentToDoInfoActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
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

        // Stored in the field because the count, dictionary, flow and submit code all read it
        // later.
        flowStatus = orderInfoVo.getFlowStatus();
        int saleStatus = orderInfoVo.getSaleStatus();

        tvOrderState.setText(OrderFlowStatus.getFlowStatusDesc(flowStatus, saleStatus));

        layoutTime.setVisibility(5 == flowStatus ? View.GONE : View.VISIBLE);

        // The label text is the stage title from OrderFlowStatus put into the reservation_time
        // format string.
        String reservationTime = String.format(getString(R.string.reservation_time),
                OrderFlowStatus.getFlowStatusTitle(flowStatus));

        tvReservationTimeLabel.setText(reservationTime);

        // The count request's success starts the dictionary request, so booked is only set after
        // both succeed.
        appointmentCountTask.setFlowStatus(flowStatus);
        appointmentCountTask.execPostJson();

        // Defaults to today as yyyy/MM/dd. The count callback compares with the same text and
        // submit parses it back.
        tvReservationTime.setText(DateUtils.formatDateTime(DateUtils.gainCurrentDate(), "yyyy/MM/dd"));

        bgMeasurePhotoImage.setDelegate(this);
        bgDeliveryPhotoImage.setDelegate(this);
        bgInstallPhotoImage.setDelegate(this);
        bgRetreatPhotoImage.setDelegate(this);
        bgAfterPhotoImage.setDelegate(this);
        // Detail request. Its success feeds showFlowInfo and showProductInfo.
        orderInfoTask.setOrderId(orderInfoVo.getId());
        orderInfoTask.execPostJson();
    }

    /**
     * Shows photo stages cumulatively. Status N shows every stage up to N, so status 4 shows
     * measure, delivery and install. Status 1 hides the whole image area, and other values change
     * nothing. A null vo still makes the sections visible, just empty.
     */
    public void showFlowInfo(OrderFlowListVo vo) {
        switch (flowStatus) {
            case 1:

                layoutOrderImage.setVisibility(View.GONE);
                break;
            case 2:

                showMeasureImage(vo == null ? null : vo.getMeasureVoList(), layoutMeasurePhotoImage, bgMeasurePhotoImage);
                break;
            case 3:
                showMeasureImage(vo == null ? null : vo.getMeasureVoList(), layoutMeasurePhotoImage, bgMeasurePhotoImage);
                showMeasureImage(vo == null ? null : vo.getDeliveryVoList(), layoutDeliveryPhotoImage, bgDeliveryPhotoImage);
                break;
            case 4:
                showMeasureImage(vo == null ? null : vo.getMeasureVoList(), layoutMeasurePhotoImage, bgMeasurePhotoImage);
                showMeasureImage(vo == null ? null : vo.getDeliveryVoList(), layoutDeliveryPhotoImage, bgDeliveryPhotoImage);
                showMeasureImage(vo == null ? null : vo.getInstallVoList(), layoutInstallPhotoImage, bgInstallPhotoImage);
                break;
            case 5:
                showMeasureImage(vo == null ? null : vo.getMeasureVoList(), layoutMeasurePhotoImage, bgMeasurePhotoImage);
                showMeasureImage(vo == null ? null : vo.getDeliveryVoList(), layoutDeliveryPhotoImage, bgDeliveryPhotoImage);
                showMeasureImage(vo == null ? null : vo.getInstallVoList(), layoutInstallPhotoImage, bgInstallPhotoImage);
                showMeasureImage(vo == null ? null : vo.getRetreatVoList(), layoutRetreatPhotoImage, bgRetreatPhotoImage);
                break;
            case 6:
                showMeasureImage(vo == null ? null : vo.getMeasureVoList(), layoutMeasurePhotoImage, bgMeasurePhotoImage);
                showMeasureImage(vo == null ? null : vo.getDeliveryVoList(), layoutDeliveryPhotoImage, bgDeliveryPhotoImage);
                showMeasureImage(vo == null ? null : vo.getInstallVoList(), layoutInstallPhotoImage, bgInstallPhotoImage);
                showMeasureImage(vo == null ? null : vo.getRetreatVoList(), layoutRetreatPhotoImage, bgRetreatPhotoImage);
                showMeasureImage(vo == null ? null : vo.getComplaintVoList(), layoutAfterPhotoImage, bgAfterPhotoImage);
                break;
            default:
                break;
        }
    }

    /**
     * 展示测量图
     */
    void showMeasureImage(List<String> images, LinearLayout layoutPhoto, BGASortableNinePhotoLayout bgaPhoto) {
        // Set visible before the empty check, so a stage with no images still shows an empty
        // section.
        layoutPhoto.setVisibility(View.VISIBLE);
        if (images == null || images.size() == 0) {
            return;
        }

        // Builds one Observable per non-empty name. Each one downloads the file through Glide with
        // a blocking get at a 500 by 500 target, emits the file, and on failure only logs. It
        // completes either way, so one failed image does not stop the rest.
        final List<Observable<File>> observables = new ArrayList<>();
        for (final String image : images) {
            if (TextUtils.isEmpty(image)) {
                continue;
            }
            try {
                Observable<File> observable = Observable.create(new ObservableOnSubscribe<File>() {

                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<File> emitter) throws Exception {
                        try {
                            File file = Glide.with(AppointmentToDoInfoActivity.this)
                                    .load("http://203.0.113.10/file/" + image)
                                    .downloadOnly(500, 500).get();
                            emitter.onNext(file);
                        } catch (Exception e) {
                            LogUtils.e(e.toString());
                        }
                        emitter.onComplete();
                    }

                });
                observables.add(observable);
            } catch (Exception ex) {
                LogUtils.e(ex.toString());
            }
        }

        // subscribeOn moves the blocking Glide calls off the main thread. concatMap passes each
        // file on, one at a time, after a 1 ms delay. observeOn brings delivery back to the main
        // thread for the grid. If every name was empty, the merge completes at once and adds
        // nothing.
        Observable.merge(observables)
                .subscribeOn(Schedulers.io())
                .concatMap(new Function<File, Observable<File>>() {
                    @Override
                    public Observable<File> apply(@io.reactivex.rxjava3.annotations.NonNull File file) throws Throwable {
                        return Observable.just(file).delay(1, TimeUnit.MILLISECONDS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<File>() {

                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        // Adding each subscription lets onDestroy cancel downloads still in
                        // flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull File file) {
                        if (file == null || TextUtils.isEmpty(file.getAbsolutePath())) {
                            return;
                        }
                        // Appends the single local path of each file, so grid order follows
                        // arrival order.
                        bgaPhoto.addMoreData(new ArrayList<String>(Collections.singleton(file.getAbsolutePath())));
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // Download failures are caught and logged inside each source, so only
                        // errors from elsewhere in the chain land here.
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @AfterPermissionGranted(1)
    private void choicePhotoWrapper(BGASortableNinePhotoLayout bgaPhoto, ArrayList<String> models) {

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper(sortableNinePhotoLayout, models);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
    }

    /**
     * Opens the preview on the full list of paths, starting at the tapped position. A null list is
     * ignored.
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (models == null) {
            return;
        }
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(AppointmentToDoInfoActivity.this);
        photoPreviewIntentBuilder.previewPhotos(models).currentPosition(position);
        startActivity(photoPreviewIntentBuilder.build());
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Request code 1 matches the AfterPermissionGranted code above. Other codes are ignored.
        switch (requestCode) {
            case 1:
                Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Writes one line per material as name, two spaces, spec. A null or empty list leaves the
     * previous text, and any exception is swallowed with the view unchanged.
     */
    void showProductInfo(List<OrderMaterialInfoVo> materialInfoVoList) {
        try {
            if (materialInfoVoList == null || materialInfoVoList.size() == 0) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            int index = 0;
            int length = materialInfoVoList.size();
            while (index < materialInfoVoList.size()) {
                OrderMaterialInfoVo materialInfoVo = materialInfoVoList.get(index);
                builder.append(materialInfoVo.getMaterialName());
                builder.append("  ");
                builder.append(materialInfoVo.getMaterialSpec());

                LogUtils.e(index + ":" + length);

                index++;

                // index has already been incremented here, so with 3 materials a newline follows
                // only the first two and there is no trailing newline.
                if (index != length)
                    builder.append("\n");
            }
            tvOrderMaterialName.setText(builder.toString());

        } catch (Exception ex) {
            ;
        }
    }

    /**
     * Builds a date-only picker limited to the given range. Choosing a date writes it as
     * yyyy/MM/dd and reruns the count request, so booked follows the new date. submit calls this
     * again to replace the picker with a corrected range.
     */
    private void initTimePicker(Calendar startDate, Calendar endDate) {
        timePickerView = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvReservationTime.setText(DateUtils.formatDateTime(date, "yyyy/MM/dd"));
                        appointmentCountTask.setFlowStatus(flowStatus);
                        appointmentCountTask.execPostJson();
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setRangDate(startDate, endDate)
                .build();

        // These adjustments apply only when the picker runs as a dialog. A null dialog skips them.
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
                // Slides in from a bottom-anchored full-width window with a 0.3 dim behind it.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);// 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // Preselects the current moment as the picker's shown date.
        timePickerView.setDate(Calendar.getInstance());
    }

    /**
     * Detail callback. Its parameter shadows the orderInfoVo field, so the field keeps the list
     * item from the intent. A null result leaves the sections as they were.
     */
    private AppointmentInfoTask orderInfoTask = new AppointmentInfoTask() {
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
     * Submit request. submit fills its fields, and the confirmation dialog's OK button runs it.
     */
    private AppointmentSubmitTask guideToDoAppointmentTask = new AppointmentSubmitTask() {

        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(Boolean aBoolean) {
            showLoginProgressBar(false);

            // Uses the server's description when present and falls back to the success string.
            String resDesc = TextUtils.isEmpty(getResDesc()) ? getString(R.string.reservation_submit_success_msg)
                    : getResDesc();
            if (aBoolean) {
                Toasty.success(AppointmentToDoInfoActivity.this, resDesc, Toast.LENGTH_SHORT, true).show();
                // Disabling the button blocks a second submit during the wait before closing.
                btnSubmit.setEnabled(false);
                // Sleeps 2500 ms on a background thread. finish sits in finally, so it runs even
                // if the sleep is interrupted.
                new Thread() {// 延时2.5秒后关闭页面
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
            } else {
                // A false result shows the server description in a red alert, and the button is
                // usable again.
                showMsg(getResDesc(), R.color.red);
            }
        }

        @Override
        public void onError(String error) {
            showLoginProgressBar(false);
            showMsg(error, R.color.red);
        }
    };

    /**
     * Swaps the submit button and the spinner. The button is disabled as well as hidden while a
     * request runs.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows a top alert with the fixed notification title, the given text and the given background
     * color argument.
     */
    void showMsg(String msg, int color) {
        Alerter.create(AppointmentToDoInfoActivity.this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(color)
                .show();
    }

    /**
     * Tells the user the allowed date range with a single dismiss button.
     */
    void showLoginErrorDialog(String startDate, String endDate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppointmentToDoInfoActivity.this);
        builder.setTitle(getString(R.string.reservation_time_title));
        builder.setCancelable(true);
        builder.setMessage(String.format(getString(R.string.reservation_time_dialog_message), startDate, endDate));
        builder.setNegativeButton(getString(R.string.i_know), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * 提交
     */
    void submit() {

        // The text is either the picker's yyyy/MM/dd value or the default set in getBundleData.
        // Empty text stops here with a red alert.
        String appointmentTimeDate = tvReservationTime.getText().toString().trim();
        if (TextUtils.isEmpty(appointmentTimeDate)) {
            showMsg(getString(R.string.reservation_time_error_hint), R.color.red);
            return;
        }

        // Status 5 hides the date row and skips both date checks.
        if (5 != flowStatus) {

            // Two windows. If today is the 10th, the first is the 10th to the 16th and the second
            // is the 11th to the 16th; the second is used when today is refused.
            Calendar calendarStart = Calendar.getInstance();
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.add(Calendar.DAY_OF_MONTH, 6);

            Calendar calendarStartAfter = Calendar.getInstance();
            calendarStartAfter.add(Calendar.DAY_OF_MONTH, 1);
            Calendar calendarEndAfter = Calendar.getInstance();
            calendarEndAfter.add(Calendar.DAY_OF_MONTH, 6);

            String startDate = DateUtils.formatDateTime(calendarStart.getTimeInMillis(), "yyyy/MM/dd");
            String endDate = DateUtils.formatDateTime(calendarEnd.getTimeInMillis(), "yyyy/MM/dd");
            String startDate2 = DateUtils.formatDateTime(calendarStartAfter.getTimeInMillis(), "yyyy/MM/dd");
            String endDate2 = DateUtils.formatDateTime(calendarEndAfter.getTimeInMillis(), "yyyy/MM/dd");
            // Today is only accepted while booked is above zero. Booked starts at 0 and is set
            // only after both the count and dictionary requests succeed, so today is refused until
            // then. On refusal the picker is rebuilt to run from tomorrow to today plus 6.
            if (booked <= 0 && DateUtils.isToday(DateUtils.parseDates(appointmentTimeDate + " 00:00:00"))) {
                showLoginErrorDialog(startDate2, endDate2);
                initTimePicker(calendarStartAfter, calendarEndAfter);
                return;
            }

            // Any date outside today to today plus 6, compared at midnight, shows the full window
            // and rebuilds the picker over it.
            if (!DateUtils.isEffectiveDate(DateUtils.parseDates(appointmentTimeDate + " 00:00:00"),
                    DateUtils.parseDates(startDate + " 00:00:00"),
                    DateUtils.parseDates(endDate + " 00:00:00"))) {
                showLoginErrorDialog(startDate, endDate);
                initTimePicker(calendarStart, calendarEnd);
                return;
            }
        }

        // The remark is trimmed, and the appointment name comes from the order's pay-customer
        // field.
        final String remark = etRemark.getText().toString().trim();
        guideToDoAppointmentTask.setRemark(remark);
        guideToDoAppointmentTask.setOrderId(orderInfoVo.getId());
        guideToDoAppointmentTask.setAppointmentTime(appointmentTimeDate);
        guideToDoAppointmentTask.setAppointmentName(orderInfoVo.getPayCustomer());

        // Nothing is sent until the user confirms in the dialog.
        submitDialog();
    }

    /**
     * Builds a confirmation dialog from dialog_ios_style_tips. Only OK sends the request. Cancel,
     * OK, back and close all dismiss it.
     */
    public void submitDialog() {
        final AlertDialog dialogMsg = new AlertDialog.Builder(AppointmentToDoInfoActivity.this).create(); //创建对话框
        // Touching outside does not close it, so the user has to pick a button.
        dialogMsg.setCanceledOnTouchOutside(false); // 禁止点击对话框外面，让对话框消失

        View dialogView = View.inflate(AppointmentToDoInfoActivity.this, R.layout.dialog_ios_style_tips, null);
        // A transparent window background lets the inflated layout's own shape show.
        dialogMsg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogMsg.setView(dialogView);

        Button btnCancel = dialogView.findViewById(R.id.btn_dialog_cancel);
        Button btnOk = dialogView.findViewById(R.id.btn_dialog_ok);
        ImageView btnBack = dialogView.findViewById(R.id.btn_back);
        ImageView btnClose = dialogView.findViewById(R.id.btn_close);
        TextView tvMessage = dialogView.findViewById(R.id.tv_dialog_content);
        TextView tvTitle = dialogView.findViewById(R.id.tv_dialog_title);

        // Back and close are set INVISIBLE, so their listeners below stay wired but cannot be
        // reached.
        btnClose.setVisibility(View.INVISIBLE);
        btnBack.setVisibility(View.INVISIBLE);
        tvMessage.setText(getString(R.string.submit_appointment_content));
        btnCancel.setText(getString(R.string.cancel));
        btnOk.setText(getString(R.string.submit_appointment_content_ok));

        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogMsg.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogMsg.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogMsg.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismisses first, then runs the task, whose onStart swaps the button for the
                // spinner.
                dialogMsg.dismiss();
                guideToDoAppointmentTask.execPostJson();
            }
        });
        dialogMsg.show();
    }

    /**
     * One handler for submit, panel toggle, phone dial and date picking.
     */
    @OnClick({R.id.btn_submit, R.id.layout_expandable, R.id.tv_order_phone, R.id.tv_reservation_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Guards submit, which reads orderInfoVo's id and pay customer.
                if (orderInfoVo == null) {
                    return;
                }
                submit();
                break;
            case R.id.layout_expandable:
                // isExpanded, read after toggle, picks the icon and text: ic_top with s_q when
                // open, and ms__arrow with z_k otherwise.
                expandableOrderInfo.toggle();
                if (expandableOrderInfo.isExpanded()) {
                    Drawable topDrawable = getResources().getDrawable(R.drawable.ic_top);
                    // setCompoundDrawables draws nothing without bounds, so the drawable is sized
                    // to its minimum first.
                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, topDrawable, null);
                } else {
                    Drawable topDrawable = getResources().getDrawable(R.drawable.ms__arrow);
                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                    tvArrow.setCompoundDrawables(null, null, topDrawable, null);
                }
                tvArrow.setText(getString(expandableOrderInfo.isExpanded() ? R.string.s_q : R.string.z_k));
                break;
            case R.id.tv_order_phone:
                // Dials the number shown on screen, trimmed.
                OrderCallPhone.callPhone(tvOrderPhone.getText().toString().trim(), AppointmentToDoInfoActivity.this);
                break;
            case R.id.tv_reservation_time:
                // Shows whichever picker is current, which may be one submit rebuilt with a
                // narrower range.
                timePickerView.show();
                break;
        }
    }


    /**
     * Counts bookings for the selected date. On success with code 200 it stores the count and
     * starts the dictionary request.
     */
    private AppointmentCountTask appointmentCountTask = new AppointmentCountTask() {

        @Override
        public void onStart() {
            pbReservation.setVisibility(View.VISIBLE);
            tvReservationNotice.setText(getString(R.string.reservation_notice_loading));
        }

        @Override
        public void onSuccess(List<AppointementCount> appointementCountList) {

            // Any other code stops the spinner, leaves the loading notice and keeps booked as it
            // was.
            if (getResCode() != 200) {
                pbReservation.setVisibility(View.GONE);
            } else {
                if (appointementCountList == null || appointementCountList.isEmpty()) {
                    appointmentCount = 0;
                } else {
                    // Entries match on exact text equality with the selected yyyy/MM/dd date. The
                    // last matching entry wins, and no match leaves 0.
                    String timeDate = tvReservationTime.getText().toString().trim();
                    if (TextUtils.isEmpty(timeDate)) {
                        timeDate = DateUtils.formatDateTime(DateUtils.gainCurrentDate(), "yyyy/MM/dd");
                    }
                    appointmentCount = 0;
                    for (int i = 0; i < appointementCountList.size(); i++) {
                        String appointmentTime = appointementCountList.get(i).getAppointmentTime().toString().trim();
                        if (!TextUtils.isEmpty(appointmentTime) && appointmentTime.equals(timeDate)) {
                            appointmentCount = appointementCountList.get(i).getAppointmentCount();
                        }
                    }
                }
                LogUtils.e(appointmentCount);
                // The dictionary code depends on the stage, so each stage reads its own daily
                // total.
                getSysDictDataTask.setDictCode(OrderFlowStatus.getDictCode(flowStatus));
                getSysDictDataTask.execPostJson();
            }
        }

        @Override
        public void onError(String error) {
            // On failure only the spinner stops. The notice and booked keep their earlier values.
            pbReservation.setVisibility(View.GONE);
        }
    };


    /**
     * Reads the daily total for the stage and turns it into the remaining-slot count shown in the
     * notice.
     */
    private GetSysDictDataTask getSysDictDataTask = new GetSysDictDataTask() {

        @Override
        public void onSuccess(SysDictDataVo sysDictDataVo) {
            pbReservation.setVisibility(View.GONE);
            if (sysDictDataVo != null) {
                String dictValue = sysDictDataVo.getDictValue();
                // An empty value counts as a total of 0, which makes booked 0.
                int total = TextUtils.isEmpty(dictValue) ? 0 : Integer.parseInt(dictValue);

                booked = total - appointmentCount;

                if (booked < 0) {
                    booked = 0;
                }
                // The notice combines the remaining count with the stage title.
                String reservationNotice = String.format(getString(R.string.reservation_notice), String.valueOf(booked),
                        OrderFlowStatus.getFlowStatusTitle(flowStatus));

                tvReservationNotice.setText(reservationNotice);
            }
        }

        @Override
        public void onError(String error) {
            pbReservation.setVisibility(View.GONE);
        }
    };
}
