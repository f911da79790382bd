/*
 * Walks the guide user's screens against the backend store. These cover the tabbed home with its
 * to-do badge and buttons, and the care list with paging, a month filter and a detail screen. They
 * also cover sending a marketing SMS to picked customers, and the complaint list, detail and
 * new-complaint form. Tests change store records directly to steer what the screens fetch.
 * Activity controllers pause a list screen while another screen is on top and resume it so it
 * reloads.
 */
package com.valbelor.cloud.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;

import com.valbelor.cloud.AppTest;
import com.valbelor.cloud.R;
import com.valbelor.cloud.model.CollectMoneyActivity;
import com.valbelor.cloud.model.guide.appointment.ui.AppointmentDoneListActivity;
import com.valbelor.cloud.model.guide.care.ui.CareInfoActivity;
import com.valbelor.cloud.model.guide.care.ui.CareListActivity;
import com.valbelor.cloud.model.guide.care.ui.MarketingSendActivity;
import com.valbelor.cloud.model.guide.potential.ui.PotentialAllListActivity;
import com.valbelor.cloud.model.guide.complaint.ui.ComplaintInfoActivity;
import com.valbelor.cloud.model.guide.complaint.ui.ComplaintListActivity;
import com.valbelor.cloud.model.guide.complaint.ui.ComplaintNewActivity;
import com.valbelor.cloud.model.guide.potential.ui.PotentialListActivity;
import com.valbelor.cloud.model.guide.ui.GuideFragmentsActivity;
import com.valbelor.cloud.model.my.ui.MyPhoneModifyActivity;
import com.valbelor.cloud.model.my.ui.MyPwdModifyActivity;
import com.valbelor.cloud.model.my.ui.MySettingActivity;
import com.valbelor.cloud.model.order.ui.OrderCompleteListActivity;
import com.valbelor.cloud.model.order.ui.OrderCompleteListSearchActivity;
import com.valbelor.cloud.model.order.ui.OrderToDoListFragments;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Store;
import me.yokeyword.indexablerv.IndexableLayout;

/** The guide's jobs: home and "my" tabs, care list and detail, marketing SMS, complaint list, detail and new. */
public class GuideTest extends AppTest {

    @Test
    public void homeTabsBadgeAndButtons() throws Exception {
        login(GUIDE);
        // A controller is kept, not just the activity, so the screen can be recreated at the end.
        ActivityController<GuideFragmentsActivity> guide = controller(GuideFragmentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideFragmentsActivity.class));
        GuideFragmentsActivity home = guide.get();
        waitFor(() -> "4".equals(text(home, R.id.tv_subscript)));   // the guide's 4 orders awaiting appointment
        // An appointment time on flow 2025 takes it out of the pending count, so a pull should
        // show 3.
        BackendServer.store().flow(2025).appointmentTime = "2030/01/01 09:00:00";
        pull(home, R.id.common_swipe_refresh_view);
        waitFor(() -> "3".equals(text(home, R.id.tv_subscript)));
        // Clearing the time again and tapping the refresh text shows this second refresh path also
        // reloads the count.
        BackendServer.store().flow(2025).appointmentTime = null;
        click(home, R.id.tv_refresh);
        waitFor(() -> "4".equals(text(home, R.id.tv_subscript)));

        assertOpens(home, R.id.btn_guide_care, CareListActivity.class);
        assertOpens(home, R.id.btn_guide_potential, PotentialListActivity.class);
        // The to-do screen must receive the extra 88, and the done record below the extra 199,
        // read with 0 as the default.
        assertEquals(88, assertOpens(home, R.id.btn_guide_to_do_list, OrderToDoListFragments.class)
                .getIntExtra("subscribe_activity_tag", 0));
        assertOpens(home, R.id.btn_guide_done_list, AppointmentDoneListActivity.class);
        assertOpens(home, R.id.btn_pay, CollectMoneyActivity.class);
        assertOpens(home, R.id.btn_guide_complaint, ComplaintListActivity.class);

        // The my tab replaces the home tab's content: its name row shows, the home buttons hide
        // and its button is selected.
        click(home, R.id.btn_my);
        assertTrue(home.findViewById(R.id.tv_my_name).isShown());
        assertFalse(home.findViewById(R.id.btn_guide_care).isShown());
        assertTrue(home.findViewById(R.id.btn_my).isSelected());
        assertEquals("李晓梅 13800000002", text(home, R.id.tv_my_name) + " " + text(home, R.id.tv_phone));
        assertOpens(home, R.id.layout_pwd, MyPwdModifyActivity.class);
        assertOpens(home, R.id.layout_my_assign_personnel, MyPhoneModifyActivity.class);
        assertEquals(199, assertOpens(home, R.id.layout_my_record, OrderCompleteListActivity.class)
                .getIntExtra("subscribe_activity_tag", 0));
        assertOpens(home, R.id.layout_my_setting, MySettingActivity.class);
        click(home, R.id.btn_home);
        assertTrue(home.findViewById(R.id.btn_guide_care).isShown());
        assertFalse(home.findViewById(R.id.tv_my_name).isShown());

        // Back is sent as a full down and up pair. The screen starts a home-category intent
        // instead of finishing.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Intent launcher = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(home.isFinishing());
        // Rebuilt after a rotation, the screen keeps its two restored tabs and adds none.
        guide.recreate();
        assertEquals(2, guide.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void careListPagesFiltersByMonthRefreshesAndOpensDetail() throws Exception {
        login(GUIDE);
        for (int i = 0; i < 22; i++) {   // with the 2 seeded records, 24: two pages of 20
            Store.Care c = new Store.Care();
            c.marketingRecordId = 5000 + i;
            c.marketingId = 1;
            c.userId = 2;
            // Send times run from 08:00 to 08:21 today, so every added record falls in the current
            // month.
            c.sendTime = day(0) + String.format(" 08:%02d:00", i);
            c.marketingName = "春季地板焕新季";
            BackendServer.store().careRecords.add(c);
        }
        GuideFragmentsActivity home = start(GuideFragmentsActivity.class);
        click(home, R.id.btn_guide_care);
        CareListActivity list = next(CareListActivity.class);
        RecyclerView rv = recycler(list, R.id.rv_list);
        // The first page holds 20 rows.
        waitForRows(rv, 20);
        // Scrolling far past the end asks for the next page, and idling three seconds lets the
        // scroll run.
        rv.smoothScrollBy(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // 24 rows are the 20 from the first page plus the 4 left on the second.
        waitForRows(rv, 24);
        rv.smoothScrollBy(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A second scroll at the end must not fetch a third page, so the count stays 24.
        assertEquals(24, rv.getAdapter().getItemCount());   // no page past the last

        // day gives yyyy/MM/dd, so the first seven characters, yyyy/MM, are the month the filter
        // should show.
        String month = day(-35).substring(0, 7);             // the seeded record 4002
        click(list, R.id.layout_date);
        pickDate(LocalDate.now().plusDays(-35));
        assertEquals(month, text(list, R.id.tv_date));
        // Only the seeded record from that month remains. The child count is checked too, so the
        // row is laid out before it is clicked.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        rv.getChildAt(0).findViewById(R.id.layout_info).performClick();
        CareInfoActivity info = next(CareInfoActivity.class);
        assertEquals("老客户回访关怀|老客户免费地板保养一次|张经理|已选择5位客户|" + day(60) + " 23:59:00",
                text(info, R.id.tv_theme) + "|" + text(info, R.id.tv_content) + "|" + text(info, R.id.tv_charge_user)
                        + "|" + text(info, R.id.tv_select_user) + "|" + text(info, R.id.tv_end_date));
        // The send date is the record's time 35 days back, at 15:00.
        assertEquals(day(-35) + " 15:00:00", text(info, R.id.tv_send_date));

        // Pulling resets the month filter to its prompt text and reloads the first page of 20.
        pull(list, R.id.rv_list);
        assertEquals(list.getString(R.string.complaint_time_dialog), text(list, R.id.tv_date));
        waitForRows(rv, 20);
    }

    @Test
    public void marketingSmsToPickedCustomersIsListedInCare() throws Exception {
        login(GUIDE);
        GuideFragmentsActivity home = start(GuideFragmentsActivity.class);
        click(home, R.id.btn_guide_care);
        // A controller lets the care list be paused while the send screen is on top and resumed
        // later so it reloads.
        ActivityController<CareListActivity> care = nextController(CareListActivity.class);
        RecyclerView rv = recycler(care.get(), R.id.rv_list);
        waitForRows(rv, 2);
        // The add menu item opens the send screen.
        shadowOf(care.get()).clickMenuItem(R.id.action_add);
        care.pause();
        MarketingSendActivity send = next(MarketingSendActivity.class);
        waitFor(() -> "李晓梅".equals(text(send, R.id.tv_care_principal)));
        assertEquals("全场实木地板8.5折，满2万送踢脚线", text(send, R.id.et_care_content));
        // Picking the theme at index 1 refills the content, principal and end date from that
        // theme.
        choose(send, R.id.sp_care_theme, 1);
        assertEquals("老客户免费地板保养一次|张经理|" + day(60) + " 23:59:00", text(send, R.id.et_care_content) + "|"
                + text(send, R.id.tv_care_principal) + "|" + text(send, R.id.tv_end_date));

        click(send, R.id.tv_select_user);
        PotentialAllListActivity picker = next(PotentialAllListActivity.class);
        // Waits until the picker's list has laid out customer rows.
        waitFor(() -> !ticks(picker).isEmpty());
        click(picker, R.id.btn_confirm);                       // none ticked: refused with the hint
        assertTrue(shows(picker, picker.getString(R.string.guide_care_hint)));
        assertFalse(picker.isFinishing());
        // Select all and then confirm, which gives 23 picked customers.
        click(picker, R.id.btn_all);
        click(picker, R.id.btn_confirm);
        assertTrue(picker.isFinishing());
        assertEquals("已选择23位客户", text(send, R.id.tv_select_user));

        click(send, R.id.tv_select_user);                      // earlier choice comes back ticked
        PotentialAllListActivity again = next(PotentialAllListActivity.class);
        waitFor(() -> !ticks(again).isEmpty());
        for (View row : ticks(again)) assertTrue(((CheckBox) row.findViewById(R.id.cb_select)).isChecked());
        View first = ticks(again).get(0);
        // The unticked customer's phone text is kept to check it is left out of the saved record.
        String dropped = text(first, R.id.tv_phone);
        first.findViewById(R.id.cb_select).performClick();
        click(again, R.id.btn_confirm);
        assertEquals("已选择22位客户", text(send, R.id.tv_select_user));

        click(send, R.id.btn_save);
        waitFor(send::isFinishing);
        // With 2 seeded care records, the new one sits at index 2.
        Store.Care sent = BackendServer.store().careRecords.get(2);
        assertEquals(22, sent.choiceCustomerSum);
        assertEquals(2, sent.marketingId);
        // Only the last 11 characters of the shown phone text are looked up in the stored customer
        // list.
        assertFalse(sent.customerList.contains(dropped.substring(dropped.length() - 11)));
        care.resume();
        // Resuming the list reloads it with 3 rows, and the newest record shows first.
        waitFor(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() == 3);
        assertEquals("老客户回访关怀 已选择22位客户", text(rv.getChildAt(0), R.id.tv_title) + " "
                + text(rv.getChildAt(0), R.id.tv_content));
    }

    @Test
    public void complaintListFiltersByStateAndMonthAndOpensDetail() throws Exception {
        login(GUIDE);
        GuideFragmentsActivity home = start(GuideFragmentsActivity.class);
        click(home, R.id.btn_guide_complaint);
        ComplaintListActivity list = next(ComplaintListActivity.class);
        RecyclerView rv = recycler(list, R.id.rv_list);
        waitForRows(rv, 2);   // the guide's two seeded complaints
        choose(list, R.id.sp_order_state, 3);   // 售后完成
        // The state filter leaves one complaint row, for the expected customer.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1
                && text(rv.getChildAt(0), R.id.tv_customer_info).startsWith("胡军"));
        // Pulling resets the state spinner to all and reloads both rows.
        pull(list, R.id.rv_list);
        assertEquals("全部", text(list, R.id.sp_order_state));
        waitForRows(rv, 2);
        click(list, R.id.tv_date);
        // Picking the date one day back leaves one row.
        pickDate(LocalDate.now().plusDays(-1));
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1
                && text(rv.getChildAt(0), R.id.tv_customer_info).startsWith("吴秀兰"));

        rv.getChildAt(0).findViewById(R.id.layout_info).performClick();
        ComplaintInfoActivity info = next(ComplaintInfoActivity.class);
        waitFor(() -> photos(info, R.id.photo_qt_zpzs) == 1);   // c1005a.png from /file/
        // The detail fields are checked once the complaint's photo has loaded.
        assertEquals("地板起拱|客厅靠窗处地板起拱约2厘米|待售后", text(info, R.id.tv_complaint_summary) + "|"
                + text(info, R.id.tv_complaint_info) + "|" + text(info, R.id.tv_order_state));
        assertEquals(day(0) + " 09:00:00|张建国  13800000001|李晓梅", text(info, R.id.tv_appointment_plan_time) + "|"
                + text(info, R.id.tv_appointment_select_user) + "|" + text(info, R.id.tv_appointment_user));
    }

    @Test
    public void newComplaintOnCompletedOrderIsStoredAndListed() throws Exception {
        login(GUIDE);
        GuideFragmentsActivity home = start(GuideFragmentsActivity.class);
        click(home, R.id.btn_guide_complaint);
        ActivityController<ComplaintListActivity> list = nextController(ComplaintListActivity.class);
        RecyclerView rv = recycler(list.get(), R.id.rv_list);
        waitForRows(rv, 2);
        shadowOf(list.get()).clickMenuItem(R.id.action_add);
        // The list is paused while the search and form screens are on top and resumed at the end
        // so it reloads.
        list.pause();
        OrderCompleteListSearchActivity search = next(OrderCompleteListSearchActivity.class);
        // Searching completed orders by customer name gives one hit, which opens the new-complaint
        // form for that order.
        search(search, "朱婷");
        RecyclerView hits = recycler(search, R.id.rv_list);
        waitFor(() -> hits.getChildCount() == 1);
        hits.getChildAt(0).findViewById(R.id.layout_info).performClick();

        ComplaintNewActivity form = next(ComplaintNewActivity.class);
        waitFor(() -> photos(form, R.id.bg_install_photo_image) == 2);   // the order's install photos
        assertEquals("DD1009|强化复合地板  胡桃木 1218×198\n踢脚线  80mm 同色", text(form, R.id.tv_order_number) + "|"
                + text(form, R.id.tv_order_material_name));
        type(form, R.id.et_complaint_summary, "地板异响");
        type(form, R.id.et_complaint_info, "卧室走动有响声");
        // The flow count before submitting shows the refused submit adds nothing, and gives the
        // index where the new flow will land.
        int flows = BackendServer.store().flows.size();
        click(form, R.id.btn_submit);                            // no photo yet: refused
        assertTrue(shows(form, form.getString(R.string.upload_image_hint)));
        String key = pickPhoto(form);
        click(form, R.id.tv_complaint_time);
        // The date picker is limited to today through six days ahead.
        DatePicker range = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class);
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy/MM/dd");
        // Both bounds are formatted as yyyy/MM/dd so they compare with day strings.
        assertEquals(day(0) + "-" + day(6), ymd.format(range.getMinDate()) + "-" + ymd.format(range.getMaxDate()));
        pickDate(LocalDate.now().plusDays(2));
        assertEquals(day(2), text(form, R.id.tv_complaint_time));
        // The refused submit and the date pick have not created a flow.
        assertEquals(flows, BackendServer.store().flows.size());
        click(form, R.id.btn_submit);
        waitFor(form::isFinishing);

        // The new flow is appended, so it sits at the old size's index.
        Store.Flow f = BackendServer.store().flows.get(flows);
        // The complaint time is stored at midnight of the picked day.
        assertEquals("1009|地板异响|卧室走动有响声|[" + key + "]|" + day(2) + " 00:00:00", f.orderId + "|"
                + f.complaintOutline + "|" + f.complaintDetail + "|" + f.complaintFiles + "|" + f.complaintTime);
        list.resume();
        // After resuming, the list holds three rows with the new complaint first.
        waitFor(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() == 3);
        assertTrue(text(rv.getChildAt(0), R.id.tv_customer_info).startsWith("朱婷"));
    }

    /** The customer rows (with a check box) shown in the picker's list. */
    private static List<View> ticks(Activity picker) {
        List<View> rows = new ArrayList<>();
        RecyclerView rv = ((IndexableLayout) picker.findViewById(R.id.rv_city)).getRecyclerView();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Rows without a check box, such as index headers, are skipped.
            if (rv.getChildAt(i).findViewById(R.id.cb_select) != null) rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /** Clicks the view and checks the screen it starts (not started for real); gives its intent. */
    private static Intent assertOpens(Activity a, int id, Class<?> cls) {
        click(a, id);
        // The intent is taken from the queue of started intents, so the target screen is never
        // created.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started for " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
