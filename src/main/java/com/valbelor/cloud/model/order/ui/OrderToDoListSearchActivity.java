/*
 * Searches to-do orders by keyword and shows the results in a paged list with pull-to-refresh. A
 * search can start from the keyboard action, the toolbar's right title, a pull-down or a tap on
 * the empty or error panel. Each of these calls queryList, which sets the keyword and flow status
 * 0 on the shared OrderToDoListTask and posts it. The task's callbacks switch the screen between
 * the list, the empty panel and the error panel; page 1 replaces the rows and later pages append
 * to them. Scrolling to the end of the loaded pages advances the pagination and fetches the next
 * page.
 */
package com.valbelor.cloud.model.order.ui;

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

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseSearchActivity;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.valbelor.cloud.model.order.mgr.OrderToDoListTask;
import com.valbelor.cloud.model.order.vo.OrderListInfo;

import java.util.List;

/**
 * 订单待办列表 搜索
 */
public class OrderToDoListSearchActivity extends BaseSearchActivity implements TextView.OnEditorActionListener,
        BaseRefreshRecyclerView.OnRefreshListener {
    /**
     * Set in onScrolled to the position of the last laid-out child plus one, then compared with
     * currentPage * pageSize. E.g. page 2 of size 10 gives 20, so the next page is fetched once
     * the 20th item is shown.
     */
    private int lastItemIndex;
    /**
     * Created in initAdapter, which must run before getBundleData because that method passes the
     * subscribe tag to this adapter.
     */
    OrderListFragmentAdapter listAdapter;

    /**
     * Assigned by OrderToDoListSearchActivity_ViewBinding, and must be bound before initAdapter
     * runs.
     */
    BaseRefreshRecyclerView rvList;
    LinearLayout layoutEmptyMessage;
    LinearLayout layoutErrorMessage;
    TextView tvDataEmpty;


    /**
     * A single task serves every query, so its pagination carries over between requests until
     * queryList(true) resets it.
     */
    private OrderToDoListTask orderToDoListTask = new OrderToDoListTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<OrderListInfo> orderListInfoList) {
            hideProgress();
            // A response that arrives with a code other than 200 goes to the error path, with the
            // task's own description.
            if (getResCode() != 200) {
                showError(getResDesc());
                return;
            }
            showList(orderListInfoList);
        }

        @Override
        public void onEmpty(String resDesc) {
            // showEmpty also stops the refresh indicator, because hideProgress is not called on
            // this path.
            showEmpty("");
        }

        @Override
        public void onError(String resDesc) {
            // resDesc is ignored, and a fixed string resource is shown instead.
            showError(OrderToDoListSearchActivity.this.getString(R.string.used_car_my_hint_get_list_error));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_to_do_list_search);
        setupToolbar();
        initAdapter();
        getBundleData();
    }

    void setupToolbar() {
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        getToolbar().setNavigationIcon(null);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("subscribe_activity_tag")) {
            int type = bundle.getInt("subscribe_activity_tag");
            listAdapter.setSubscribeActivity(type);
        }
    }

    void initAdapter() {
        listAdapter = new OrderListFragmentAdapter(this, rvList.getRefreshableView());
        rvList.getRefreshableView().setAdapter(listAdapter);

        getEtSearch().setOnEditorActionListener(this);
        rvList.setOnRefreshListener(this);

        rvList.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped, more pages remain, and the last
                // shown position has reached the rows that the loaded pages should hold. nextPage
                // is advanced first, and queryList(false) keeps that page.
                IPagination pagination = orderToDoListTask.getPagination();
                int lastIndex = pagination.getCurrentPage() * pagination.getPageSize();
                if ((newState == RecyclerView.SCROLL_STATE_IDLE)
                        && pagination.hasNextPage()
                        && (lastItemIndex >= lastIndex)) {
                    pagination.nextPage();
                    queryList(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                lastItemIndex = visibleItemCount == 0 ? 0
                        : layoutManager.getPosition(layoutManager.getChildAt(visibleItemCount - 1)) + 1;
            }
        });
    }

    /**
     * A logged-out user gets the login text in the empty panel and no request is sent. Passing
     * true rewinds the pagination to the first page; false keeps whatever page the caller set.
     */
    public void queryList(Boolean isFirstPage) {
        if(!FhtLoginHelper.INSTANCE.isFhtUserLogin()){
            showEmpty(getString(R.string.login_un)); //未登录
            return;
        }
        if (isFirstPage) {
            orderToDoListTask.getPagination().firstPage();
        }
        orderToDoListTask.setFlowStatus(0);
        String keyword = getEtSearch().getText().toString().trim();
        orderToDoListTask.setKeyword(keyword);
        orderToDoListTask.execPostJson();
    }

    @Override
    public void onRefresh() {
        queryList(true);
    }

    //显示进度
    public void showProgress() {
        // Shows the list with both panels hidden and the refresh indicator running; hideProgress
        // below does the same but stops the indicator.
        rvList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvList.setRefreshing(true);
    }

    //隐藏进度
    public void hideProgress() {
        rvList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvList.setRefreshing(false);
    }

    //显示错误信息
    public void showError(String error) {
        // Used for failed requests and for non-200 responses alike, so either way the pagination
        // is moved back by prePage.
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
        rvList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        showMsg(error);
        orderToDoListTask.getPagination().prePage(); //加载失败，当前页恢复
    }

    //显示空
    public void showEmpty(String msg) {
        // An empty msg falls back to the data_empty string; queryList passes the not-logged-in
        // text instead.
        tvDataEmpty.setText(TextUtils.isEmpty(msg) ? getString(R.string.data_empty) : msg);
        rvList.setVisibility(View.GONE);
        rvList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    /**
     * An empty result on page 1 shows the empty panel, while an empty later page leaves the rows
     * already loaded. A non-empty page 1 replaces the adapter's rows, and later pages append to
     * them.
     */
    void showList(List<OrderListInfo> list) {
        if (list == null || list.size() == 0) {
            if (orderToDoListTask.getPagination().getCurrentPage() == 1) {
                showEmpty(""); //空界面
            }
            return;
        }
        //代表首页,  需清空listAdapter 数据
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

    /**
     * Tapping the empty or error panel sends a logged-out user to log in again; otherwise it
     * retries the search from page 1.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.toolbar_right_title:
                queryList(true);
                break;
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                if(!FhtLoginHelper.INSTANCE.isFhtUserLogin()){
                    AppManagerHelper.reLoginFht();
                }else{
                    queryList(true);
                }
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Moves the cursor to the end of the trimmed keyword length. A search, send or done
        // action, or an Enter key-down, hides the soft keyboard and searches from page 1.
        String keyword = getEtSearch().getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            getEtSearch().setSelection(keyword.length());
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (event.getAction() == KeyEvent.ACTION_DOWN))) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            queryList(true);
            return true;
        }
        return true;
    }
}
