/*
 * Tests the guide's appointment screens against the backend store, reaching each screen by tapping
 * through the guide home screen as a user would. tapOrder finds a row by order id and taps it
 * through PotentialTest.tapRow. The first test sets a store setting, opens a to-do order, and
 * checks the booking rules: a dialog offering a date range, the notice text tracking the picked
 * day, and the flow fields saved by the backend. The second test narrows the done list by stage
 * and then by month, opens one appointment, and compares the expected row count with one counted
 * from the store.
 */
package com.valbelor.cloud.potential;

import static com.valbelor.cloud.potential.PotentialTest.home;
import static com.valbelor.cloud.potential.PotentialTest.tapRow;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.valbelor.cloud.AppTest;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.valbelor.cloud.model.guide.appointment.ui.AppointmentDoneInfoActivity;
import com.valbelor.cloud.model.guide.appointment.ui.AppointmentDoneListActivity;
import com.valbelor.cloud.model.guide.appointment.ui.AppointmentToDoInfoActivity;
import com.valbelor.cloud.model.order.ui.OrderToDoListFragments;
import com.valbelor.cloud.model.order.vo.OrderListInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import backend.BackendServer;
import backend.Store;

/** Guide jobs on appointments: booking a to-do order's next stage, and the appointments done. */
public class AppointmentTest extends AppTest {

    /** Taps the row of the order in a list of orders. */
    static void tapOrder(RecyclerView rv, int orderId) {
        // The cast lets rows be read as OrderListInfo, since RecyclerView.Adapter has no item
        // getter.
        BaseRecyclerViewAdapter<?, ?> adapter = (BaseRecyclerViewAdapter<?, ?>) rv.getAdapter();
        // The list fills asynchronously, so without this wait the scan would find no rows and fail
        // with "not listed".
        waitFor(() -> adapter.getItemCount() > 0);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are matched by order id (getId), not flow id, so the test does not depend on
            // the row order the backend returns.
            if (((OrderListInfo) adapter.get(i)).getId() == orderId) {
                tapRow(rv, i);
                return;
            }
        }
        throw new AssertionError("order " + orderId + " not listed");
    }

    @Test
    public void toDoAppointmentRefusesAFullTodayThenBooksTomorrow() {
        BackendServer.store().dict(6).dictValue = "1"; // one retreat a day, and today's is taken
        click(home(), R.id.btn_guide_to_do_list);
        tapOrder(recycler(next(OrderToDoListFragments.class), R.id.rv_list), 1014);
        AppointmentToDoInfoActivity todo = next(AppointmentToDoInfoActivity.class);
        String notice = todo.getString(R.string.reservation_notice);
        // Before a date is picked, the notice must read as the format filled with "0"; after
        // tomorrow is picked, it must read as the format filled with "1".
        waitFor(() -> text(todo, R.id.tv_reservation_notice).equals(String.format(notice, "0", "退零板")));
        waitFor(() -> photos(todo, R.id.bg_measure_photo_image) == 2 && photos(todo, R.id.bg_install_photo_image) == 2);

        // With no date chosen, submitting opens a dialog naming the bookable range, from tomorrow
        // to six days ahead, both in yyyy/MM/dd.
        click(todo, R.id.btn_submit);
        assertEquals(String.format(todo.getString(R.string.reservation_time_dialog_message), day(1), day(6)),
                dialogText(android.R.id.message));
        // Dismissed so the next getLatestDialog call finds the date picker rather than this
        // message.
        ShadowDialog.getLatestDialog().dismiss();

        click(todo, R.id.tv_reservation_time);
        pickDate(LocalDate.now().plusDays(1));
        waitFor(() -> text(todo, R.id.tv_reservation_notice).equals(String.format(notice, "1", "退零板")));
        type(todo, R.id.et_remark, "带鞋套");
        click(todo, R.id.btn_submit);
        // Confirms the submit dialog; the screen finishes only after the backend answers, hence
        // the wait.
        dialogClick(R.id.btn_dialog_ok);
        waitFor(todo::isFinishing);
        Store.Flow flow = BackendServer.store().flow(2034);
        // The stored time is the chosen day at midnight. Joining the fields lets one assert report
        // every mismatch at once.
        assertEquals(day(1) + " 00:00:00 带鞋套 李晓梅", flow.appointmentTime + " " + flow.remark + " " + flow.appointmentName);
    }

    @Test
    public void doneListFiltersByStageAndMonthAndOpensTheAppointment() {
        click(home(), R.id.btn_guide_done_list);
        AppointmentDoneListActivity done = next(AppointmentDoneListActivity.class);
        RecyclerView rv = recycler(done, R.id.rv_list);
        // 20 rows are shown first; choosing spinner item 3 then leaves 6.
        waitForRows(rv, 20);
        choose(done, R.id.sp_order_state, 3);
        waitForRows(rv, 6);

        tapRow(rv, 0); // flow 2006, order 1003: install appointed for today and assigned
        AppointmentDoneInfoActivity info = next(AppointmentDoneInfoActivity.class);
        waitFor(() -> photos(info, R.id.bg_measure_photo_image) == 2 && photos(info, R.id.bg_delivery_photo_image) == 1);
        assertEquals("DD1003 导购端APP 李晓梅 张建国  13800000001 " + String.format(info.getString(R.string.plan_status_ed), "安装"),
                text(info, R.id.tv_order_number) + " " + text(info, R.id.tv_appointment_source) + " " + text(info, R.id.tv_appointment_name)
                        + " " + text(info, R.id.tv_appointment_select_user) + " " + text(info, R.id.tv_appointment_plan_status));

        LocalDate month = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        String yyyyMM = month.format(DateTimeFormatter.ofPattern("yyyy/MM"));
        // The count keeps flowStatus 3 because the stage chosen from the spinner stays in force
        // while the month is changed.
        int expected = (int) BackendServer.store().flows.stream()
                .filter(f -> f.flowStatus == 3 && f.appointmentTime != null && f.appointmentTime.startsWith(yyyyMM)).count();
        click(done, R.id.tv_date);
        pickDate(month);
        waitForRows(rv, expected);
    }
}
