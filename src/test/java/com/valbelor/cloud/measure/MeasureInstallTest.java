package com.valbelor.cloud.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valbelor.cloud.AppTest;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.http.OkHttpGetTask;
import com.valbelor.cloud.base.utils.FileUtils;
import com.valbelor.cloud.model.install.ui.InstallSubmitActivity;
import com.valbelor.cloud.model.install.ui.InstallSubmitInfoActivity;
import com.valbelor.cloud.model.measure.ui.MeasureSubmitActivity;
import com.valbelor.cloud.model.measure.ui.MeasureSubmitInfoActivity;
import com.valbelor.cloud.model.order.mgr.OrderSubmitListTask;
import com.valbelor.cloud.model.order.mgr.OrderToDoListTask;
import com.valbelor.cloud.model.order.vo.OrderListInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/** Measure and install: the submit forms with photos, the install questionnaire, the info screens. */
public class MeasureInstallTest extends AppTest {

    private static final String[] PHOTO_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Test
    public void measureFormUploadsPhotosAndSubmits() throws Exception {
        login(STAFF);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        MeasureSubmitActivity a = start(MeasureSubmitActivity.class, intent(MeasureSubmitActivity.class, row(false, 1, "DD1001")));
        waitFor(() -> text(a, R.id.tv_order_material_name).equals("强化复合地板  胡桃木 1218×198\n踢脚线  80mm 同色"));
        click(a, R.id.layout_expandable);
        TextView arrow = a.findViewById(R.id.tv_arrow);
        assertEquals("收起", arrow.getText().toString());
        assertEquals(R.drawable.ic_top, shadowOf(arrow.getCompoundDrawables()[2]).getCreatedFromResId());
        click(a, R.id.iv_floor_area_add);
        type(a, R.id.et_floor_area, "35.5");
        type(a, R.id.et_floor_area_1, "18");
        type(a, R.id.et_floor_line, "24");
        choose(a, R.id.sp_ground_cage, 1);
        type(a, R.id.et_ground_cage, "20");
        click(a, R.id.btn_change);
        choose(a, R.id.sp_mat_treasure, 2);
        type(a, R.id.et_mat_treasure, "35");
        type(a, R.id.et_layering_flat, "有");
        choose(a, R.id.sp_measure_again, 1);
        type(a, R.id.et_measure_remark, "地面平整");

        click(a, R.id.btn_submit);
        assertTrue(shows(a, "请上传测量统计表照片"));
        int files = BackendServer.store().fileData.size();
        pick(a, R.id.photo_test_statistics_sheet, photo("sheet.png"));
        click(a, R.id.btn_submit);
        assertTrue(shows(a, "请上传图片"));
        pick(a, R.id.photo_upload_image, photo("room1.png"), photo("room2.png"));
        awaitUploads(files + 3);
        click(a, R.id.btn_submit);
        tap(ShadowDialog.getLatestDialog(), R.id.btn_dialog_ok);
        waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        JsonObject m = BackendServer.store().flow(2001).completeMeasure;
        assertEquals("[35.5, 18, , , ]", m.get("floorArea").getAsString());
        assertEquals("[24, , , , ]", m.get("footLine").getAsString());
        assertEquals("[{\"name\":\"地笼\",\"specName\":\"木龙骨地笼\",\"specValue\":\"20\"},"
                + "{\"name\":\"垫宝\",\"specName\":\"防潮垫宝\",\"specValue\":\"35\"}]", m.get("completeMeasureSpecList").toString());
        assertEquals(1, m.get("isRetest").getAsInt());
        assertEquals("有", m.get("layeringPk").getAsString());
        assertEquals("地面平整", m.get("remark").getAsString());
        assertTrue(m.get("testFile").getAsString().matches("\\[f\\d+\\.png]"));
        assertTrue(m.get("fileUrls").getAsString().matches("\\[f\\d+\\.png, f\\d+\\.png]"));
        assertNull(row(false, 1, "DD1001"));
        assertEquals(1, row(true, 1, "DD1001").getCurrentFlowStatus());
    }

    @Test
    public void measureInfoShowsTheSubmission() {
        login(STAFF);
        MeasureSubmitInfoActivity a = start(MeasureSubmitInfoActivity.class, intent(MeasureSubmitInfoActivity.class, row(true, 1, "DD1008")));
        BGASortableNinePhotoLayout sheet = a.findViewById(R.id.photo_test_statistics_sheet);
        BGASortableNinePhotoLayout others = a.findViewById(R.id.photo_upload_image);
        waitFor(() -> sheet.getItemCount() == 2 && others.getItemCount() == 1);
        assertEquals(2, sheet.getChildCount()); // read-only: no "+" tile
        assertEquals("35.5㎡", text(a, R.id.tv_floor_area));
        assertEquals("18㎡", text(a, R.id.tv_floor_area_1));
        assertEquals("12.5㎡", text(a, R.id.tv_floor_line_1));
        assertEquals("木龙骨地笼", text(a, R.id.sp_ground_cage));
        assertEquals("20㎡", text(a, R.id.tv_ground_cage));
        assertEquals("防潮垫宝", text(a, R.id.sp_mat_treasure));
        assertEquals("35个", text(a, R.id.tv_mat_treasure));
        assertEquals("否", text(a, R.id.sp_measure_again));
        assertEquals("地面平整，可直接铺装", text(a, R.id.tv_measure_remark));
        assertTrue(new File(sheet.getData().get(0)).length() > 0);
        sheet.getChildAt(1).performClick();
        next(BGAPhotoPreviewActivity.class);
    }

    @Test
    public void installQuestionnaireAndPhotoSubmit() throws Exception {
        login(STAFF);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        Intent order = intent(InstallSubmitActivity.class, row(false, 3, "DD1003"));
        InstallSubmitActivity a = start(InstallSubmitActivity.class, order);
        BGASortableNinePhotoLayout measured = a.findViewById(R.id.bg_measure_photo_image);
        BGASortableNinePhotoLayout delivered = a.findViewById(R.id.bg_delivery_photo_image);
        waitFor(() -> measured.getItemCount() == 2 && delivered.getItemCount() == 1);
        assertEquals(2, measured.getChildCount()); // read-only: no "+" tile

        click(a, R.id.btn_submit); // no answers yet: the questionnaire opens
        tap(ShadowDialog.getLatestDialog(), R.id.btn_dialog_ok); // installed: yes
        tap(ShadowDialog.getLatestDialog(), R.id.btn_need_replenishment);
        Dialog replenish = ShadowDialog.getLatestDialog();
        ((CheckBox) replenish.findViewById(R.id.cb_floor)).setChecked(true);
        ((EditText) replenish.findViewById(R.id.et_replenishment_remark)).setText("缺两箱地板");
        tap(replenish, R.id.btn_dialog_ok);
        tap(ShadowDialog.getLatestDialog(), R.id.btn_dialog_ok); // fix the next visit date
        tap(ShadowDialog.getLatestDialog(), android.R.id.button1); // today
        assertEquals("已选择", text(a, R.id.btn_select));
        type(a, R.id.et_remark, "已铺完客厅");

        click(a, R.id.btn_submit);
        assertTrue(shows(a, "请上传图片"));
        int files = BackendServer.store().fileData.size();
        pick(a, R.id.photo_upload_image, photo("install.png"));
        awaitUploads(files + 1);
        click(a, R.id.btn_submit);
        tap(ShadowDialog.getLatestDialog(), R.id.btn_dialog_ok);
        waitFor(a::isFinishing);

        JsonObject i = BackendServer.store().flow(2006).completeInstall;
        assertEquals(0, i.get("installStatus").getAsInt());
        assertEquals(1, i.get("isReplenishment").getAsInt());
        assertEquals("[" + a.getString(R.string.lbl3_cb_floor) + "]", i.get("replenishmentName").getAsString());
        assertEquals("缺两箱地板", i.get("replenishmentRemark").getAsString());
        assertEquals(0, i.get("isRetreat").getAsInt());
        assertTrue(i.get("reDeliveryTime").getAsString().matches("\\d{4}/\\d\\d/\\d\\d 00:00:00"));
        assertEquals("已铺完客厅", i.get("remark").getAsString());
        assertTrue(i.get("fileUrls").getAsString().matches("\\[f\\d+\\.png]"));
        assertNull(row(false, 3, "DD1003"));
        assertEquals(3, row(true, 3, "DD1003").getCurrentFlowStatus());

        // A new form starts with the questionnaire unanswered, whatever the last form answered.
        click(start(InstallSubmitActivity.class, order), R.id.btn_submit);
        assertEquals("安装是否已完成？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
    }

    @Test
    public void installInfoShowsTheSubmission() {
        login(STAFF);
        InstallSubmitInfoActivity a = start(InstallSubmitInfoActivity.class, intent(InstallSubmitInfoActivity.class, row(true, 3, "DD1014")));
        BGASortableNinePhotoLayout installed = a.findViewById(R.id.bg_install_image);
        BGASortableNinePhotoLayout measured = a.findViewById(R.id.bg_measure_photo_image);
        BGASortableNinePhotoLayout delivered = a.findViewById(R.id.bg_delivery_photo_image);
        waitFor(() -> installed.getItemCount() == 2 && measured.getItemCount() == 2 && delivered.getItemCount() == 1);
        assertEquals("已完成安装", text(a, R.id.tv_select));
        assertEquals("不需要", text(a, R.id.tv_has_replenishment));
        assertEquals("需要", text(a, R.id.tv_need_return_zero_label));
        assertEquals("[地板, 踢脚线]", text(a, R.id.tv_need_return_zero_name));
        assertEquals("余料两箱", text(a, R.id.tv_need_return_zero_remark));
        assertEquals("是", text(a, R.id.tv_retreat_return));
        assertEquals("安装完成", text(a, R.id.tv_remark));
    }

    @Test
    public void photoPermissionIsAskedThenThePickerOpens() {
        login(STAFF);
        InstallSubmitActivity a = start(InstallSubmitActivity.class, intent(InstallSubmitActivity.class, row(false, 3, "DD1003")));
        BGASortableNinePhotoLayout grid = a.findViewById(R.id.photo_upload_image);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        assertEquals(Arrays.asList(PHOTO_PERMISSIONS), Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        int code = shadowOf(a).getLastRequestedPermission().requestCode;

        a.onRequestPermissionsResult(code, PHOTO_PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了「图片选择」所需要的相关权限!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        a.onRequestPermissionsResult(code, PHOTO_PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(BGAPhotoPickerActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void formsWithoutAnOrderCloseWithAnError() {
        login(STAFF);
        for (Class<? extends Activity> cls : Arrays.asList(MeasureSubmitActivity.class, MeasureSubmitInfoActivity.class,
                InstallSubmitActivity.class, InstallSubmitInfoActivity.class)) {
            assertTrue(start(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).isFinishing());
            assertEquals("数据错误，请稍后重试", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }

    /** The row a list shows for the order: the to-do list (today, this stage) or the submitted list; null if absent. */
    private static OrderListInfo row(boolean submitted, int flowStatus, String orderNo) {
        AtomicReference<List<OrderListInfo>> rows = new AtomicReference<>();
        OkHttpGetTask<List<OrderListInfo>> task;
        if (submitted) {
            OrderSubmitListTask t = new OrderSubmitListTask() {
                @Override
                public void onSuccess(List<OrderListInfo> data) {
                    rows.set(data == null ? new ArrayList<>() : data);
                }
            };
            t.setFlowStatus(flowStatus);
            task = t;
        } else {
            OrderToDoListTask t = new OrderToDoListTask() {
                @Override
                public void onSuccess(List<OrderListInfo> data) {
                    rows.set(data == null ? new ArrayList<>() : data);
                }
            };
            t.setFlowStatus(flowStatus);
            task = t;
        }
        task.execPostJson();
        waitFor(() -> rows.get() != null);
        for (OrderListInfo info : rows.get()) {
            if (orderNo.equals(info.getOrderNo())) {
                return info;
            }
        }
        return null;
    }

    /** The Intent a list row builds for its screen. */
    private static Intent intent(Class<? extends Activity> cls, OrderListInfo info) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("bundle_data_order_info", info);
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Opens the spinner's list and picks the item. */
    private static void choose(Activity a, int id, int index) {
        click(a, id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small real image where the camera of the picker stores its photos. */
    private static String photo(String name) throws Exception {
        File dir = new File(FileUtils.getImagePath());
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Taps the grid's "+" and returns the picker's answer with these photos. */
    private static void pick(Activity a, int gridId, String... paths) {
        BGASortableNinePhotoLayout grid = a.findViewById(gridId);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(paths))));
    }

    /** Waits until the backend holds this many files and the upload answers reached the screen. */
    private static void awaitUploads(int files) {
        waitFor(() -> BackendServer.store().fileData.size() == files
                && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
