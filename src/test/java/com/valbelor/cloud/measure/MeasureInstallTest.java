/*
 * Drives the measure and install submit screens and their read-only info screens under Robolectric
 * against the in-process BackendServer, then checks the JSON the backend recorded for each flow.
 * Each test logs in, opens a screen on an order row from row(done, stage, flowId), fills the form
 * through the AppTest helpers, and waits for the asynchronous loads and uploads to finish. The
 * backend store is the shared state. Its fileData size is read before photos are picked, so
 * awaitUploads can wait for an exact total. After a submit, row(false, …) no longer finds the
 * order and row(true, …) does.
 */
package com.valbelor.cloud.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valbelor.cloud.AppTest;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.utils.FileUtils;
import com.valbelor.cloud.model.install.ui.InstallSubmitActivity;
import com.valbelor.cloud.model.install.ui.InstallSubmitInfoActivity;
import com.valbelor.cloud.model.measure.ui.MeasureSubmitActivity;
import com.valbelor.cloud.model.measure.ui.MeasureSubmitInfoActivity;
import com.valbelor.cloud.model.order.vo.OrderListInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import backend.BackendServer;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/** Measure and install: the submit forms with photos, the install questionnaire, the info screens. */
public class MeasureInstallTest extends AppTest {

    /**
     * The order matters: askThenPick compares this array as a list with the requested permissions,
     * and the grant and deny result arrays line up with it position by position.
     */
    private static final String[] PHOTO_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Test
    public void measureFormUploadsPhotosAndSubmits() throws Exception {
        login(STAFF);
        MeasureSubmitActivity a = open(MeasureSubmitActivity.class, row(false, 1, 2001));
        // The form fills in asynchronously, and the material text only appears once the order
        // detail arrives; each material sits on its own line, joined by "\n".
        waitFor(() -> text(a, R.id.tv_order_material_name).equals("强化复合地板  胡桃木 1218×198\n踢脚线  80mm 同色"));
        click(a, R.id.layout_expandable);
        TextView arrow = a.findViewById(R.id.tv_arrow);
        assertEquals("收起", arrow.getText().toString());
        // Index 2 of getCompoundDrawables is the right-hand drawable (left, top, right, bottom),
        // so expanding swaps the arrow icon as well as the label.
        assertEquals(R.drawable.ic_top, shadowOf(arrow.getCompoundDrawables()[2]).getCreatedFromResId());
        // Adds the second floor-area field, so et_floor_area_1 exists. The request keeps five
        // slots and sends unfilled ones as empty strings, giving "[35.5, 18, , , ]".
        click(a, R.id.iv_floor_area_add);
        type(a, R.id.et_floor_area, "35.5");
        type(a, R.id.et_floor_area_1, "18");
        type(a, R.id.et_floor_line, "24");
        // Spinner position 1 becomes specName 木龙骨地笼, and position 2 below becomes 防潮垫宝, as the
        // completeMeasureSpecList assertion shows.
        choose(a, R.id.sp_ground_cage, 1);
        type(a, R.id.et_ground_cage, "20");
        click(a, R.id.btn_change);
        choose(a, R.id.sp_mat_treasure, 2);
        type(a, R.id.et_mat_treasure, "35");
        type(a, R.id.et_layering_flat, "有");
        choose(a, R.id.sp_measure_again, 1);
        type(a, R.id.et_measure_remark, "地面平整");

        click(a, R.id.btn_submit);
        // With no sheet photo, the sheet check fails before any other check, so the generic image
        // message is not shown yet.
        assertTrue(shows(a, "请上传测量统计表照片"));
        // Counts the stored files before picking, so the wait below targets exactly one more (the
        // sheet) and later three more (sheet plus two room photos).
        int files = BackendServer.store().fileData.size();
        pick(a, R.id.photo_test_statistics_sheet, photo("sheet.png"));
        click(a, R.id.btn_submit); // the sheet is still uploading
        // While the upload is pending, the submit does not reach the check for the other photos.
        assertFalse(shows(a, "请上传图片"));
        awaitUploads(files + 1);
        click(a, R.id.btn_submit);
        assertTrue(shows(a, "请上传图片"));
        pick(a, R.id.photo_upload_image, photo("room1.png"), photo("room2.png"));
        awaitUploads(files + 3);
        click(a, R.id.btn_submit);
        dialogClick(R.id.btn_dialog_ok);
        waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Reads back what the backend stored as the completed measure for flow 2001.
        JsonObject m = BackendServer.store().flow(2001).completeMeasure;
        assertEquals("[35.5, 18, , , ]", m.get("floorArea").getAsString());
        assertEquals("[24, , , , ]", m.get("footLine").getAsString());
        assertEquals("[{\"name\":\"地笼\",\"specName\":\"木龙骨地笼\",\"specValue\":\"20\"},"
                + "{\"name\":\"垫宝\",\"specName\":\"防潮垫宝\",\"specValue\":\"35\"}]", m.get("completeMeasureSpecList").toString());
        assertEquals(1, m.get("isRetest").getAsInt());
        assertEquals("有", m.get("layeringPk").getAsString());
        assertEquals("地面平整", m.get("remark").getAsString());
        // The backend renames uploads to f<digits>.png, so only the pattern is checked, not the
        // original sheet.png.
        assertTrue(m.get("testFile").getAsString().matches("\\[f\\d+\\.png]"));
        assertTrue(m.get("fileUrls").getAsString().matches("\\[f\\d+\\.png, f\\d+\\.png]"));
        assertNull(row(false, 1, 2001));
        // After submission the order moves to the done list with flow status 1.
        assertEquals(1, row(true, 1, 2001).getCurrentFlowStatus());
    }

    @Test
    public void measureInfoShowsTheSubmission() {
        login(STAFF);
        MeasureSubmitInfoActivity a = open(MeasureSubmitInfoActivity.class, row(true, 1, 2017));
        BGASortableNinePhotoLayout sheet = a.findViewById(R.id.photo_test_statistics_sheet);
        BGASortableNinePhotoLayout others = a.findViewById(R.id.photo_upload_image);
        // Both grids fill from downloaded photos, so the test waits for the counts before checking
        // the labels.
        waitFor(() -> sheet.getItemCount() == 2 && others.getItemCount() == 1);
        // The child count equals the item count, so the grid has no add tile.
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
        // The first sheet entry is a local path to a downloaded, non-empty file.
        assertTrue(new File(sheet.getData().get(0)).length() > 0);
        sheet.getChildAt(1).performClick();
        next(BGAPhotoPreviewActivity.class);
    }

    @Test
    public void installQuestionnaireAndPhotoSubmit() throws Exception {
        login(STAFF);
        OrderListInfo order = row(false, 3, 2006);
        // The same order object is reused at the end of the test, after the order has left the
        // to-do list.
        InstallSubmitActivity a = open(InstallSubmitActivity.class, order);
        BGASortableNinePhotoLayout measured = a.findViewById(R.id.bg_measure_photo_image);
        BGASortableNinePhotoLayout delivered = a.findViewById(R.id.bg_delivery_photo_image);
        waitFor(() -> measured.getItemCount() == 2 && delivered.getItemCount() == 1);
        // As in the info screens, these two grids show photos from earlier stages only, with no
        // add tile.
        assertEquals(2, measured.getChildCount()); // read-only: no "+" tile

        click(a, R.id.btn_submit); // no answers yet: the questionnaire opens
        // The backend later records installStatus 0 for this "yes" answer.
        dialogClick(R.id.btn_dialog_ok); // installed: yes
        dialogClick(R.id.btn_need_replenishment);
        Dialog replenish = ShadowDialog.getLatestDialog();
        ((CheckBox) replenish.findViewById(R.id.cb_floor)).setChecked(true);
        ((EditText) replenish.findViewById(R.id.et_replenishment_remark)).setText("缺两箱地板");
        dialogClick(R.id.btn_dialog_ok);
        dialogClick(R.id.btn_dialog_ok); // fix the next visit date
        // button1 is the date dialog's positive button, which keeps the preselected date of today.
        dialogClick(android.R.id.button1); // today
        assertEquals("已选择", text(a, R.id.btn_select));
        type(a, R.id.et_remark, "已铺完客厅");

        click(a, R.id.btn_submit);
        assertTrue(shows(a, "请上传图片"));
        int files = BackendServer.store().fileData.size();
        pick(a, R.id.photo_upload_image, photo("install.png"));
        awaitUploads(files + 1);
        click(a, R.id.btn_submit);
        dialogClick(R.id.btn_dialog_ok);
        waitFor(a::isFinishing);

        JsonObject i = BackendServer.store().flow(2006).completeInstall;
        assertEquals(0, i.get("installStatus").getAsInt());
        assertEquals(1, i.get("isReplenishment").getAsInt());
        // replenishmentName is a bracketed list of the checked labels, here only the floor
        // checkbox.
        assertEquals("[" + a.getString(R.string.lbl3_cb_floor) + "]", i.get("replenishmentName").getAsString());
        assertEquals("缺两箱地板", i.get("replenishmentRemark").getAsString());
        assertEquals(0, i.get("isRetreat").getAsInt());
        // Only the day is chosen, so the stored time is always midnight in yyyy/MM/dd form.
        assertTrue(i.get("reDeliveryTime").getAsString().matches("\\d{4}/\\d\\d/\\d\\d 00:00:00"));
        assertEquals("已铺完客厅", i.get("remark").getAsString());
        assertTrue(i.get("fileUrls").getAsString().matches("\\[f\\d+\\.png]"));
        assertNull(row(false, 3, 2006));
        // The install stage is flow status 3, matching the stage argument passed to row.
        assertEquals(3, row(true, 3, 2006).getCurrentFlowStatus());

        // A new form starts with the questionnaire unanswered, whatever the last form answered.
        click(open(InstallSubmitActivity.class, order), R.id.btn_submit);
        // The first question shown proves that the new screen starts from the beginning of the
        // questionnaire.
        assertEquals("安装是否已完成？", dialogText(R.id.tv_dialog_content));
    }

    @Test
    public void installInfoShowsTheSubmission() {
        login(STAFF);
        InstallSubmitInfoActivity a = open(InstallSubmitInfoActivity.class, row(true, 3, 2033));
        BGASortableNinePhotoLayout installed = a.findViewById(R.id.bg_install_image);
        BGASortableNinePhotoLayout measured = a.findViewById(R.id.bg_measure_photo_image);
        BGASortableNinePhotoLayout delivered = a.findViewById(R.id.bg_delivery_photo_image);
        // The three grids load independently, so the test waits until every count is reached
        // before checking the text fields.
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
        // Install and measure screens start the picker with different request codes, 288 and 258.
        askThenPick(open(InstallSubmitActivity.class, row(false, 3, 2006)), R.id.photo_upload_image, 288);
        // askThenPick grants these permissions app-wide, so they are denied again here to make the
        // measure screen ask as well.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PHOTO_PERMISSIONS);
        askThenPick(open(MeasureSubmitActivity.class, row(false, 1, 2001)), R.id.photo_test_statistics_sheet, 258);
    }

    /** Taps the grid's "+", denies, then allows: the picker opens for that grid right after "allow". */
    private static void askThenPick(Activity a, int gridId, int pickerRequestCode) {
        BGASortableNinePhotoLayout grid = a.findViewById(gridId);
        // The last child of an editable grid is the add tile.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // Under Robolectric a permission request shows up as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        assertEquals(Arrays.asList(PHOTO_PERMISSIONS), Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        // The same request code is used to deliver both the denied result and the granted result.
        int code = shadowOf(a).getLastRequestedPermission().requestCode;

        a.onRequestPermissionsResult(code, PHOTO_PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了「图片选择」所需要的相关权限!", ShadowToast.getTextOfLatestToast());
        // A denial starts nothing, not even the picker.
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // Grants in the shadow first, so the app's permission state matches the granted result
        // passed next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        a.onRequestPermissionsResult(code, PHOTO_PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BGAPhotoPickerActivity.class.getName(), started.intent.getComponent().getClassName());
        // The picker comes back tagged with the request code for this grid.
        assertEquals(pickerRequestCode, started.requestCode);
    }

    @Test
    public void formsWithoutAnOrderCloseWithAnError() {
        login(STAFF);
        for (Class<? extends Activity> cls : Arrays.asList(MeasureSubmitActivity.class, MeasureSubmitInfoActivity.class,
                InstallSubmitActivity.class, InstallSubmitInfoActivity.class)) {
            // The intent carries no order extra, and each screen finishes as soon as it starts.
            assertTrue(start(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).isFinishing());
            assertEquals("数据错误，请稍后重试", ShadowToast.getTextOfLatestToast());
            // Clears the toast, so a screen that showed none cannot pass on the previous screen's
            // toast.
            ShadowToast.reset();
        }
    }

    /** A small real image where the camera of the picker stores its photos. */
    private static String photo(String name) throws Exception {
        // Writes a 40×30 PNG into the app's image directory and returns its path for pick().
        return png(new File(FileUtils.getImagePath(), name), 40, 30);
    }
}
