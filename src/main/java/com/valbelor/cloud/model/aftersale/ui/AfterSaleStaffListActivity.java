/*
 * Shows a searchable, letter-indexed list of staff and returns the tapped staff member through the
 * adapter. onCreate reads the subscribe tag, builds the adapter with it, then runs queryList.
 * Pull-to-refresh, the keyboard search action and taps on the empty, error or toolbar-right views
 * run queryList again. queryList fills StaffListSearchTask with the trimmed search text and posts
 * it, and the task's callbacks switch between the progress, list, empty and error layouts. The
 * view fields are package-private because the binder in the same package assigns them and routes
 * clicks to onClick.
 */
package com.valbelor.cloud.model.aftersale.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseCollapsingToolbarLayoutState;
import com.valbelor.cloud.base.ui.BaseSearchActivity;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.valbelor.cloud.model.aftersale.mgr.StaffListSearchTask;
import com.valbelor.cloud.model.aftersale.vo.StaffVo;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

public class AfterSaleStaffListActivity extends BaseSearchActivity implements TextView.OnEditorActionListener, BaseRefreshRecyclerView.OnRefreshListener{

    IndexableLayout rvCity;
    LinearLayout layoutEmptyMessage;
    LinearLayout layoutErrorMessage;
    TextView tvDataEmpty;
    AVLoadingIndicatorView progress;
    AfterSaleStaffListAdapter openCityAdapter;
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * Tag taken from the launching intent, 0 when the extra is absent; it is passed to the
     * adapter, which copies it into every StaffSelectEvent it posts.
     */
    int subscribe;
    /**
     * Maps the request's life cycle onto the screen: start shows the spinner, a result list goes
     * to showData, and empty or failed results go to showEmptyOrError.
     */
    private StaffListSearchTask staffListSearchTask = new StaffListSearchTask() {

        @Override
        public void onStart() {
            AfterSaleStaffListActivity.this.showProgress();
        }

        @Override
        public void onSuccess(List<StaffVo> vos) {
            AfterSaleStaffListActivity.this.showData(vos);
        }

        @Override
        public void onEmpty(String message) {
            // The task's message is ignored here, and a fixed empty-list text is shown instead.
            AfterSaleStaffListActivity.this.showEmptyOrError(8, AfterSaleStaffListActivity.this.getString(R.string.potential_all_list_empty));
        }

        @Override
        public void onError(String message) {
            AfterSaleStaffListActivity.this.showEmptyOrError(7, message);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_sale_activity_staff_list);
        // Must run before initAdapter, because the adapter copies subscribe when it is built and
        // would not see a value read later.
        setupToolbar();
        initAdapter();
        queryList();
    }

    @Override
    public void onRefresh() {
        queryList();
    }

    void setupToolbar() {
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        getToolbar().setNavigationIcon(null);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("subscribe_activity_tag")) {
            subscribe = extras.getInt("subscribe_activity_tag");
        }
    }


    public void initAdapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };
        getEtSearch().setOnEditorActionListener(this);
        rvCity.getRecyclerView().setNestedScrollingEnabled(false);
        rvCity.getRecyclerView().setHasFixedSize(false);
        rvCity.setLayoutManager(layoutManager);
        openCityAdapter = new AfterSaleStaffListAdapter(this, subscribe);
        rvCity.setAdapter(openCityAdapter);
    }

    public void queryList() {

        // Logged-out users get the empty layout with a login prompt, and no request is sent;
        // tapping that layout then leads to re-login in onClick.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            showEmpty(getString(R.string.login_un));
            return;
        }

        staffListSearchTask.setAppPermissions("5");
        String keyword = getEtSearch().getText().toString().trim();
        staffListSearchTask.setKeyword(keyword);
        staffListSearchTask.execPostJson();
    }

    // type 7 shows the error layout, type 8 the empty layout
    public void showEmptyOrError(int type, String message) {
        progress.setVisibility(View.GONE);
        rvCity.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(type == 7 ? View.VISIBLE : View.GONE);
        layoutEmptyMessage.setVisibility(type == 8 ? View.VISIBLE : View.GONE);
        // The same text goes both into the on-screen label and into a pop-up alert.
        tvDataEmpty.setText(message);
        Alerter.create(this)
                .setTitle(getString(R.string.msg_hint))
                .setText(message)
                .show();
    }

    public void showData(List<StaffVo> cityList) {
        // A null or empty list is treated as empty with a blank message, so both the label and the
        // alert show no text.
        if (cityList == null || cityList.size() == 0) {
            showEmptyOrError(8, "");
        } else {
            // The list is made visible and the spinner hidden before the new data replaces the
            // adapter's contents.
            hideProgress();
            rvCity.setCompareMode(2);
            openCityAdapter.setDatas(cityList);
            rvCity.setOverlayStyle_MaterialDesign(ContextCompat.getColor(this, R.color.primary_dark));
        }
    }

    public void showEmpty(String message) {
        // A null or empty message falls back to the generic empty text; unlike showEmptyOrError,
        // this neither hides the spinner nor raises an alert.
        final String msg = TextUtils.isEmpty(message) ? getString(R.string.data_empty) : message;
        tvDataEmpty.setText(msg);
        rvCity.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    public void showProgress() {
        // The list stays visible while the spinner shows, so earlier results remain on screen
        // during a reload.
        rvCity.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        rvCity.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                // The same retry views serve both cases: a logged-out user is sent to re-login,
                // and a logged-in user repeats the query.
                if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                    AppManagerHelper.reLoginFht();
                } else {
                    queryList();
                }
                break;
            case R.id.toolbar_right_title:
                // No login check is needed here, because queryList itself falls back to the login
                // prompt.
                queryList();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        //自动将光标设定到文本的最后面
        String name = getEtSearch().getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            int textLength = name.length();
            getEtSearch().setSelection(textLength);
        }
        // Search, send and done actions, or a hardware Enter key-down, close the keyboard and
        // re-run the query.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
            queryList();
            return true;
        }
        // Both branches return true, so every editor action, matched or not, is reported as
        // handled.
        return true;
    }
}
