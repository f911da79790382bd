package com.valbelor.cloud.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valbelor.cloud.AppTest;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.http.OkHttpGetTask;
import com.valbelor.cloud.base.support.materialspinner.MaterialSpinner;
import com.valbelor.cloud.model.aftersale.ui.AfterSaleStaffListActivity;
import com.valbelor.cloud.model.aftersale.ui.AfterSaleSubmitActivity;
import com.valbelor.cloud.model.aftersale.ui.AfterSaleSubmitInfoActivity;
import com.valbelor.cloud.model.delivery.ui.DeliverySubmitActivity;
import com.valbelor.cloud.model.delivery.ui.DeliverySubmitInfoActivity;
import com.valbelor.cloud.model.order.mgr.OrderSubmitListTask;
import com.valbelor.cloud.model.order.mgr.OrderToDoListTask;
import com.valbelor.cloud.model.order.vo.OrderListInfo;
import com.valbelor.cloud.model.retreat.ui.RetreatSubmitActivity;
import com.valbelor.cloud.model.retreat.ui.RetreatSubmitInfoActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import backend.BackendServer;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/** Delivery, retreat and after-sale: the submit forms with their dialogs and photos, and the info screens. */
public class DeliveryTest extends AppTest {

    @Test
    public void deliverySubmitThenInfoReadsItBack() throws Exception {
        login(STAFF);
        OrderListInfo order = row(false, 2003);
        DeliverySubmitActivity a = open(DeliverySubmitActivity.class, order);
        waitFor(() -> photos(a, R.id.bg_measure_photo_image) == 2);
        assertEquals("多层实木地板  柚木 910×125\n踢脚线  80mm 同色", text(a, R.id.tv_order_material_name));
        input(a, R.id.et_floor_porter, "老李");
        input(a, R.id.et_delivery_remark, "放在客厅");
        click(a, R.id.btn_select);
        dialogClick(R.id.btn_dialog_ok);   // delivered: yes
        dialogClick(R.id.btn_dialog_ok);   // replenishment: needed
        Dialog d = ShadowDialog.getLatestDialog();
        ((CheckBox) d.findViewById(R.id.cb_floor)).setChecked(true);
        ((EditText) d.findViewById(R.id.et_replenishment_remark)).setText("少两箱");
        dialogClick(R.id.btn_dialog_ok);
        dialogClick(R.id.btn_dialog_ok);   // re-delivery date: pick one
        dialogClick(android.R.id.button1); // today
        assertEquals(a.getString(R.string.select_yes), text(a, R.id.btn_select));
        String key = pickPhoto(a);
        click(a, R.id.btn_submit);
        dialogClick(R.id.btn_dialog_ok);
        waitFor(a::isFinishing);

        DeliverySubmitActivity again = open(DeliverySubmitActivity.class, order); // a new form starts unchosen
        input(again, R.id.et_floor_porter, "老李");
        click(again, R.id.btn_submit);
        assertEquals(a.getString(R.string.has_complete_delivery_one), text(R.id.tv_dialog_content));

        assertEquals("[" + key + "]|老李|0|0|[地板]|少两箱|" + today() + " 00:00:00|放在客厅",
                fields(BackendServer.store().flow(2003).completeDelivery, "fileUrls", "hamal", "iscomplete",
                        "isreplenishment", "replenishmentName", "replenishmentRemark", "reDeliveryTime", "remark"));

        DeliverySubmitInfoActivity info = open(DeliverySubmitInfoActivity.class, row(true, 2003));
        waitFor(() -> photos(info, R.id.bg_delivery_photo_image) == 1 && photos(info, R.id.bg_measure_photo_image) == 2);
        assertEquals("老李|已完成|是|[地板]|少两箱|放在客厅", texts(info, R.id.tv_floor_porter, R.id.tv_select,
                R.id.tv_has_replenishment, R.id.tv_has_replenishment_name, R.id.tv_has_replenishment_remark,
                R.id.tv_delivery_remark));
    }

    @Test
    public void deliveryFormChecks() throws Exception {
        login(STAFF);
        DeliverySubmitActivity a = open(DeliverySubmitActivity.class, row(false, 2003));
        click(a, R.id.btn_submit);
        assertEquals(a.getString(R.string.please_input), error(a.findViewById(R.id.et_floor_porter)));
        input(a, R.id.et_floor_porter, "老李");
        click(a, R.id.btn_submit);         // no choice yet: the dialog steps open
        assertEquals(a.getString(R.string.has_complete_delivery_one), text(R.id.tv_dialog_content));
        dialogClick(R.id.btn_dialog_ok);   // delivered
        dialogClick(R.id.btn_dialog_ok);   // replenishment needed
        dialogClick(R.id.btn_dialog_ok);   // nothing ticked
        assertEquals(a.getString(R.string.please_select_install_bh), ShadowToast.getTextOfLatestToast());
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.cb_auxiliary_material)).setChecked(true);
        dialogClick(R.id.btn_dialog_ok);   // no remark
        assertEquals(a.getString(R.string.replenishment_remark),
                error(ShadowDialog.getLatestDialog().findViewById(R.id.et_replenishment_remark)));
        dialogClick(R.id.btn_dialog_cancel);
        assertEquals(a.getString(R.string.please_select), text(a, R.id.btn_select));
        click(a, R.id.btn_select);
        dialogClick(R.id.btn_dialog_cancel); // not delivered
        dialogClick(R.id.btn_dialog_cancel); // re-delivery date still open
        assertEquals(a.getString(R.string.select_yes), text(a, R.id.btn_select));
        click(a, R.id.btn_submit);
        assertTrue(shows(a, a.getString(R.string.upload_image_hint)));
        pickPhoto(a);
        BackendServer.store().flow(2003).auditStatus = 1; // handed in meanwhile
        click(a, R.id.btn_submit);
        dialogClick(R.id.btn_dialog_ok);
        waitFor(() -> shows(a, "该工单已交单"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_submit).getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void retreatSubmitThenInfoReadsItBack() throws Exception {
        login(STAFF);
        OrderListInfo order = row(false, 2010);
        RetreatSubmitActivity a = open(RetreatSubmitActivity.class, order);
        waitFor(() -> photos(a, R.id.bg_install_image) == 2 && photos(a, R.id.bg_delivery_photo_image) == 1);
        input(a, R.id.et_delivery_remark, "下次再来");
        click(a, R.id.btn_select);
        dialogClick(R.id.btn_dialog_cancel); // not done
        Dialog d = ShadowDialog.getLatestDialog();
        ((RadioButton) d.findViewById(R.id.rb_customer_change)).setChecked(true);
        ((EditText) d.findViewById(R.id.et_install_fail_remark)).setText("客户要留着");
        dialogClick(R.id.btn_dialog_ok);
        dialogClick(R.id.btn_dialog_ok);     // date: pick one
        dialogClick(android.R.id.button1);   // today
        String key = pickPhoto(a);
        click(a, R.id.btn_submit);
        dialogClick(R.id.btn_dialog_ok);
        waitFor(a::isFinishing);

        click(open(RetreatSubmitActivity.class, order), R.id.btn_submit); // a new form starts unchosen
        assertEquals(a.getString(R.string.has_complete_retreat_dialog), text(R.id.tv_dialog_content));

        assertEquals("[" + key + "]|1|客户变更|客户要留着|" + today() + " 00:00:00|下次再来",
                fields(BackendServer.store().flow(2010).completeRetreat, "fileUrls", "isComplete", "noretreatReason",
                        "noretreatRemark", "reDeliveryTime", "remark"));

        RetreatSubmitInfoActivity info = open(RetreatSubmitInfoActivity.class, row(true, 2010));
        waitFor(() -> photos(info, R.id.bg_retreat_image) == 1 && photos(info, R.id.bg_install_image) == 2);
        assertTrue(info.findViewById(R.id.layout_retreat_no).isShown());
        assertEquals("未完成|客户变更|客户要留着|" + today() + " 00:00:00|下次再来", texts(info, R.id.tv_select,
                R.id.tv_retreat_no, R.id.tv_retreat_no_remark, R.id.tv_re_delivery_time, R.id.tv_remark));
    }

    @Test
    public void retreatFormChecks() throws Exception {
        login(STAFF);
        RetreatSubmitActivity a = open(RetreatSubmitActivity.class, row(false, 2010));
        click(a, R.id.btn_submit);           // no choice yet: the dialog steps open
        assertEquals(a.getString(R.string.has_complete_retreat_dialog), text(R.id.tv_dialog_content));
        dialogClick(R.id.btn_dialog_cancel); // not done
        dialogClick(R.id.btn_dialog_ok);     // no reason
        assertEquals(a.getString(R.string.please_select_install), ShadowToast.getTextOfLatestToast());
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rb_unqualified)).setChecked(true);
        dialogClick(R.id.btn_dialog_ok);     // no remark
        assertEquals(a.getString(R.string.iretreat_fail_msg),
                error(ShadowDialog.getLatestDialog().findViewById(R.id.et_install_fail_remark)));
        click(a, R.id.btn_select);
        dialogClick(R.id.btn_dialog_ok);     // done
        dialogClick(R.id.btn_dialog_ok);     // nothing ticked
        assertEquals(a.getString(R.string.please_select_install_tl), ShadowToast.getTextOfLatestToast());
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.cb_floor)).setChecked(true);
        dialogClick(R.id.btn_dialog_ok);     // no remark
        assertEquals(a.getString(R.string.retreat_detail_detail_dialog_hint),
                error(ShadowDialog.getLatestDialog().findViewById(R.id.et_replenishment_remark)));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_replenishment_remark)).setText("三块");
        dialogClick(R.id.btn_dialog_ok);
        assertEquals(a.getString(R.string.select_yes), text(a, R.id.btn_select));
        click(a, R.id.btn_submit);
        assertTrue(shows(a, a.getString(R.string.upload_image_hint)));
        pickPhoto(a);
        BackendServer.store().flow(2010).auditStatus = 1; // handed in meanwhile
        click(a, R.id.btn_submit);
        dialogClick(R.id.btn_dialog_ok);
        waitFor(() -> shows(a, "该工单已交单"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_submit).getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void afterSaleSubmitWithChosenMasterThenInfo() throws Exception {
        login(STAFF);
        AfterSaleSubmitActivity a = open(AfterSaleSubmitActivity.class, row(false, 2014));
        waitFor(() -> "地板起拱".equals(text(a, R.id.tv_complaint_summary)));
        assertEquals("上门检查，局部重新铺装", text(a, R.id.tv_clerk_desc));
        choose(a, R.id.sp_cause_desc, "地板异响");
        input(a, R.id.et_cause_desc, "龙骨松动");
        choose(a, R.id.sp_charge, "是");
        input(a, R.id.et_charge, "200");
        choose(a, R.id.sp_complete, "否");
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_select_master).getVisibility());
        click(a, R.id.tv_choose_a_master);

        AfterSaleStaffListActivity list = next(AfterSaleStaffListActivity.class);
        waitFor(() -> shows(list, "王磊"));
        assertTrue(shows(list, "C") && shows(list, "W") && shows(list, "Z") && shows(list, "陈静") && !shows(list, "周立"));
        search(list, "无此人");
        waitFor(() -> list.findViewById(R.id.layout_empty_message).isShown());
        search(list, "赵");
        waitFor(() -> shows(list, "赵强"));
        assertFalse(shows(list, "王磊"));
        click(list, R.id.layout_info);
        assertTrue(list.isFinishing());
        assertEquals("赵强", text(a, R.id.tv_choose_a_master));

        input(a, R.id.et_remark, "已加固");
        String key = pickPhoto(a);
        click(a, R.id.btn_submit);
        dialogClick(R.id.btn_dialog_ok);
        waitFor(a::isFinishing);
        assertEquals("[" + key + "]|地板异响|龙骨松动|1|200|0|6|赵强|已加固", fields(BackendServer.store().flow(2014)
                .completeComplaint, "fileUrls", "reasonType", "reasonDesc", "isPay", "payPrice", "isFinish", "userId",
                "userName", "remark"));
        assertEquals(6, BackendServer.store().flow(BackendServer.store().order(1005).flowId).userId); // handed on

        AfterSaleSubmitInfoActivity info = open(AfterSaleSubmitInfoActivity.class, row(true, 2014));
        waitFor(() -> photos(info, R.id.photo_upload_image) == 1);
        assertEquals("地板异响|龙骨松动|是|200|否|赵强 13800000006|已加固", texts(info, R.id.tv_cause_desc,
                R.id.tv_cause_desc_desc, R.id.tv_charge, R.id.tv_charge_money, R.id.tv_complete, R.id.tv_choose_a_master,
                R.id.tv_remark));
    }

    @Test
    public void afterSaleFormChecks() throws Exception {
        login(STAFF);
        AfterSaleSubmitActivity a = open(AfterSaleSubmitActivity.class, row(false, 2014));
        click(a, R.id.btn_submit);
        assertTrue(shows(a, a.getString(R.string.cause_desc_hint_dd)));
        choose(a, R.id.sp_cause_desc, "其他");
        click(a, R.id.btn_submit);
        assertEquals(a.getString(R.string.cause_desc_hint), error(a.findViewById(R.id.et_cause_desc)));
        input(a, R.id.et_cause_desc, "说明");
        click(a, R.id.btn_submit);
        assertTrue(shows(a, a.getString(R.string.has_charge_hint)));
        choose(a, R.id.sp_charge, "是");
        click(a, R.id.btn_submit);
        assertEquals(a.getString(R.string.has_charge_input), error(a.findViewById(R.id.et_charge)));
        choose(a, R.id.sp_charge, "否");
        assertEquals(View.GONE, a.findViewById(R.id.et_charge).getVisibility());
        click(a, R.id.btn_submit);
        assertTrue(shows(a, a.getString(R.string.has_complete_hint)));
        choose(a, R.id.sp_complete, "否");
        click(a, R.id.btn_submit);
        assertTrue(shows(a, a.getString(R.string.choose_a_master_hint)));
        choose(a, R.id.sp_complete, "是");
        assertEquals(View.GONE, a.findViewById(R.id.layout_select_master).getVisibility());
        click(a, R.id.btn_submit);
        assertTrue(shows(a, a.getString(R.string.upload_image_hint)));
        pickPhoto(a);
        click(a, R.id.btn_submit);
        assertEquals(a.getString(R.string.replenishment_remark), error(a.findViewById(R.id.et_remark)));
        input(a, R.id.et_remark, "备注");
        BackendServer.store().flow(2014).auditStatus = 1; // handed in meanwhile
        click(a, R.id.btn_submit);
        dialogClick(R.id.btn_dialog_ok);
        waitFor(() -> shows(a, "该工单已交单"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_submit).getVisibility());
        assertFalse(a.isFinishing());
    }

    /** Opens the spinner's item list and taps the item. */
    static void choose(Activity a, int id, String item) {
        MaterialSpinner spinner = a.findViewById(id);
        spinner.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, spinner.getItems().indexOf(item), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void search(AfterSaleStaffListActivity list, String keyword) {
        list.getEtSearch().setText(keyword);
        list.getEtSearch().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static String text(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    static String fields(JsonObject rec, String... names) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) sb.append(sb.length() == 0 ? "" : "|").append(rec.get(name).getAsString());
        return sb.toString();
    }

    static String texts(Activity a, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) sb.append(sb.length() == 0 ? "" : "|").append(text(a, id));
        return sb.toString();
    }

    static String today() {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date());
    }

    static String error(TextView view) {
        return String.valueOf(view.getError());
    }

    /** The list row for a flow: the to-do list's (submitted=false) or the submitted list's, as the rows pass it on. */
    static OrderListInfo row(boolean submitted, int flowId) {
        List<List<OrderListInfo>> got = new ArrayList<>();
        OkHttpGetTask<List<OrderListInfo>> task = submitted ? new OrderSubmitListTask() {
            @Override
            public void onSuccess(List<OrderListInfo> rows) {
                got.add(rows);
            }
        } : new OrderToDoListTask() {
            @Override
            public void onSuccess(List<OrderListInfo> rows) {
                got.add(rows);
            }
        };
        task.execPostJson();
        waitFor(() -> !got.isEmpty());
        for (OrderListInfo info : got.get(0)) {
            if (info.getFlowId() == flowId) return info;
        }
        throw new AssertionError("flow " + flowId + " not listed");
    }

    /** Starts the screen with the Intent a list row builds for it. */
    static <T extends Activity> T open(Class<T> cls, OrderListInfo info) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("bundle_data_order_info", info));
    }

    static void input(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int photos(Activity a, int id) {
        return ((BGASortableNinePhotoLayout) a.findViewById(id)).getItemCount();
    }

    /** Taps "+" on the upload grid, gives back the picker's result with one real photo, and waits for its upload; returns its key. */
    static String pickPhoto(Activity a) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        BGASortableNinePhotoLayout grid = a.findViewById(R.id.photo_upload_image);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(a.getCacheDir(), "site" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> before = new ArrayList<>(BackendServer.store().fileData.keySet());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS",
                new ArrayList<>(Collections.singletonList(photo.getAbsolutePath()))));
        waitFor(() -> BackendServer.store().fileData.size() > before.size()
                && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> keys = new ArrayList<>(BackendServer.store().fileData.keySet());
        keys.removeAll(before);
        byte[] stored = BackendServer.store().fileData.get(keys.get(0));
        assertTrue("compressed to JPEG", (stored[0] & 0xff) == 0xff && (stored[1] & 0xff) == 0xd8);
        return keys.get(0);
    }
}
