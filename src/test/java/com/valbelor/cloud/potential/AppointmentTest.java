package com.valbelor.cloud.potential;

import static com.valbelor.cloud.potential.PotentialTest.find;
import static com.valbelor.cloud.potential.PotentialTest.home;
import static com.valbelor.cloud.potential.PotentialTest.rows;
import static com.valbelor.cloud.potential.PotentialTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.valbelor.cloud.AppTest;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.valbelor.cloud.model.guide.appointment.ui.AppointmentDoneInfoActivity;
import com.valbelor.cloud.model.guide.appointment.ui.AppointmentDoneListActivity;
import com.valbelor.cloud.model.guide.appointment.ui.AppointmentToDoInfoActivity;
import com.valbelor.cloud.model.order.ui.OrderToDoListFragments;
import com.valbelor.cloud.model.order.vo.OrderListInfo;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import backend.BackendServer;
import backend.Store;

/** Guide jobs on appointments: booking a to-do order's next stage, and the appointments done. */
public class AppointmentTest extends AppTest {

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(c.getTime());
    }

    /** Taps the row of the order in a list of orders. */
    static void tapOrder(RecyclerView rv, int orderId) {
        BaseRecyclerViewAdapter<?, ?> adapter = (BaseRecyclerViewAdapter<?, ?>) rv.getAdapter();
        waitFor(() -> adapter.getItemCount() > 0);
        for (int i = 0; i < adapter.getItemCount(); i++) {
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
        tapOrder(rows(next(OrderToDoListFragments.class), R.id.rv_list), 1014);
        AppointmentToDoInfoActivity todo = next(AppointmentToDoInfoActivity.class);
        String notice = todo.getString(R.string.reservation_notice);
        waitFor(() -> text(todo, R.id.tv_reservation_notice).equals(String.format(notice, "0", "退零板")));
        waitFor(() -> ((BGASortableNinePhotoLayout) todo.findViewById(R.id.bg_measure_photo_image)).getItemCount() == 2
                && ((BGASortableNinePhotoLayout) todo.findViewById(R.id.bg_install_photo_image)).getItemCount() == 2);

        click(todo, R.id.btn_submit);
        Dialog full = ShadowDialog.getLatestDialog();
        assertEquals(String.format(todo.getString(R.string.reservation_time_dialog_message), day(1), day(7)),
                ((TextView) full.findViewById(android.R.id.message)).getText().toString());
        full.dismiss();

        click(todo, R.id.tv_reservation_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        ((DatePicker) find(picker.getWindow().getDecorView(), DatePicker.class)).updateDate(
                tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(android.R.id.button1).performClick();
        waitFor(() -> text(todo, R.id.tv_reservation_notice).equals(String.format(notice, "1", "退零板")));
        ((EditText) todo.findViewById(R.id.et_remark)).setText("带鞋套");
        click(todo, R.id.btn_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        waitFor(todo::isFinishing);
        Store.Flow flow = BackendServer.store().flow(2034);
        assertEquals(day(1) + " 00:00:00 带鞋套 李晓梅", flow.appointmentTime + " " + flow.remark + " " + flow.appointmentName);
    }

    @Test
    public void doneListFiltersByStageAndMonthAndOpensTheAppointment() {
        click(home(), R.id.btn_guide_done_list);
        AppointmentDoneListActivity done = next(AppointmentDoneListActivity.class);
        RecyclerView rv = rows(done, R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        click(done, R.id.sp_order_state);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        waitFor(() -> rv.getAdapter().getItemCount() == 6);

        tapRow(rv, 0); // flow 2006, order 1003: install appointed for today and assigned
        AppointmentDoneInfoActivity info = next(AppointmentDoneInfoActivity.class);
        waitFor(() -> ((BGASortableNinePhotoLayout) info.findViewById(R.id.bg_measure_photo_image)).getItemCount() == 2
                && ((BGASortableNinePhotoLayout) info.findViewById(R.id.bg_delivery_photo_image)).getItemCount() == 1);
        assertEquals("DD1003 导购端APP 李晓梅 张建国  13800000001 " + String.format(info.getString(R.string.plan_status_ed), "安装"),
                text(info, R.id.tv_order_number) + " " + text(info, R.id.tv_appointment_source) + " " + text(info, R.id.tv_appointment_name)
                        + " " + text(info, R.id.tv_appointment_select_user) + " " + text(info, R.id.tv_appointment_plan_status));

        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        String yyyyMM = new SimpleDateFormat("yyyy/MM", Locale.US).format(month.getTime());
        long expected = BackendServer.store().flows.stream()
                .filter(f -> f.flowStatus == 3 && f.appointmentTime != null && f.appointmentTime.startsWith(yyyyMM)).count();
        click(done, R.id.tv_date);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) find(picker.getWindow().getDecorView(), DatePicker.class)).updateDate(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1);
        picker.findViewById(android.R.id.button1).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == expected);
    }
}
