/*
 * Drives the staff home screen against the backend's in-memory store. One test waits for a
 * non-zero to-do badge, then clears the staff's appointment times directly in the store and pulls
 * to refresh until the badge reads 0. The other test taps each home button in turn and expects the
 * screen paired with it.
 */
package com.valbelor.cloud.core;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;

import com.valbelor.cloud.AppTest;
import com.valbelor.cloud.R;
import com.valbelor.cloud.model.CollectMoneyActivity;
import com.valbelor.cloud.model.home.GuoLinHomeActivity;
import com.valbelor.cloud.model.my.ui.MyPhoneModifyActivity;
import com.valbelor.cloud.model.my.ui.MyPwdModifyActivity;
import com.valbelor.cloud.model.my.ui.MySettingActivity;
import com.valbelor.cloud.model.order.ui.OrderSubmitListActivity;
import com.valbelor.cloud.model.order.ui.OrderToDoListFragments;

import org.junit.Test;

import backend.BackendServer;
import backend.Store;

/** The staff home: the to-do badge from the backend, pull to refresh, and the screens its buttons open. */
public class HomeTest extends AppTest {

    @Test
    public void badgeShowsPendingCountAndPullRefreshesIt() throws Exception {
        login(STAFF);
        GuoLinHomeActivity home = start(GuoLinHomeActivity.class);
        // The badge shows "0" until the count reply arrives, so waiting for any other value shows
        // the first load has landed.
        waitFor(() -> !"0".equals(text(home, R.id.tv_subscript)));

        // The staff's orders lose their appointments, so the backend counts none pending.
        Store store = BackendServer.store();
        // The edit is made while holding the BackendServer class lock, so it does not interleave
        // with other code that takes the same lock.
        synchronized (BackendServer.class) {
            int staff = store.userByPhone(STAFF).id;
            for (Store.Flow f : store.flows) {
                if (f.userId == staff) {
                    f.appointmentTime = null;
                }
            }
        }
        SwipeRefreshLayout swipe = home.findViewById(R.id.common_swipe_refresh_view);
        pull(home, R.id.common_swipe_refresh_view);
        // Checked right after the pull and before the reply, so the spinner must be showing while
        // the request is in flight.
        assertTrue(swipe.isRefreshing());
        // Both conditions must hold: the new count must arrive and the spinner must stop, so the
        // refresh completes its whole cycle.
        waitFor(() -> "0".equals(text(home, R.id.tv_subscript)) && !swipe.isRefreshing());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        login(STAFF);
        GuoLinHomeActivity home = start(GuoLinHomeActivity.class);
        // buttons[i] must open screens[i], so the two arrays are kept the same length and in the
        // same order.
        int[] buttons = {R.id.btn_to_do_list, R.id.btn_done_list, R.id.btn_pay, R.id.btn_phone, R.id.btn_login_password,
                R.id.btn_setting};
        Class<?>[] screens = {OrderToDoListFragments.class, OrderSubmitListActivity.class, CollectMoneyActivity.class,
                MyPhoneModifyActivity.class, MyPwdModifyActivity.class, MySettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            // asSubclass narrows the Class<?> to a Class of Activity so that next accepts it.
            next(screens[i].asSubclass(Activity.class));
        }
    }
}
