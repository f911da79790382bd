/*
 * Shows a paginated list of finished appointments, filtered by a flow status spinner and an
 * optional date, with pull to refresh, load-more on scroll, and empty and error panels. queryList
 * is the single entry for loading: it checks login, resets the pagination on a refresh, copies the
 * current filters into searchTask and posts it. The task's callbacks route results to
 * showProgress, showList, showEmpty or showError, which toggle the panels and fill listAdapter.
 * The pagination inside searchTask decides whether a response replaces the list (page 1) or is
 * appended, and the scroll listener advances it. The view fields and onClick are what
 * AppointmentDoneListActivity_ViewBinding assigns and wires.
 */
package com.valbelor.cloud.model.guide.appointment.ui;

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

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.pagination.IPagination;
import com.valbelor.cloud.base.support.alerter.Alerter;
import com.valbelor.cloud.base.support.materialspinner.MaterialSpinner;
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.base.ui.pickerview.builder.TimePickerBuilder;
import com.valbelor.cloud.base.ui.pickerview.listener.OnTimeSelectListener;
import com.valbelor.cloud.base.ui.pickerview.view.TimePickerView;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.valbelor.cloud.base.utils.DateUtils;
import com.valbelor.cloud.model.guide.appointment.mgr.AppointmentDoneListTask;
import com.valbelor.cloud.model.order.vo.OrderListInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @description : 预约完成列表
 */
public class AppointmentDoneListActivity extends BaseActivityElevationNo
        implements BaseRefreshRecyclerView.OnRefreshListener,
        MaterialSpinner.OnItemSelectedListener {
    /**
     * Package-private so the binding class in the same package can assign these fields; they are
     * null until bound and after unbind.
     */
    BaseRefreshRecyclerView rvList;
    LinearLayout layoutEmptyMessage;
    LinearLayout layoutErrorMessage;
    TextView tvDataEmpty;
    TextView tvDate;
    MaterialSpinner spOrderState;

    private TimePickerView timePickerView;
    /**
     * Position selected in the flow status spinner, sent as-is to the request. onRefresh resets it
     * to 0.
     */
    private int flowStatus;

    /**
     * One past the adapter position of the last visible row. onScrolled writes it, and the
     * scroll-idle check reads it to decide whether to load more.
     */
    private int lastItemIndex;

    /**
     * A single reusable request whose pagination persists across calls, so every query and the
     * scroll listener share one page counter.
     */
    private AppointmentDoneListTask searchTask = new AppointmentDoneListTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<OrderListInfo> response) {
            hideProgress();

            // A response can reach onSuccess with a code other than 200; it is handled as an
            // error, which also steps the pagination back.
            if (getResCode() != 200) {
                showError(getResDesc());
                return;
            }
            showList(response);
        }

        @Override
        public void onEmpty(String msg) {
            // The message is ignored; the empty string makes showEmpty fall back to the data_empty
            // text.
            showEmpty("");
        }

        @Override
        public void onError(String msg) {
            // Shows a fixed error text instead of msg, and through showError rolls the page back.
            showError(getString(R.string.used_car_my_hint_get_list_error));
        }
    };

    AppointmentDoneAdapter listAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTimePicker runs after initWidget and replaces the date text that initWidget set, so
        // the screen starts with no date filter.
        setContentView(R.layout.appointment_activity_done_ist);

        setupToolbar();
        initWidget();
        initAdapter();
        initTimePicker();
    }

    void setupToolbar() {
        getBtnExitApp().setVisibility(View.GONE);

        getToolbarCenterTitle().setText(getString(R.string.reservation_done));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void initWidget() {
        tvDate.setText(DateUtils.formatDateTime(DateUtils.gainCurrentDate(), "yyyy年MM月dd日"));

        // Spinner positions follow the order of flow_status_array, and the chosen position becomes
        // flowStatus.
        String[] orderState = getResources().getStringArray(R.array.flow_status_array);
        spOrderState.setItems(orderState);
        spOrderState.setOnItemSelectedListener(this);
    }


    /**
     * 创建底部时间选择器
     **/
    private void initTimePicker() {
        // This placeholder means no date is chosen: queryList compares tvDate against the same
        // string and sends an empty appointment time when they match.
        tvDate.setText(getString(R.string.complaint_time_dialog));
        // Only the first two of the picker's six columns are enabled by the boolean array below;
        // the selection listener is the only path by which a picked date reaches the query.
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // tvDate is the only place queryList reads the date from, so the date is written
                // there before reloading from page 1.
                tvDate.setText(DateUtils.getTimes(date));

                queryList(true);
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .build();

        // When the picker runs as a dialog, its content is stretched to full width with no side
        // margins and anchored at the bottom, and the window slides in over a light dim. The null
        // checks skip this when no dialog or window exists.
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

        // Preselects the current moment so the picker opens on it.
        timePickerView.setDate(Calendar.getInstance());

    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        // Null items and spinners other than sp_order_state return without querying.
        if (item == null) {
            return;
        }
        if (view.getId() == R.id.sp_order_state) { //订单状态筛选
            this.flowStatus = position;
        } else {
            return;
        }

        // A changed filter restarts from page 1 so rows from the old filter are replaced.
        queryList(true);
    }

    void initAdapter() {
        listAdapter = new AppointmentDoneAdapter(this, rvList.getRefreshableView());
        rvList.getRefreshableView().setAdapter(listAdapter);
        rvList.setOnRefreshListener(this);
        rvList.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                IPagination pagination = searchTask.getPagination();
                // Rows already requested. For example, page 2 with a page size of 20 gives 40, so
                // loading continues only once lastItemIndex reaches 40.
                int totalItemCount = pagination.getCurrentPage() * pagination.getPageSize();
                // Loads more only when scrolling has stopped and the pagination reports another
                // page, so a fling does not fire repeated requests.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pagination.hasNextPage()) {
                    if (lastItemIndex >= totalItemCount) {
                        // The page advances before the request is sent; showError calls prePage
                        // after a failure.
                        pagination.nextPage();
                        queryList(false);
                    }
                }
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                View lastChild = layoutManager.getChildAt(visibleItemCount - 1);
                // Example: if the last visible child is at adapter position 39, the index becomes
                // 40. With no visible child it falls to 0.
                lastItemIndex = lastChild == null ? 0 : layoutManager.getPosition(lastChild) + 1;
            }
        });
    }

    /**
     * Loads using the filters currently on screen. true restarts at the first page; false keeps
     * the page the scroll listener advanced to.
     */
    public void queryList(Boolean isRefresh) {

        // A logged-out user gets the empty panel with a login hint and no request is sent; tapping
        // that panel then triggers re-login in onClick.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            showEmpty(getString(R.string.login_un));
            return;
        }

        if (isRefresh) {
            searchTask.getPagination().firstPage();
        }
        // The placeholder text sends an empty string (no date filter); otherwise the date is sent
        // exactly as displayed.
        searchTask.setAppointmentTime(getString(R.string.complaint_time_dialog).equals(tvDate.getText().toString().trim()) ?
                "" : tvDate.getText().toString().trim());
        searchTask.setFlowStatus(flowStatus);
        searchTask.execPostJson();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, including the first display after onCreate, reloads page 1.
        queryList(true);
    }

    @Override
    public void onRefresh() {
        // Pull to refresh clears both filters (spinner text, flowStatus 0 and the date
        // placeholder) before reloading page 1.
        spOrderState.setText("全部");
        this.flowStatus = 0;

        tvDate.setText(getString(R.string.complaint_time_dialog));
        queryList(true);
    }

    /**
     * 网络请求中,进入页面
     */
    public void showProgress() {
        // The list stays visible under the refresh indicator, so rows already shown remain while
        // loading.
        rvList.setVisibility(View.VISIBLE);
        layoutEmptyMessage.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.GONE);
        rvList.setRefreshing(true);
    }

    public void hideProgress() {
        rvList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvList.setRefreshing(false);
    }

    public void showError(String error) {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.VISIBLE);
        rvList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        showMsg(error);
        // On the first page, stale rows are cleared; on later pages, rows already loaded are kept.
        if (searchTask.getPagination().getCurrentPage() == 1) {
            listAdapter.clear();
        }
        IPagination pagination = searchTask.getPagination();
        pagination.prePage();
    }

    public void showEmpty(String msg) {
        // A null or empty msg falls back to data_empty. The adapter is cleared so the empty panel
        // never sits over old rows.
        tvDataEmpty.setText((TextUtils.isEmpty(msg)) ? getString(R.string.data_empty) : msg);
        rvList.setVisibility(View.VISIBLE);
        rvList.setRefreshing(false);
        listAdapter.clear();
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    void showList(List<OrderListInfo> datas) {
        // An empty page after the first keeps the rows already shown and changes nothing.
        if (datas == null || datas.size() == 0) {
            if (searchTask.getPagination().getCurrentPage() == 1) {
                showEmpty("");
            }
            return;
        }
        // Page 1 replaces the contents and later pages append; for example, a second page of 20
        // after 20 rows yields 40.
        if (searchTask.getPagination().getCurrentPage() == 1) {
            listAdapter.clear();
        }
        listAdapter.addAll(datas);
    }

    void showMsg(String msg) {
        // Shows the message as a red notification banner titled with message_notification.
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Target of the binding class's listeners. Tapping the empty or error panel retries the first
     * page, or starts re-login when the user is logged out.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                    //没有登录重新登录
                    AppManagerHelper.reLoginFht();
                    return;
                }
                queryList(true);
                break;
            case R.id.tv_date:
                // Only opens the picker; the query runs from its selection callback.
                timePickerView.show();
                break;
            default:
                break;
        }
    }
}
