/*
 * Tests three field-work forms for an order's flow: delivery, retreat and after-sale. Each submit
 * test fills the form, walks its chain of choice dialogs, adds a photo and submits. It then checks
 * the record the backend stored, field by field, through fields, and reopens the info screen to
 * read it back through texts. Each checks test submits again and again, fixing one refusal at a
 * time in the order the form validates. It ends with refusedOnceHandedIn, which marks the flow as
 * handed in on the backend so the last submit is rejected and the form stays open.
 */
package com.valbelor.cloud.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valbelor.cloud.AppTest;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.materialspinner.MaterialSpinner;
import com.valbelor.cloud.model.aftersale.ui.AfterSaleStaffListActivity;
import com.valbelor.cloud.model.aftersale.ui.AfterSaleSubmitActivity;
import com.valbelor.cloud.model.aftersale.ui.AfterSaleSubmitInfoActivity;
import com.valbelor.cloud.model.delivery.ui.DeliverySubmitActivity;
import com.valbelor.cloud.model.delivery.ui.DeliverySubmitInfoActivity;
import com.valbelor.cloud.model.order.vo.OrderListInfo;
import com.valbelor.cloud.model.retreat.ui.RetreatSubmitActivity;
import com.valbelor.cloud.model.retreat.ui.RetreatSubmitInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Delivery, retreat and after-sale: the submit forms with their dialogs and photos, and the info screens. */
public class DeliveryTest extends AppTest {

    @Test
    public void deliverySubmitThenInfoReadsItBack() throws Exception {
        login(STAFF);
        // Flow 2003 is opened here from a row built with false, and later from one built with true
        // for the info screen.
        OrderListInfo order = row(false, 0, 2003);
        DeliverySubmitActivity a = open(DeliverySubmitActivity.class, order);
        // The form shows the flow's two earlier measuring photos, which load from the backend
        // before the checks below.
        waitFor(() -> photos(a, R.id.bg_measure_photo_image) == 2);
        // The order's material lines are joined one per line with a newline.
        assertEquals("多层实木地板  柚木 910×125\n踢脚线  80mm 同色", text(a, R.id.tv_order_material_name));
        type(a, R.id.et_floor_porter, "老李");
        type(a, R.id.et_delivery_remark, "放在客厅");
        click(a, R.id.btn_select);
        dialogClick(R.id.btn_dialog_ok);   // delivered: yes
        dialogClick(R.id.btn_dialog_ok);   // replenishment: needed
        // The replenishment dialog is now open: tick the floor item and write a remark before
        // confirming.
        Dialog d = ShadowDialog.getLatestDialog();
        ((CheckBox) d.findViewById(R.id.cb_floor)).setChecked(true);
        ((EditText) d.findViewById(R.id.et_replenishment_remark)).setText("少两箱");
        dialogClick(R.id.btn_dialog_ok);
        dialogClick(R.id.btn_dialog_ok);   // re-delivery date: pick one
        dialogClick(android.R.id.button1); // today
        // After the dialog chain, the select button reads yes, showing the choice was recorded on
        // the form.
        assertEquals(a.getString(R.string.select_yes), text(a, R.id.btn_select));
        // pickPhoto returns the key the photo is stored under, and that same key must come back in
        // fileUrls.
        String key = pickPhoto(a);
        click(a, R.id.btn_submit);
        // Submit asks for confirmation first, and ok sends the form.
        dialogClick(R.id.btn_dialog_ok);
        waitFor(a::isFinishing);

        DeliverySubmitActivity again = open(DeliverySubmitActivity.class, order); // a new form starts unchosen
        type(again, R.id.et_floor_porter, "老李");
        // Without a choice, submit reopens the first dialog instead of sending.
        click(again, R.id.btn_submit);
        assertEquals(a.getString(R.string.has_complete_delivery_one), dialogText(R.id.tv_dialog_content));

        // fields joins the named record values with "|", so the expected string follows the order
        // of the names. The re-delivery time is midnight of the day picked as today.
        assertEquals("[" + key + "]|老李|0|0|[地板]|少两箱|" + day(0) + " 00:00:00|放在客厅",
                fields(BackendServer.store().flow(2003).completeDelivery, "fileUrls", "hamal", "iscomplete",
                        "isreplenishment", "replenishmentName", "replenishmentRemark", "reDeliveryTime", "remark"));

        // The info screen for the same flow reads back what was just stored.
        DeliverySubmitInfoActivity info = open(DeliverySubmitInfoActivity.class, row(true, 0, 2003));
        waitFor(() -> photos(info, R.id.bg_delivery_photo_image) == 1 && photos(info, R.id.bg_measure_photo_image) == 2);
        // texts joins view texts with "|" in the same way, so on-screen values compare like stored
        // ones.
        assertEquals("老李|已完成|是|[地板]|少两箱|放在客厅", texts(info, R.id.tv_floor_porter, R.id.tv_select,
                R.id.tv_has_replenishment, R.id.tv_has_replenishment_name, R.id.tv_has_replenishment_remark,
                R.id.tv_delivery_remark));
    }

    @Test
    public void deliveryFormChecks() throws Exception {
        login(STAFF);
        DeliverySubmitActivity a = open(DeliverySubmitActivity.class, row(false, 0, 2003));
        // The first refusal is the empty porter field, shown as an error on that field.
        click(a, R.id.btn_submit);
        assertEquals(a.getString(R.string.please_input), error(a.findViewById(R.id.et_floor_porter)));
        type(a, R.id.et_floor_porter, "老李");
        click(a, R.id.btn_submit);         // no choice yet: the dialog steps open
        assertEquals(a.getString(R.string.has_complete_delivery_one), dialogText(R.id.tv_dialog_content));
        dialogClick(R.id.btn_dialog_ok);   // delivered
        dialogClick(R.id.btn_dialog_ok);   // replenishment needed
        dialogClick(R.id.btn_dialog_ok);   // nothing ticked
        // Nothing ticked is refused with a toast while the dialog stays open, so the next lookup
        // of the latest dialog still finds it.
        assertEquals(a.getString(R.string.please_select_install_bh), ShadowToast.getTextOfLatestToast());
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.cb_auxiliary_material)).setChecked(true);
        dialogClick(R.id.btn_dialog_ok);   // no remark
        assertEquals(a.getString(R.string.replenishment_remark),
                error(ShadowDialog.getLatestDialog().findViewById(R.id.et_replenishment_remark)));
        // Cancelling the remark step drops the whole choice, so the button goes back to its
        // please-select text.
        dialogClick(R.id.btn_dialog_cancel);
        assertEquals(a.getString(R.string.please_select), text(a, R.id.btn_select));
        click(a, R.id.btn_select);
        dialogClick(R.id.btn_dialog_cancel); // not delivered
        dialogClick(R.id.btn_dialog_cancel); // re-delivery date still open
        assertEquals(a.getString(R.string.select_yes), text(a, R.id.btn_select));
        click(a, R.id.btn_submit);
        // With a choice made, the missing photo is the last check done on the device.
        assertTrue(shows(a, a.getString(R.string.upload_image_hint)));
        pickPhoto(a);
        // Everything now passes on the device, so only the handed-in refusal from the backend
        // remains.
        refusedOnceHandedIn(a, 2003);
    }

    @Test
    public void retreatSubmitThenInfoReadsItBack() throws Exception {
        login(STAFF);
        OrderListInfo order = row(false, 0, 2010);
        RetreatSubmitActivity a = open(RetreatSubmitActivity.class, order);
        // The retreat form shows two install photos and one delivery photo from earlier steps of
        // the flow.
        waitFor(() -> photos(a, R.id.bg_install_image) == 2 && photos(a, R.id.bg_delivery_photo_image) == 1);
        type(a, R.id.et_delivery_remark, "下次再来");
        click(a, R.id.btn_select);
        dialogClick(R.id.btn_dialog_cancel); // not done
        // Not done opens the reason dialog: choose the customer-change reason and give a remark.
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

        // A fresh form that submits straight away shows the earlier choice is not carried over
        // between screens.
        click(open(RetreatSubmitActivity.class, order), R.id.btn_submit); // a new form starts unchosen
        assertEquals(a.getString(R.string.has_complete_retreat_dialog), dialogText(R.id.tv_dialog_content));

        // The expected values follow the order of the names. The reason is stored as its label,
        // and the re-delivery time is midnight of the picked day.
        assertEquals("[" + key + "]|1|客户变更|客户要留着|" + day(0) + " 00:00:00|下次再来",
                fields(BackendServer.store().flow(2010).completeRetreat, "fileUrls", "isComplete", "noretreatReason",
                        "noretreatRemark", "reDeliveryTime", "remark"));

        RetreatSubmitInfoActivity info = open(RetreatSubmitInfoActivity.class, row(true, 0, 2010));
        waitFor(() -> photos(info, R.id.bg_retreat_image) == 1 && photos(info, R.id.bg_install_image) == 2);
        // layout_retreat_no is expected to be shown for a not-done retreat, so its visibility
        // checks the stored choice.
        assertTrue(info.findViewById(R.id.layout_retreat_no).isShown());
        assertEquals("未完成|客户变更|客户要留着|" + day(0) + " 00:00:00|下次再来", texts(info, R.id.tv_select,
                R.id.tv_retreat_no, R.id.tv_retreat_no_remark, R.id.tv_re_delivery_time, R.id.tv_remark));
    }

    @Test
    public void retreatFormChecks() throws Exception {
        login(STAFF);
        RetreatSubmitActivity a = open(RetreatSubmitActivity.class, row(false, 0, 2010));
        click(a, R.id.btn_submit);           // no choice yet: the dialog steps open
        assertEquals(a.getString(R.string.has_complete_retreat_dialog), dialogText(R.id.tv_dialog_content));
        dialogClick(R.id.btn_dialog_cancel); // not done
        dialogClick(R.id.btn_dialog_ok);     // no reason
        // The reason is required before the remark, so the toast comes first.
        assertEquals(a.getString(R.string.please_select_install), ShadowToast.getTextOfLatestToast());
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rb_unqualified)).setChecked(true);
        dialogClick(R.id.btn_dialog_ok);     // no remark
        // Then the missing remark is shown as an error on its field.
        assertEquals(a.getString(R.string.iretreat_fail_msg),
                error(ShadowDialog.getLatestDialog().findViewById(R.id.et_install_fail_remark)));
        // Reopening the choice and answering done checks the other branch: ticked items and their
        // remark.
        click(a, R.id.btn_select);
        dialogClick(R.id.btn_dialog_ok);     // done
        dialogClick(R.id.btn_dialog_ok);     // nothing ticked
        assertEquals(a.getString(R.string.please_select_install_tl), ShadowToast.getTextOfLatestToast());
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.cb_floor)).setChecked(true);
        dialogClick(R.id.btn_dialog_ok);     // no remark
        assertEquals(a.getString(R.string.retreat_detail_detail_dialog_hint),
                error(ShadowDialog.getLatestDialog().findViewById(R.id.et_replenishment_remark)));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_replenishment_remark)).setText("三块");
        // With an item ticked and a remark given, done is accepted and the button reads yes.
        dialogClick(R.id.btn_dialog_ok);
        assertEquals(a.getString(R.string.select_yes), text(a, R.id.btn_select));
        click(a, R.id.btn_submit);
        assertTrue(shows(a, a.getString(R.string.upload_image_hint)));
        pickPhoto(a);
        refusedOnceHandedIn(a, 2010);
    }

    @Test
    public void afterSaleSubmitWithChosenMasterThenInfo() throws Exception {
        login(STAFF);
        AfterSaleSubmitActivity a = open(AfterSaleSubmitActivity.class, row(false, 0, 2014));
        // The complaint summary arrives from the backend, and the clerk text is checked once it
        // has.
        waitFor(() -> "地板起拱".equals(text(a, R.id.tv_complaint_summary)));
        assertEquals("上门检查，局部重新铺装", text(a, R.id.tv_clerk_desc));
        choose(a, R.id.sp_cause_desc, "地板异响");
        type(a, R.id.et_cause_desc, "龙骨松动");
        choose(a, R.id.sp_charge, "是");
        type(a, R.id.et_charge, "200");
        // Answering no to complete needs another master, so the master row becomes visible.
        choose(a, R.id.sp_complete, "否");
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_select_master).getVisibility());
        click(a, R.id.tv_choose_a_master);

        // The master list opens as its own screen and hands the pick back to the form when a row
        // is clicked.
        AfterSaleStaffListActivity list = next(AfterSaleStaffListActivity.class);
        waitFor(() -> shows(list, "王磊"));
        // Single letters are index headers. One expected name must be absent from the list.
        assertTrue(shows(list, "C") && shows(list, "W") && shows(list, "Z") && shows(list, "陈静") && !shows(list, "周立"));
        // A search with no hits shows the empty message.
        search(list, "无此人");
        waitFor(() -> list.findViewById(R.id.layout_empty_message).isShown());
        // Searching by a surname narrows the list to the matching master and hides the others.
        search(list, "赵");
        waitFor(() -> shows(list, "赵强"));
        assertFalse(shows(list, "王磊"));
        // Clicking the row picks it, finishes the list and fills the form's master field.
        click(list, R.id.layout_info);
        assertTrue(list.isFinishing());
        assertEquals("赵强", text(a, R.id.tv_choose_a_master));

        type(a, R.id.et_remark, "已加固");
        String key = pickPhoto(a);
        click(a, R.id.btn_submit);
        dialogClick(R.id.btn_dialog_ok);
        waitFor(a::isFinishing);
        // isPay and isFinish follow the yes and no spinner picks as 1 and 0, and userId and
        // userName name the chosen master.
        assertEquals("[" + key + "]|地板异响|龙骨松动|1|200|0|6|赵强|已加固", fields(BackendServer.store().flow(2014)
                .completeComplaint, "fileUrls", "reasonType", "reasonDesc", "isPay", "payPrice", "isFinish", "userId",
                "userName", "remark"));
        // The order's current flow is found through order 1005, and its owner must now be the
        // chosen master.
        assertEquals(6, BackendServer.store().flow(BackendServer.store().order(1005).flowId).userId); // handed on

        AfterSaleSubmitInfoActivity info = open(AfterSaleSubmitInfoActivity.class, row(true, 0, 2014));
        waitFor(() -> photos(info, R.id.photo_upload_image) == 1);
        // The info screen shows the yes and no flags as text and the master with a phone number.
        assertEquals("地板异响|龙骨松动|是|200|否|赵强 13800000006|已加固", texts(info, R.id.tv_cause_desc,
                R.id.tv_cause_desc_desc, R.id.tv_charge, R.id.tv_charge_money, R.id.tv_complete, R.id.tv_choose_a_master,
                R.id.tv_remark));
    }

    @Test
    public void afterSaleFormChecks() throws Exception {
        login(STAFF);
        AfterSaleSubmitActivity a = open(AfterSaleSubmitActivity.class, row(false, 0, 2014));
        // The checks run in form order: cause, cause text when other is picked, charge, amount,
        // complete, master, photo, remark.
        click(a, R.id.btn_submit);
        assertTrue(shows(a, a.getString(R.string.cause_desc_hint_dd)));
        choose(a, R.id.sp_cause_desc, "其他");
        click(a, R.id.btn_submit);
        assertEquals(a.getString(R.string.cause_desc_hint), error(a.findViewById(R.id.et_cause_desc)));
        type(a, R.id.et_cause_desc, "说明");
        click(a, R.id.btn_submit);
        assertTrue(shows(a, a.getString(R.string.has_charge_hint)));
        choose(a, R.id.sp_charge, "是");
        click(a, R.id.btn_submit);
        assertEquals(a.getString(R.string.has_charge_input), error(a.findViewById(R.id.et_charge)));
        choose(a, R.id.sp_charge, "否");
        // Answering no to charge hides the amount field, so its check no longer applies.
        assertEquals(View.GONE, a.findViewById(R.id.et_charge).getVisibility());
        click(a, R.id.btn_submit);
        assertTrue(shows(a, a.getString(R.string.has_complete_hint)));
        choose(a, R.id.sp_complete, "否");
        click(a, R.id.btn_submit);
        assertTrue(shows(a, a.getString(R.string.choose_a_master_hint)));
        choose(a, R.id.sp_complete, "是");
        // Answering yes to complete hides the master row, which removes the master check.
        assertEquals(View.GONE, a.findViewById(R.id.layout_select_master).getVisibility());
        click(a, R.id.btn_submit);
        assertTrue(shows(a, a.getString(R.string.upload_image_hint)));
        pickPhoto(a);
        click(a, R.id.btn_submit);
        // The remark is checked after the photo, with the same message string the delivery
        // replenishment remark uses.
        assertEquals(a.getString(R.string.replenishment_remark), error(a.findViewById(R.id.et_remark)));
        type(a, R.id.et_remark, "备注");
        // Every check now passes on the device, so only the handed-in refusal from the backend
        // remains.
        refusedOnceHandedIn(a, 2014);
    }

    /** The flow is handed in meanwhile: the submit is refused with the server's message and the form stays open. */
    static void refusedOnceHandedIn(Activity a, int flowId) {
        // Setting auditStatus to 1 on the stored flow is expected to make the backend refuse the
        // submit with the handed-in message.
        BackendServer.store().flow(flowId).auditStatus = 1;
        click(a, R.id.btn_submit);
        // The confirm dialog still comes first, and the refusal arrives after the request.
        dialogClick(R.id.btn_dialog_ok);
        waitFor(() -> shows(a, "该工单已交单"));
        // The submit button stays visible and the screen stays open, so the user can try again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_submit).getVisibility());
        assertFalse(a.isFinishing());
    }

    /** Opens the spinner's item list and taps the item. */
    static void choose(Activity a, int id, String item) {
        // The item's index in the spinner's list goes to the index overload. An item that is not
        // in the list gives -1.
        choose(a, id, ((MaterialSpinner) a.findViewById(id)).getItems().indexOf(item));
    }

    static String fields(JsonObject rec, String... names) {
        StringBuilder sb = new StringBuilder();
        // Each value is read with getAsString. A name missing from rec makes get return null, so
        // the call throws.
        for (String name : names) sb.append(sb.length() == 0 ? "" : "|").append(rec.get(name).getAsString());
        return sb.toString();
    }

    static String texts(Activity a, int... ids) {
        StringBuilder sb = new StringBuilder();
        // The first value has no leading bar, so three ids give "a|b|c".
        for (int id : ids) sb.append(sb.length() == 0 ? "" : "|").append(text(a, id));
        return sb.toString();
    }

    static String error(TextView view) {
        // String.valueOf makes a missing error read as "null" instead of throwing.
        return String.valueOf(view.getError());
    }
}
