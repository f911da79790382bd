/*
 * Tests the guide's customer screens against the backend store. Each test logs in as the guide
 * through home and walks the app from the home screen. The tests cover paging and a month filter
 * on the own list, field checks and saving on the add form, and the pinyin search on the
 * all-customers index. Expected counts are taken from the backend store, so they follow its data
 * rather than fixed numbers. tapRow is shared with AppointmentTest.
 */
package com.valbelor.cloud.potential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.valbelor.cloud.AppTest;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.valbelor.cloud.model.guide.ui.GuideFragmentsActivity;
import com.valbelor.cloud.model.guide.care.ui.CareListActivity;
import com.valbelor.cloud.model.guide.care.ui.MarketingSendActivity;
import com.valbelor.cloud.model.guide.potential.ui.PotentialAddActivity;
import com.valbelor.cloud.model.guide.potential.ui.PotentialAllListActivity;
import com.valbelor.cloud.model.guide.potential.ui.PotentialInfoActivity;
import com.valbelor.cloud.model.guide.potential.ui.PotentialListActivity;
import com.valbelor.cloud.model.guide.potential.ui.PotentialListAdapter;

import androidx.test.platform.app.InstrumentationRegistry;

import me.yokeyword.indexablerv.IndexableLayout;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import backend.BackendServer;
import backend.Store;

/** Guide jobs on potential customers: the own list, adding one, and the searchable all-customers list. */
public class PotentialTest extends AppTest {

    /**
     * Logs in before starting the screen, so the home screen opens for a signed-in guide.
     */
    static GuideFragmentsActivity home() {
        login(GUIDE);
        return start(GuideFragmentsActivity.class);
    }

    /** Taps the info area of the row at the adapter position. */
    static void tapRow(RecyclerView rv, int position) {
        // A view holder exists only for a laid-out row, so the row is scrolled to first and the
        // looper is idled by waitFor until it appears.
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        // Clicks layout_info, the row's info area, rather than itemView itself, as the test
        // expects the row's tap to open the screen from there.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_info).performClick();
    }

    @Test
    public void myCustomersPageByScrollFilterByMonthAndOpen() {
        click(home(), R.id.btn_guide_potential);
        PotentialListActivity list = next(PotentialListActivity.class);
        RecyclerView rv = recycler(list, R.id.rv_list);
        // The first page holds 20 rows; scrolling to the last one loads the next page, which
        // brings the total to 23.
        waitForRows(rv, 20);
        rv.smoothScrollToPosition(19);
        waitForRows(rv, 23);

        tapRow(rv, 0);
        PotentialInfoActivity info = next(PotentialInfoActivity.class);
        assertEquals("赵雅琴", text(info, R.id.tv_potential_name));
        assertEquals("现代简约", text(info, R.id.tv_renovation_style));

        LocalDate month = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        String yyyyMM = month.format(DateTimeFormatter.ofPattern("yyyy/MM"));
        // The store is counted for customers created in the previous month (createTime starting
        // with yyyy/MM); the list must then hold exactly that many rows.
        int expected = (int) BackendServer.store().customers.stream().filter(c -> c.createTime.startsWith(yyyyMM)).count();
        click(list, R.id.layout_date);
        pickDate(month);
        assertEquals(yyyyMM, text(list, R.id.tv_date));
        waitForRows(rv, expected);
    }

    @Test
    public void addCustomerChecksFieldsThenStoresItAndTheListShowsIt() {
        click(home(), R.id.btn_guide_potential);
        PotentialListActivity list = next(PotentialListActivity.class);
        RecyclerView rv = recycler(list, R.id.rv_list);
        waitForRows(rv, 20);
        shadowOf(list).clickMenuItem(R.id.action_add);
        PotentialAddActivity add = next(PotentialAddActivity.class);
        EditText phone = add.findViewById(R.id.et_potential_phone);
        type(add, R.id.et_potential_name, "欧阳娜娜");
        // Seven digits are too short, so saving must set the phone error instead of storing
        // anything.
        phone.setText("1370000");
        click(add, R.id.btn_save);
        assertEquals(add.getString(R.string.phone_error_phone), String.valueOf(phone.getError()));

        phone.setText("13712345678");
        type(add, R.id.et_potential_address, "幸福路99号");
        choose(add, R.id.sp_renovation_style, 2);
        // The expected style is read from the same array the spinner shows, at index 2, so the
        // stored value must match the text chosen.
        String style = add.getResources().getStringArray(R.array.renovation_style_array)[2];
        click(add, R.id.btn_save);
        waitFor(() -> add.findViewById(R.id.btn_save).isShown());
        // Once the screen shows the button again, it must stay disabled while the screen closes,
        // so a second tap cannot save twice.
        assertFalse(add.findViewById(R.id.btn_save).isEnabled()); // no second save while the saved screen closes
        waitFor(add::isFinishing);
        // The new customer is expected at the end of the store's list, because adding appends.
        Store.Customer stored = BackendServer.store().customers.get(BackendServer.store().customers.size() - 1);
        assertEquals("欧阳娜娜 13712345678 幸福路99号 " + style + " 2",
                stored.name + " " + stored.phone + " " + stored.address + " " + stored.renovationStyle + " " + stored.createBy);

        // Resumes the list as the app does when the add screen closes; the test then waits until
        // its adapter holds the new name.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        PotentialListAdapter adapter = (PotentialListAdapter) rv.getAdapter();
        waitFor(() -> java.util.stream.IntStream.range(0, adapter.getItemCount())
                .anyMatch(i -> "欧阳娜娜".equals(adapter.get(i).getName())));
    }

    @Test
    public void allCustomersSearchByInitialsOrPinyinAndOpenAHit() {
        click(home(), R.id.btn_guide_care);
        shadowOf(next(CareListActivity.class)).clickMenuItem(R.id.action_add);
        click(next(MarketingSendActivity.class), R.id.tv_select_user);
        PotentialAllListActivity all = next(PotentialAllListActivity.class);
        // The search fragment is only used after the index list has loaded the customers.
        waitFor(() -> ((IndexableLayout) all.findViewById(R.id.rv_city)).getRecyclerView().getAdapter().getItemCount() > 0);
        View results = all.getSupportFragmentManager().findFragmentById(R.id.fragment_search).getView();
        RecyclerView rv = ((BaseRefreshRecyclerView) results.findViewById(R.id.rv_search_city)).getRefreshableView();
        SearchView search = all.findViewById(R.id.search_view);

        search.setQuery("sy", false);
        // "sy" (initials) must give 2 hits and show the results view; "yaqin" (pinyin) must narrow
        // them to 1.
        waitForRows(rv, 2);
        assertTrue(results.isShown());
        search.setQuery("yaqin", false);
        waitForRows(rv, 1);
        rv.scrollToPosition(0);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        // The row's tv_phone text joins the name and phone with two spaces.
        assertEquals("赵雅琴  13700000001", text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tv_phone));
        tapRow(rv, 0);
        assertEquals("赵雅琴", text(next(PotentialInfoActivity.class), R.id.tv_potential_name));
        search.setQuery("", false);
        // An empty query hides the results and shows the index list again.
        assertTrue(!results.isShown() && all.findViewById(R.id.rv_city).isShown());
    }
}
