/*
 * Searches the signed-in user's completed orders by the keyword typed into the search box and
 * shows the results as a paged, pull-to-refresh list. Nothing loads on creation. A search action
 * from the keyboard, the right toolbar title, a pull-to-refresh or a tap on the empty or error
 * layout calls queryList, which resets to page one and posts the keyword with an empty finish
 * time. The scroll listener advances the pagination of orderToDoListTask to append further pages,
 * and the task's callbacks choose between the list, empty and error layouts. Row taps follow the
 * subscribe tag read from the intent.
 */
package com.valbelor.cloud.model.order.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseSearchActivity;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.valbelor.cloud.model.order.mgr.OrderCompleteListTask;
import com.valbelor.cloud.model.order.vo.OrderListInfo;

import java.util.List;

public class OrderCompleteListSearchActivity extends BaseSearchActivity
        implements TextView.OnEditorActionListener, BaseRefreshRecyclerView.OnRefreshListener {

    @BindView(R.id.rv_list)
    BaseRefreshRecyclerView rvList;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.tv_data_empty)
    TextView tvDataEmpty;

    OrderCompleteListAdapter listAdapter;
    /**
     * One past the last visible adapter position, refreshed on each scroll and compared with the
     * loaded row count to decide when to fetch the next page.
     */
    private int lastItemIndex;
    /**
     * One request object is reused for every search and page, so its pagination is the shared
     * record of the page now in view.
     */
    private OrderCompleteListTask orderToDoListTask = new OrderCompleteListTask() {

        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<OrderListInfo> list) {
            hideProgress();
            // A non-200 response is shown as an error with the server's description; hideProgress
            // runs first, and showError then changes the layouts.
            if (getResCode() != 200) {
                showError(getResDesc());
                return;
            }
            showList(list);
        }

        @Override
        public void onEmpty(String message) {
            // The empty string makes showEmpty use the generic no-data text.
            showEmpty("");
        }

        @Override
        public void onError(String msg) {
            // The detail passed in is ignored, and the fixed list error text is shown instead.
            showError(getString(R.string.used_car_my_hint_get_list_error));
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_complete_list_search);
        setupToolbar();
        initAdapter();
        // Needs listAdapter, so it must follow initAdapter. No search runs here, so the list stays
        // empty until the user starts one.
        getBundleData();
    }

    void setupToolbar() {
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // No navigation icon is shown, so the user leaves through the btn_back click handled in
        // onClick.
        getToolbar().setNavigationIcon(null);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("subscribe_activity_tag")) {
            int subscribe_tag = bundle.getInt("subscribe_activity_tag");
            listAdapter.setSubscribeActivity(subscribe_tag);
        }
    }

    void initAdapter() {
        listAdapter = new OrderCompleteListAdapter(this, rvList.getRefreshableView());
        rvList.getRefreshableView().setAdapter(listAdapter);

        // The keyboard's action key on the search box starts a search through onEditorAction.
        getEtSearch().setOnEditorActionListener(this);

        rvList.setOnRefreshListener(this);
        rvList.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                View lastVisibleChild = visibleItemCount > 0 ? layoutManager.getChildAt(visibleItemCount - 1) : null;
                // One past the last visible adapter position. For example, rows 0 to 9 visible gives 10.
                lastItemIndex = lastVisibleChild == null ? 0 : layoutManager.getPosition(lastVisibleChild) + 1;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // For example, on page 3 with size 10, totalCount is 30. Once scrolling stops with
                // lastItemIndex at 30 or more and another page exists, the page moves to 4 and
                // queryList(false) appends it without a reset.
                IPagination pagination = orderToDoListTask.getPagination();
                int totalCount = pagination.getCurrentPage() * pagination.getPageSize();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pagination.hasNextPage() && lastItemIndex >= totalCount) {
                    pagination.nextPage();
                    queryList(false);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void queryList(Boolean isRefresh) {

        if(!FhtLoginHelper.INSTANCE.isFhtUserLogin()){
            showEmpty(getString(R.string.login_un));
            return;
        }

        if (isRefresh) {
            orderToDoListTask.getPagination().firstPage();
        }
        // This screen never filters by date. The trimmed search text is sent as the keyword, and
        // an empty box sends an empty keyword.
        orderToDoListTask.setFinishTime("");
        String key = getEtSearch().getText().toString().trim();
        orderToDoListTask.setKeyword(key);
        orderToDoListTask.execPostJson();
    }

    @Override
    public void onRefresh() {
        queryList(true);
    }

    public void showProgress() {
        rvList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvList.setRefreshing(true);
    }

    public void hideProgress() {
        rvList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvList.setRefreshing(false);
    }

    public void showError(String msg) {

        // Here the list is hidden behind the error layout and the loaded rows are not cleared.
        // Moving the page back means the next scroll-triggered nextPage asks for the failed page
        // again.
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
        rvList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        showMsg(msg);
        orderToDoListTask.getPagination().prePage();
    }

    public void showEmpty(String msg) {
        tvDataEmpty.setText(TextUtils.isEmpty(msg) ? getString(R.string.data_empty) : msg);
        // Hides the list without clearing the adapter, so rows from an earlier search stay in it
        // until a later page-1 result replaces them.
        rvList.setVisibility(View.GONE);
        rvList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    void showList(List<OrderListInfo> list) {

        // An empty page 1 shows the empty layout, while an empty later page just stops and leaves
        // the earlier rows.
        if (list == null || list.size() == 0) {
            if (orderToDoListTask.getPagination().getCurrentPage() == 1) {
                showEmpty("");
            }
            return;
        }

        // Page 1 replaces the rows and later pages append them.
        if (orderToDoListTask.getPagination().getCurrentPage() == 1) {
            listAdapter.clear();
        }
        listAdapter.addAll(list);
    }

    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    @OnClick({R.id.btn_back, R.id.layout_empty_message, R.id.layout_error_message, R.id.toolbar_right_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                // Without a login the retry tap starts re-login instead of a query.
                if(!FhtLoginHelper.INSTANCE.isFhtUserLogin()){
                    AppManagerHelper.INSTANCE.reLoginFht();
                    return;
                } else {
                    queryList(true);
                }
                break;

            // The right toolbar title runs the search again from page one with the current text.
            case R.id.toolbar_right_title:
                queryList(true);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every editor action first moves the cursor to the end of any non-empty text.
        String key = getEtSearch().getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            getEtSearch().setSelection(key.length());
        }
        // A search, send or done action, or the down event of an Enter key, hides the keyboard and
        // runs the search from page one.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {

            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            queryList(true);
        }

        // Always reports the action as handled, including actions that did not start a search.
        return true;
    }
}
