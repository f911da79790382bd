/*
 * Shows the signed-in user's completed orders as a paged, pull-to-refresh list that can be
 * narrowed by a date chosen in a bottom-sheet time picker. Every load goes through queryList,
 * which checks the login, reads the picked date from tvDate, uses the pagination of
 * orderToDoListTask and posts the request. The task's callbacks then call showProgress, showList,
 * showEmpty or showError, which switch between the list, empty and error layouts. When scrolling
 * reaches the end of the loaded rows, the pagination advances and the next page is appended, while
 * refresh, a new date or a retry tap start again at page one.
 */
package com.valbelor.cloud.model.order.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.base.ui.pickerview.builder.TimePickerBuilder;
import com.valbelor.cloud.base.ui.pickerview.listener.OnTimeSelectListener;
import com.valbelor.cloud.base.ui.pickerview.view.TimePickerView;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.valbelor.cloud.base.utils.DateUtils;
import com.valbelor.cloud.model.order.mgr.OrderCompleteListTask;
import com.valbelor.cloud.model.order.vo.OrderListInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderCompleteListActivity extends BaseActivityElevationNo
        implements BaseRefreshRecyclerView.OnRefreshListener{

    @BindView(R.id.rv_list)
    BaseRefreshRecyclerView rvList;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.tv_data_empty)
    TextView tvDataEmpty;
    @BindView(R.id.tv_date)
    TextView tvDate;

    OrderCompleteListAdapter listAdapter;
    /**
     * One past the adapter position of the last attached row, updated on every scroll and compared
     * with the loaded row count to decide when to fetch the next page.
     */
    private int lastItemIndex;
    private TimePickerView timePickerView;

    /**
     * One request object is reused for every page, so its pagination is the only record of which
     * page is loaded, and every query and callback reads and moves this same instance.
     */
    private OrderCompleteListTask orderToDoListTask = new OrderCompleteListTask() {

        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<OrderListInfo> list) {
            hideProgress();
            // A response with a non-200 result code is shown as an error with the server's
            // description instead of a list; hideProgress runs first so that showError can then
            // make its own layout visible.
            if (getResCode() != 200) {
                showError(getResDesc());
                return;
            }
            showList(list);
        }

        @Override
        public void onEmpty(String message) {
            // The task's message is dropped, and the empty string makes showEmpty fall back to the
            // generic no-data text.
            showEmpty("");
        }

        @Override
        public void onError(String msg) {
            // The detail passed in is not shown; the user always sees the fixed list-loading error
            // text.
            showError(getString(R.string.used_car_my_hint_get_list_error));
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_complete_list);
        setupToolbar();
        initAdapter();
        initTimePicker();
        // Must come after initAdapter and initTimePicker, because loading needs listAdapter and
        // compares tvDate with the placeholder text that initTimePicker puts there.
        queryList(true);
        // Must follow initAdapter because it writes into listAdapter; the tag only changes what a
        // row tap opens, so it can be read after the first query is started.
        getBundleData();
    }

    void setupToolbar() {
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.completed));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void getBundleData() {
        // Missing extras or a missing subscribe_activity_tag key leave the adapter's tag at its
        // default, and with that default a row tap opens nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("subscribe_activity_tag")) {
            int subscribe_tag = bundle.getInt("subscribe_activity_tag");
            listAdapter.setSubscribeActivity(subscribe_tag);
        }
    }

    private void initTimePicker() {

        // The screen starts in the placeholder state, which queryList sends as an empty finish
        // time, meaning no date filter.
        tvDate.setText(getString(R.string.complaint_time_dialog));
        //时间选择器
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The formatted date replaces the placeholder, so the reload, which restarts at
                // page one, sends it as the finish time.
                tvDate.setText(DateUtils.getTimes(date));
                queryList(true);
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .build();
        // The builder is given only the first two of its six column flags as true. When the picker
        // has a dialog, its container is stretched to full width with no side margins and the
        // window is pinned to the bottom with a slide animation and a dim of 0.3; a null dialog or
        // window skips this styling.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // The picker opens on the current date.
        timePickerView.setDate(Calendar.getInstance());
    }

    void initAdapter() {

        listAdapter = new OrderCompleteListAdapter(this, rvList.getRefreshableView());
        rvList.getRefreshableView().setAdapter(listAdapter);

        rvList.setOnRefreshListener(this);
        rvList.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // One past the position of the last attached row. For example, 6 visible rows
                // starting at row 14 give 20.
                View firstChild = layoutManager.getChildAt(0);
                int firstVisibleItem = firstChild == null ? 0 : layoutManager.getPosition(firstChild);
                lastItemIndex = firstVisibleItem + visibleItemCount;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Page 1 is treated as the first page, so currentPage times pageSize is the number
                // of rows that should be loaded by now. For example, on page 2 with size 10,
                // totalCount is 20. Once scrolling stops with lastItemIndex at 20 or more and
                // another page exists, the page moves to 3 and queryList(false) appends it.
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

        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
          showEmpty(getString(R.string.login_un));
          return;
        }

        if (isRefresh) {
            orderToDoListTask.getPagination().firstPage();
        }

        // The placeholder text means no filter and is sent as an empty finish time; any other text
        // is the date set by the picker. This screen always sends an empty keyword.
        String date = getString(R.string.complaint_time_dialog).equals(tvDate.getText().toString().trim())
                ? "" : tvDate.getText().toString().trim();
        orderToDoListTask.setFinishTime(date);
        orderToDoListTask.setKeyword("");
        orderToDoListTask.execPostJson();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh also drops the date filter by restoring the placeholder before it
        // reloads from page one.
        tvDate.setText(getString(R.string.complaint_time_dialog));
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

        // The list stays visible under the error layout. On page 1 the old rows are cleared, while
        // on later pages the loaded rows are kept and the page is moved back, so the next
        // scroll-triggered nextPage asks for the failed page again.
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.VISIBLE);
        rvList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        showMsg(msg);
        if (orderToDoListTask.getPagination().getCurrentPage() == 1) {
            listAdapter.clear();
        }
        orderToDoListTask.getPagination().prePage();
    }

    public void showEmpty(String msg) {
        // An empty message falls back to the generic no-data text; every loaded row is cleared
        // here whatever the page.
        tvDataEmpty.setText(TextUtils.isEmpty(msg) ? getString(R.string.data_empty) : msg);
        rvList.setVisibility(View.VISIBLE);
        rvList.setRefreshing(false);
        listAdapter.clear();
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    void showList(List<OrderListInfo> list) {

        // A null or empty result ends the list: on page 1 it shows the empty layout, and on later
        // pages it returns and keeps the rows already shown.
        if (list == null || list.size() == 0) {
            if (orderToDoListTask.getPagination().getCurrentPage() == 1) {
                showEmpty("");
            }
            return;
        }

        // Page 1 replaces the rows and later pages append them; for example, 10 rows on page 1
        // followed by 4 on page 2 leave 14 rows.
        if (orderToDoListTask.getPagination().getCurrentPage() == 1) {
            listAdapter.clear();
        }
        listAdapter.addAll(list);
    }

    void showMsg(String msg) {
        // Shows msg in a red alert banner under the notification title.
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    @OnClick({R.id.layout_date, R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.layout_date:
                timePickerView.show();
                break;

            // The empty and error layouts act as retry buttons: without a login they start
            // re-login instead of querying, and otherwise they reload from page one.
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                if(!FhtLoginHelper.INSTANCE.isFhtUserLogin()){
                    AppManagerHelper.INSTANCE.reLoginFht();
                    return;
                } else {
                    queryList(true);
                }
                break;
        }
    }
}
