/*
 * Lists orders of one flow status, loaded page by page through a single OrderToDoListTask.
 * newInstance stores the flow status and a subscribe tag as arguments, onCreate reads them back,
 * and onInitView builds the adapter and a scroll listener. queryList runs on resume, on
 * pull-to-refresh, on taps on the empty or error layout, and on date events from EventBus; a
 * refresh first resets the task to page one. The task's callbacks then move the screen between
 * progress, error, empty and list states, and when scrolling stops at the end of the loaded rows
 * the next page is requested and appended.
 */
package com.valbelor.cloud.model.order.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseAppFragment;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.valbelor.cloud.model.order.mgr.OrderToDoDateEvent;
import com.valbelor.cloud.model.order.mgr.OrderToDoListTask;
import com.valbelor.cloud.model.order.vo.OrderListInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseAppFragment implements BaseRefreshRecyclerView.OnRefreshListener {
    @BindView(R.id.rv_list)
    BaseRefreshRecyclerView rvList;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.tv_data_empty)
    TextView tvDataEmpty;

    OrderListFragmentAdapter listAdapter;
    /**
     * Host activity cast in onInitView; hosting this fragment elsewhere raises ClassCastException
     * there.
     */
    OrderToDoListFragments activity;
    /**
     * Flow status sent with every query; stays 0 if the arguments lack the flow status key.
     */
    private int flowStatus;

    /**
     * Passed to the adapter, where 88 or 188 decides which screen a row tap opens.
     */
    private int subscribe;

    @Override
    protected int getLayoutResource() {
        return R.layout.order_fragment_list;
    }

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected void onInitView() {
        activity = (OrderToDoListFragments)getActivity();
        initAdapter();
    }

    /**
     * Both keys are read back in onCreate, so they must match exactly.
     */
    public static OrderListFragment newInstance(int flowStatus, int subscribe) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("bundle_data_key_to_do_flow_status", flowStatus);
        args.putInt("subscribe_activity_tag", subscribe);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            // The subscribe tag is read only when the flow status key exists; newInstance always
            // writes both together.
            if (bundle.containsKey("bundle_data_key_to_do_flow_status")){
                flowStatus = bundle.getInt("bundle_data_key_to_do_flow_status");
                subscribe = bundle.getInt("subscribe_activity_tag");
            }
        }
    }

    /**
     * One task instance serves every query so its pagination state carries over between pages and
     * refreshes.
     */
    private OrderToDoListTask orderToDoListTask = new OrderToDoListTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<OrderListInfo> data) {
            hideProgress();
            // A delivered response still counts as failure unless its code is 200; showError then
            // also steps pagination back one page.
            if (getResCode() != 200) {
                showError(getResDesc());
                return;
            }
            showList(data);
        }

        @Override
        public void onEmpty(String message) {
            // The message is ignored; passing "" makes showEmpty show the default data_empty text.
            showEmpty("");
        }

        @Override
        public void onError(String message) {
            // The task's message is replaced by a fixed string resource.
            showError(getString(R.string.used_car_my_hint_get_list_error));
        }
    };

    void initAdapter() {
        listAdapter = new OrderListFragmentAdapter(activity, rvList.getRefreshableView());
        rvList.getRefreshableView().setAdapter(listAdapter);
        // The tag must reach the adapter before rows are tapped, or taps are ignored.
        listAdapter.setSubscribeActivity(subscribe);
        rvList.setOnRefreshListener(this);
        rvList.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // size is the row count that loaded pages should fill: page 2 of size 20 gives 40,
                // so once lastItemIndex reaches 40 while idle, page 3 is fetched and appended.
                IPagination pagination = orderToDoListTask.getPagination();
                int size = pagination.getCurrentPage()*pagination.getPageSize();
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        pagination.hasNextPage() && lastItemIndex >= size) {
                    pagination.nextPage();
                    queryList(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                View firstChild = layoutManager.getChildAt(0);
                // One past the last visible position, capped at the item count: first visible 35
                // with 6 children gives 41, capped to 40 when 40 items exist.
                lastItemIndex = firstChild == null ? 0 : Math.min(totalItemCount, layoutManager.getPosition(firstChild) + visibleItemCount);
            }
        });
    }

    /**
     * Written by onScrolled and read by onScrollStateChanged to decide when to fetch the next
     * page.
     */
    private int lastItemIndex;
    //查询数据
    public void queryList(Boolean refresh) {
        //判断登陆状态
        if(!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            // Without a login no request is sent; the empty layout shows the login prompt instead.
            showEmpty(activity.getString(R.string.login_un));
            return;
        }
        if (refresh){
            // Resetting to page one makes showList clear the adapter before adding the new rows.
            orderToDoListTask.getPagination().firstPage();
        }
        // Stays null until the first OrderToDoDateEvent supplies a date.
        orderToDoListTask.setAppointmentTime(date);
        orderToDoListTask.setFlowStatus(flowStatus);
        orderToDoListTask.execPostJson();
    }

    @Override
    public void onRefresh() {
        queryList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page one, discarding pages appended earlier.
        queryList(true);
    }

    //显示加载中
    public void showProgress() {
        rvList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        // Loading is shown by the refresh indicator while the list stays visible.
        rvList.setRefreshing(true);
    }

    //取消刷新
    public void hideProgress() {
        rvList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvList.setRefreshing(false);
    }

    public void showError(String message) {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
        rvList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        showMsg(message);
        // Steps back the page advanced for the failed request, so the next scroll asks for the
        // same page again.
        orderToDoListTask.getPagination().prePage();
    }

    public void showEmpty(String message) {
        // An empty or null message falls back to the data_empty string.
        tvDataEmpty.setText(TextUtils.isEmpty(message) ? getString(R.string.data_empty) : message);
        rvList.setVisibility(View.GONE);
        rvList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    void showList(List<OrderListInfo> list) {
        if (list == null || list.size() == 0) {
            // An empty later page leaves the current rows in place; only an empty first page shows
            // the empty layout.
            if (orderToDoListTask.getPagination().getCurrentPage() == 1) {
                showEmpty("");
            }
            return;
        }
        // Page one replaces the rows; later pages are appended after them.
        if(orderToDoListTask.getPagination().getCurrentPage() == 1) {
            listAdapter.clear();
        }
        listAdapter.addAll(list);
    }

    void showMsg(String msg) {
        Alerter.create(activity)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Tapping either message layout retries, or sends a logged-out user to login.
     */
    @OnClick({R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                if(!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                    AppManagerHelper.reLoginFht();
                    return;
                }
                queryList(true);
                break;
        }
    }

    private String date;

    //日期选择
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(OrderToDoDateEvent event) {
        // Null events and actions other than QR_DATA are ignored.
        if(event == null) {
            return;
        }
        switch (event.getAction()) {
            case QR_DATA:
                // Kept so every later query, including next pages and resume reloads, filters by
                // this date.
                date = event.getDate();
                queryList(true);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
