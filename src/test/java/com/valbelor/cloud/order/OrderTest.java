/*
 * Exercises the order list screens under Robolectric: the staff and guide to-do tabs, to-do
 * search, the paged submitted list and its filters, the completed list and search, the
 * completed-order detail, and phone calls. Lists are read through rowViews, which binds every
 * adapter position into a fresh holder, so assertions see all items and not only those laid out.
 * The to-do tabs are found through their fragment's flow-status argument rather than by tab
 * position. Row taps are checked through the intent they start, by short class name and the
 * parcelled order. Backend state in BackendServer.store() is shared, and a user's token is swapped
 * there to make requests fail.
 */
package com.valbelor.cloud.order;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valbelor.cloud.AppTest;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.valbelor.cloud.model.guide.complaint.ui.ComplaintListActivity;
import com.valbelor.cloud.model.guide.ui.GuideFragmentsActivity;
import com.valbelor.cloud.model.home.GuoLinHomeActivity;
import com.valbelor.cloud.model.order.mgr.OrderCallPhone;
import com.valbelor.cloud.model.order.ui.OrderCompleteInfoActivity;
import com.valbelor.cloud.model.order.ui.OrderCompleteListActivity;
import com.valbelor.cloud.model.order.ui.OrderCompleteListSearchActivity;
import com.valbelor.cloud.model.order.ui.OrderSubmitListActivity;
import com.valbelor.cloud.model.order.ui.OrderToDoListFragments;
import com.valbelor.cloud.model.order.ui.OrderToDoListSearchActivity;
import com.valbelor.cloud.model.order.vo.OrderListInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The order jobs: to-do list and search, submitted list, completed list and search, completed detail, calls. */
public class OrderTest extends AppTest {
    /**
     * Format used by the to-do date label, e.g. 2024/03/09 with zero padding.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    @Test
    public void staffToDoTabsDateFilterErrorsAndStageScreens() {
        login(STAFF);
        click(start(GuoLinHomeActivity.class), R.id.btn_to_do_list);
        OrderToDoListFragments a = next(OrderToDoListFragments.class);
        TabLayout tabs = a.findViewById(R.id.tab_layout_widget);
        // Staff get six tabs; guides get five, as the guide test shows.
        assertEquals(6, tabs.getTabCount());
        assertEquals(LocalDate.now().format(DAY), text(a, R.id.tv_date));
        // Rows arrive asynchronously, so the count is polled rather than asserted.
        waitFor(() -> rows(tab(a, 0)).size() == 6);
        // each row opens the submit screen of its stage, with the order
        List<String> opened = new ArrayList<>();
        // rowViews runs once here, and each row is tapped in turn. The regex strips everything up
        // to the last dot, so ".model.measure.ui.MeasureSubmitActivity" becomes
        // "MeasureSubmitActivity".
        for (View row : rowViews(tab(a, 0))) opened.add(tap(row).getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(asList("MeasureSubmitActivity", "DeliverySubmitActivity", "InstallSubmitActivity",
                "RetreatSubmitActivity", "AfterSaleSubmitActivity", "MeasureSubmitActivity"), opened);
        // The row passes its order as a parcelable extra, and the first row is flow 2001.
        assertEquals(2001, order(tap(rowViews(tab(a, 0)).get(0))).getFlowId());
        waitFor(() -> rows(tab(a, 1)).equals(asList("陈志强 幸福小区3栋201", "孙丽 紫荆园4栋501")));

        // Tab position 5 happens to list flow status 5; tab() matches the status, not the
        // position.
        tabs.getTabAt(5).select();
        waitFor(() -> rows(tab(a, 5)).equals(asList("吴秀兰 翠湖天地1栋1501")));
        assertEquals("待售后", text(rowViews(tab(a, 5)).get(0), R.id.tv_state));
        // the date reaches every tab: nothing after-sale tomorrow, one measure order
        click(a, R.id.layout_date);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        pickDate(tomorrow);
        assertEquals(tomorrow.format(DAY), text(a, R.id.tv_date));
        // Once the date changes to tomorrow, tab 5 hides the list and shows the empty panel with
        // the standard empty text.
        waitFor(() -> shown(tab(a, 5), R.id.layout_empty_message) && app().getString(R.string.data_empty).equals(text(tab(a, 5), R.id.tv_data_empty)));
        tabs.getTabAt(0).select();
        // Tab 0 picks up the new date too, showing the one measure order for tomorrow.
        waitFor(() -> rows(tab(a, 0)).equals(asList("郑浩 金色港湾6栋902")));

        // a refused request shows the error panel and the server's message; tapping the panel retries
        String token = BackendServer.store().userByPhone(STAFF).token;
        BackendServer.store().userByPhone(STAFF).token = "expired";
        click(a, R.id.layout_date);
        pickDate(tomorrow);
        // The error panel replaces the list, and the server's message is shown on screen.
        waitFor(() -> shown(tab(a, 0), R.id.layout_error_message) && shows(a, "登录超时，请重新登录"));
        BackendServer.store().userByPhone(STAFF).token = token;
        click(tab(a, 0).findViewById(R.id.layout_error_message));
        // With the token restored, tapping the panel reloads the same date's rows.
        waitFor(() -> rows(tab(a, 0)).equals(asList("郑浩 金色港湾6栋902")));
    }

    @Test
    public void loggedOutToDoAsksToLogIn() {
        click(start(GuoLinHomeActivity.class), R.id.btn_to_do_list);
        OrderToDoListFragments a = next(OrderToDoListFragments.class);
        waitFor(() -> shown(tab(a, 0), R.id.layout_empty_message));
        // With nobody logged in, the empty panel shows the login prompt instead of the empty-data
        // text.
        assertEquals(app().getString(R.string.login_un), text(tab(a, 0), R.id.tv_data_empty));
        click(tab(a, 0).findViewById(R.id.layout_empty_message));
        // The re-login screen is started through the application, so it is read from the
        // application shadow.
        assertEquals("ReLoginActivity", simpleName(shadowOf(app()).getNextStartedActivity()));
    }

    @Test
    public void guideToDoAndSearchOpenTheAppointment() {
        login(GUIDE);
        click(start(GuideFragmentsActivity.class), R.id.btn_guide_to_do_list);
        OrderToDoListFragments a = next(OrderToDoListFragments.class);
        assertEquals(5, ((TabLayout) a.findViewById(R.id.tab_layout_widget)).getTabCount());
        // Guides have no date filter, so the date row is hidden.
        assertFalse(a.findViewById(R.id.layout_date).isShown());
        waitFor(() -> rows(tab(a, 0)).equals(asList("林涛 万科城2栋1601", "何静 保利花园3栋702", "高峰 龙湖天街5栋1003", "罗娟 中海国际1栋2201")));
        assertEquals("待送货", text(rowViews(tab(a, 0)).get(1), R.id.tv_state));
        assertEquals("AppointmentToDoInfoActivity", simpleName(tap(rowViews(tab(a, 0)).get(1))));

        // A touch-down on the search box opens the search screen. The obtain arguments are
        // downTime, eventTime, action, x, y and metaState.
        a.findViewById(R.id.et_search).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        OrderToDoListSearchActivity s = next(OrderToDoListSearchActivity.class);
        View root = s.getWindow().getDecorView();
        // The surrounding spaces do not stop the search from matching the name.
        search(s, " 罗娟 ");
        waitFor(() -> rows(root).equals(asList("罗娟 中海国际1栋2201")));
        Intent hit = tap(rowViews(root).get(0));
        assertEquals("AppointmentToDoInfoActivity", simpleName(hit));
        // The search row carries the same parcelled order, here order id 1014.
        assertEquals(1014, order(hit).getId());
    }

    @Test
    public void submittedListPagesFiltersAndOpensStageInfo() {
        login(STAFF);
        click(start(GuoLinHomeActivity.class), R.id.btn_done_list);
        OrderSubmitListActivity a = next(OrderSubmitListActivity.class);
        View root = a.getWindow().getDecorView();
        // The first page holds 20 rows.
        waitFor(() -> rows(root).size() == 20);
        View first = rowViews(root).get(0);
        assertEquals("马超 书香门第7栋1201", text(first, R.id.tv_customer_info));
        assertEquals("测量已交单待审核", text(first, R.id.tv_phone));
        // scrolling loads the next page
        RecyclerView rv = recycler(a, R.id.rv_list);
        // A long fling reaches the end of the list, and the two-second idle lets the next-page
        // request start; the extra three rows bring the total to 23.
        rv.fling(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> rows(root).size() == 23);

        // the state spinner's position is the stage; the month keeps that month's submits
        choose(a, R.id.sp_order_state, 3);
        waitFor(() -> rows(root).equals(asList("朱婷 碧桂园9栋203", "周敏 滨江苑8栋301", "罗娟 中海国际1栋2201",
                "吴秀兰 翠湖天地1栋1501", "胡军 天鹅湖1栋801")));
        // Forty days back is always an earlier month than today, since no month has 40 days.
        LocalDate month = LocalDate.now().minusDays(40);
        click(a, R.id.tv_date);
        pickDate(month);
        // The label shows only year and month, so filtering is by month.
        assertEquals(month.format(DateTimeFormatter.ofPattern("yyyy/MM")), text(a, R.id.tv_date));
        waitFor(() -> rows(root).contains("胡军 天鹅湖1栋801") && !rows(root).contains("朱婷 碧桂园9栋203"));
        View row = rowViews(root).get(rows(root).indexOf("胡军 天鹅湖1栋801"));
        assertEquals("安装交单已审核", text(row, R.id.tv_phone));
        // Rows of the install stage open the install info screen.
        assertEquals("InstallSubmitInfoActivity", simpleName(tap(row)));
    }

    @Test
    public void completedListByMonthAndCompletedSearch() {
        login(GUIDE);
        click(start(GuideFragmentsActivity.class), R.id.layout_my_record);
        OrderCompleteListActivity a = next(OrderCompleteListActivity.class);
        View root = a.getWindow().getDecorView();
        waitFor(() -> rows(root).equals(asList("朱婷 碧桂园9栋203", "吴秀兰 翠湖天地1栋1501", "胡军 天鹅湖1栋801")));
        View row = rowViews(root).get(0);
        // The row shows the backend's lastSubmitTime for order 1009 unchanged.
        assertEquals(BackendServer.store().order(1009).lastSubmitTime, text(row, R.id.tv_time));
        assertEquals("已完成", text(row, R.id.tv_state));
        LocalDate month = LocalDate.now().minusDays(40);
        click(a, R.id.layout_date);
        pickDate(month);
        // Filtering by the earlier month keeps 胡军's order and drops 朱婷's.
        waitFor(() -> rows(root).contains("胡军 天鹅湖1栋801") && !rows(root).contains("朱婷 碧桂园9栋203"));
        assertEquals("OrderCompleteInfoActivity", simpleName(tap(rowViews(root).get(rows(root).indexOf("胡军 天鹅湖1栋801")))));

        // the complaint list's add menu searches finished orders to complain about
        ComplaintListActivity complaints = start(ComplaintListActivity.class);
        shadowOf(complaints).clickMenuItem(R.id.action_add);
        OrderCompleteListSearchActivity s = next(OrderCompleteListSearchActivity.class);
        View sRoot = s.getWindow().getDecorView();
        search(s, "碧桂园");
        waitFor(() -> rows(sRoot).equals(asList("朱婷 碧桂园9栋203")));
        Intent hit = tap(rowViews(sRoot).get(0));
        // From this search, a tap opens a new complaint rather than the detail, passing order
        // 1009.
        assertEquals("ComplaintNewActivity", simpleName(hit));
        assertEquals(1009, order(hit).getId());
    }

    @Test
    public void completedDetailShowsOrderPhotosAndRecords() {
        ActivityController<OrderCompleteInfoActivity> c = openDetail();
        OrderCompleteInfoActivity d = c.get();
        assertEquals("DD1010", text(d, R.id.tv_order_number));
        assertEquals("胡军 天鹅湖1栋801", text(d, R.id.tv_order_customer));
        assertEquals("已完成", text(d, R.id.tv_order_state));
        // Waits for both the product name and all five grids. The counts are, in order, measure 2,
        // delivery 1, install 2, retreat 0 and after-sale 1.
        waitFor(() -> "多层实木地板 柚木 910×125".equals(text(d, R.id.tv_order_product_name)) && photos(d).equals(asList(2, 1, 2, 0, 1)));
        assertEquals("多层实木地板  柚木 910×125\n踢脚线  80mm 同色", text(d, R.id.tv_order_material_name));
        // The record list has one entry per stage record, here five.
        assertEquals(5, recycler(d, R.id.rv_list).getAdapter().getItemCount());
        assertFalse(d.findViewById(R.id.layout_loading).isShown());

        click(d, R.id.layout_expandable);
        assertEquals("收起", text(d, R.id.tv_arrow));
        click(d, R.id.layout_expandable);
        assertEquals("展开", text(d, R.id.tv_arrow));

        // a photo opens the preview; coming back reloads without doubling the photos
        click(((ViewGroup) d.findViewById(R.id.bg_install_photo_image)).getChildAt(1));
        Intent preview = shadowOf(app()).getNextStartedActivity();
        assertEquals("BGAPhotoPreviewActivity", simpleName(preview));
        assertEquals(1, preview.getIntExtra("EXTRA_CURRENT_POSITION", -1));
        assertEquals(2, preview.getStringArrayListExtra("EXTRA_PREVIEW_PHOTOS").size());
        // Running the lifecycle back to resumed makes the detail reload.
        c.pause().stop().restart().start().resume();
        waitFor(() -> !d.findViewById(R.id.layout_loading).isShown());
        // The settle gives any late duplicate photo loads time to land before the counts are
        // checked.
        settle();
        assertEquals(asList(2, 1, 2, 0, 1), photos(d));
    }

    @Test
    public void callingTheCustomer() {
        OrderCompleteInfoActivity d = openDetail().get();
        // An empty number shows an error and starts no call.
        OrderCallPhone.callPhone("", d);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(d, app().getString(R.string.phone_hint_call_phone_error)));

        // Clears earlier starts, so the null check below sees only what this tap starts.
        shadowOf(app()).clearNextStartedActivities();
        shadowOf(app()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(d, R.id.tv_order_phone);
        assertTrue(shows(d, app().getString(R.string.permission_error_call_phone_error_msg)));
        assertEquals(asList(Manifest.permission.CALL_PHONE), asList(shadowOf(d).getLastRequestedPermission().requestedPermissions));
        // The first start is the system's permission request; nothing follows it, so no call is
        // placed while the permission is denied.
        shadowOf(app()).getNextStartedActivity(); // the system's permission request
        assertNull(shadowOf(app()).getNextStartedActivity());

        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(d, R.id.tv_order_phone);
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent dials the customer's number as a tel: URI.
        assertEquals("tel:13911110010", call.getDataString());
    }

    /** The completed-order detail of 胡军's order, opened from the guide's record list. */
    private ActivityController<OrderCompleteInfoActivity> openDetail() {
        // Guides reach the detail through their record list.
        login(GUIDE);
        click(start(GuideFragmentsActivity.class), R.id.layout_my_record);
        OrderCompleteListActivity a = next(OrderCompleteListActivity.class);
        View root = a.getWindow().getDecorView();
        waitFor(() -> rows(root).contains("胡军 天鹅湖1栋801"));
        Intent intent = tap(rowViews(root).get(rows(root).indexOf("胡军 天鹅湖1栋801")));
        assertEquals("OrderCompleteInfoActivity", simpleName(intent));
        // Returns a controller rather than the activity, so the caller can drive the lifecycle.
        return controller(OrderCompleteInfoActivity.class, intent);
    }

    /** Lets background work (requests, photo downloads) finish, idling the main looper for two seconds. */
    private static void settle() {
        long end = System.currentTimeMillis() + 2000;
        // The condition depends only on wall-clock time, so waitFor keeps processing for the full
        // two seconds.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The photo count of the measure, delivery, install, retreat and after-sale grids. */
    private static List<Integer> photos(Activity d) {
        List<Integer> n = new ArrayList<>();
        for (int id : new int[]{R.id.bg_measure_photo_image, R.id.bg_delivery_photo_image, R.id.bg_install_photo_image,
                R.id.bg_retreat_photo_image, R.id.bg_after_photo_image}) {
            // photos(Activity, int) is the per-grid count from AppTest.
            n.add(photos(d, id));
        }
        return n;
    }

    /** The view of the to-do tab that lists this flowStatus, or null while it has none. */
    private static View tab(FragmentActivity a, int flowStatus) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The -1 default means a fragment without the key never matches a real status.
            if (f.getArguments() != null && f.getArguments().getInt("bundle_data_key_to_do_flow_status", -1) == flowStatus) {
                return f.getView();
            }
        }
        return null;
    }

    private static boolean shown(View root, int id) {
        // A null root counts as not shown, so callers can pass tab() before its fragment exists.
        return root != null && root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The rows the list under root shows, each bound by the screen's own adapter. */
    private static List<View> rowViews(View root) {
        List<View> out = new ArrayList<>();
        // A hidden list or a visible empty panel yields no rows, so rows() returns [] in those
        // states.
        if (root == null || !shown(root, R.id.rv_list) || shown(root, R.id.layout_empty_message)) return out;
        RecyclerView rv = ((BaseRefreshRecyclerView) root.findViewById(R.id.rv_list)).getRefreshableView();
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each call builds and binds new holders outside the RecyclerView. Clicks on these
            // detached views still reach the adapter's listeners, which tap relies on.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    private static List<String> rows(View root) {
        List<String> out = new ArrayList<>();
        // Each row is named by its customer text, e.g. "胡军 天鹅湖1栋801".
        for (View row : rowViews(root)) out.add(text(row, R.id.tv_customer_info));
        return out;
    }

    /** Taps the row and returns the screen it started. */
    private static Intent tap(View row) {
        click(row.findViewById(R.id.layout_info));
        // Returns null when the tap started nothing.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static String simpleName(Intent intent) {
        // The greedy pattern removes everything through the last dot, leaving the class's simple
        // name.
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    private static OrderListInfo order(Intent intent) {
        // The parcelled order extra that every row and search hit attaches.
        return intent.getExtras().getParcelable("bundle_data_order_info");
    }
}
