/*
 * Shows the user's potential customers in an indexed list so that several can be picked and handed
 * back to another screen. onCreate builds the toolbar and list, reads any already-selected ids
 * from the intent, then starts PotentialAllListTask. The task's callbacks lead to showProgress,
 * showData or showEmptyOrError. showData marks the preselected items and passes the same list
 * reference to both the adapter and the search fragment. The confirm button collects the selected
 * items, closes the screen and posts them in a MarketingSelectUserEvent on the default EventBus.
 */
package com.valbelor.cloud.model.guide.potential.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.base.ui.BaseCollapsingToolbarLayoutState;
import com.valbelor.cloud.model.guide.care.mgr.MarketingSelectUserEvent;
import com.valbelor.cloud.model.guide.potential.mgr.PotentialAllListTask;
import com.valbelor.cloud.model.guide.potential.vo.PotentialVo;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有潜在用户列表
 */
public class PotentialAllListActivity extends BaseActivityElevationNo {
    /**
     * PotentialAllListActivity_ViewBinding assigns these view fields by layout id and clears them
     * in its unbind.
     */
    IndexableLayout rvCity;
    LinearLayout layoutEmptyMessage;
    LinearLayout layoutErrorMessage;
    TextView tvDataEmpty;
    AVLoadingIndicatorView progress;
    Button btnAll;
    Button btnConfim;
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    PotentialAllListAdapter openCityAdapter;
    PotentialAllListSearchFragment searchFragment;
    /**
     * Ids passed in by the caller to show as already selected. Stays null when none were passed.
     */
    int[] selectUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.potential_activity_all_list);
        setupToolbar();
        // Order matters: the adapter and search fragment must exist, and selectUserId must be
        // read, before getList, because showData uses all three when results arrive.
        initAdapter();
        getBundleData();
        getList();
    }


    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras or no matching key, selectUserId stays null and showData preselects
        // nothing.
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("bundle_data_select_user")) {
            selectUserId = bundle.getIntArray("bundle_data_select_user");
        }
    }

    void setupToolbar() {
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.potential_list_select_customer));
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand toolbar title is hidden; adding customers goes through the options menu
        // instead.
        getToolbarRightTitle().setVisibility(View.GONE);
    }

    public void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };
        // The list scrolls on its own instead of passing nested scrolls to a parent, and its size
        // is not treated as fixed when the adapter changes.
        rvCity.getRecyclerView().setNestedScrollingEnabled(false);
        rvCity.getRecyclerView().setHasFixedSize(false);
        rvCity.setLayoutManager(layoutManager);
        openCityAdapter = new PotentialAllListAdapter(this);
        rvCity.setAdapter(openCityAdapter);
        // Typing a keyword shows the search results over the index list; clearing it shows the list again.
        searchFragment = (PotentialAllListSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_search);
        ((SearchView) findViewById(R.id.search_view)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; results
                // already follow every keystroke through onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchFragment.getView().setVisibility(TextUtils.isEmpty(newText) ? View.GONE : View.VISIBLE);
                searchFragment.searchContactsByKeyWords(newText);
                return true;
            }
        });
    }

    public void getList() {
        getOpenCityTask.execPostJson();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The add action opens PotentialAddActivity on top of this screen.
        if (id == R.id.action_add) {
            Intent intent = new Intent(this, PotentialAddActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // This menu supplies the action_add item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.toolbar_menu_add, menu);
        return true;
    }

    /**
     * Type 7 shows the error layout and type 8 the empty layout; any other value hides both. In
     * every case the list and progress indicator are hidden and the message also appears in an
     * alert. For example, a failed load arrives as type 7 with the task's message.
     */
    public void showEmptyOrError(int type, String message) {
        progress.setVisibility(View.GONE);
        rvCity.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(type == 7 ? View.VISIBLE : View.GONE);
        layoutEmptyMessage.setVisibility(type == 8 ? View.VISIBLE : View.GONE);
        tvDataEmpty.setText(message);
        Alerter.create(this)
                .setTitle(getString(R.string.msg_hint))
                .setText(message)
                .show();
    }

    public void showData(List<PotentialVo> datas) {
        // A null or empty result is handled the same way as onEmpty.
        if (datas == null || datas.size() == 0) {
            showEmptyOrError(8, getString(R.string.potential_all_list_empty));
            return;
        }

        // Builds a lookup of the preselected ids, then flags each matching item. For example,
        // selectUserId {3, 5} with items whose ids are 3, 4 and 5 selects 3 and 5 and leaves 4 as
        // it was. Flags are only set here, never cleared.
        if (null != selectUserId && selectUserId.length != 0) {
            Map<Integer, Integer> map = new HashMap<>();
            for (int integer : selectUserId) {
                map.put(integer, integer);
            }
            List<PotentialVo> potentialVo = new ArrayList<>();
            for (PotentialVo vo : datas) {
                if (map.containsKey(vo.getId())) {
                    vo.setSelect(true);
                }
            }
        }

        // setDatas and bindData receive the same list reference.
        hideProgress();
        rvCity.setCompareMode(2);
        openCityAdapter.setDatas(datas);
        searchFragment.bindData(datas, this);
        rvCity.setOverlayStyle_MaterialDesign(ContextCompat.getColor(this, R.color.primary_dark));
    }


    /**
     * Unlike hideProgress, this shows the progress indicator; both make the list visible and hide
     * the empty and error layouts.
     */
    public void showProgress() {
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

    void showMsg(String result, int backgroundColor) {
        Alerter.create(PotentialAllListActivity.this)
                .setTitle(getString(R.string.message_notification))
                .setText(result)
                .setBackgroundColor(backgroundColor)
                .show();
    }


    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the empty or error layout retries the load.
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                getList();
                break;
            // Selects every loaded item. It does not toggle, so a second press changes nothing.
            case R.id.btn_all:
                if (null == openCityAdapter) {
                    return;
                }
                List<PotentialVo> datas = openCityAdapter.getItems();
                if (null == datas || datas.size() == 0) {
                    return;
                }
                for (int i = 0; i < datas.size(); i++) {
                    PotentialVo user = datas.get(i);
                    user.setSelect(true);
                }
                openCityAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_confirm:
                if (null == openCityAdapter) {
                    return;
                }
                List<PotentialVo> list = openCityAdapter.getItems();
                if (null == list || list.size() == 0) {
                    showMsg(getString(R.string.guide_care_hint), R.color.red_f);
                    return;
                }

                // Keeps only the selected items, in adapter order. If none is selected, the same
                // hint appears as for an empty list.
                List<PotentialVo> user = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    PotentialVo uae = list.get(i);
                    if (uae.isSelect()) {
                        user.add(uae);
                    }
                }
                if(user.size()<1){
                    showMsg(getString(R.string.guide_care_hint), R.color.red_f);
                    return;
                }
                // all is 0 when every item is selected and 1 otherwise. For example, 10 items with
                // 4 selected gives 1, and 10 items with all 10 selected gives 0.
                int all = 0;
                if (list.size() != user.size()) {
                    all = 1;
                }
                // The screen finishes before the event is posted. The event carries the same
                // PotentialVo objects that were listed here.
                finish();
                EventBus.getDefault().post(
                        new MarketingSelectUserEvent(MarketingSelectUserEvent.Action.SELECT_USER, user, all));
                break;
        }

    }


    /**
     * Load callbacks: onStart shows the progress state, and an empty or failed load maps to type 8
     * or type 7 in showEmptyOrError.
     */
    private PotentialAllListTask getOpenCityTask = new PotentialAllListTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<PotentialVo> datas) {
            showData(datas);
        }

        @Override
        public void onEmpty(String message) {
            // The message passed in is ignored and the local empty text is shown instead.
            showEmptyOrError(8, PotentialAllListActivity.this.getString(R.string.potential_all_list_empty));
        }

        @Override
        public void onError(String message) {
            showEmptyOrError(7, message);
        }
    };

}
