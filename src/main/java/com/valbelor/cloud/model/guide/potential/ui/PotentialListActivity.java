/*
 * Shows a paged list of potential records loaded by PotentialListTask, with an optional
 * year-and-month filter taken from a bottom-sheet time picker. Every load goes through queryList,
 * which checks the login state, resets to the first page when asked, copies the date label into
 * the task as its create time, and posts the request. The task's callbacks then pick one of three
 * UI states: rows shown, the empty layout, or the error layout with an alert. The task's
 * pagination object is shared with the scroll listener, which moves to the next page once the last
 * loaded row is on screen and scrolling stops.
 */
package com.valbelor.cloud.model.guide.potential.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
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
import com.valbelor.cloud.base.ui.BaseActivityElevationNo;
import com.valbelor.cloud.base.ui.pickerview.builder.TimePickerBuilder;
import com.valbelor.cloud.base.ui.pickerview.listener.OnTimeSelectListener;
import com.valbelor.cloud.base.ui.pickerview.view.TimePickerView;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.valbelor.cloud.base.utils.DateUtils;
import com.valbelor.cloud.model.guide.potential.mgr.PotentialListTask;
import com.valbelor.cloud.model.guide.potential.vo.PotentialVo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PotentialListActivity extends BaseActivityElevationNo
        implements BaseRefreshRecyclerView.OnRefreshListener {
    /**
     * These view fields are package-private and null until the binding class assigns them from the
     * layout; initAdapter and initTimePicker read rvList and tvDate, so binding must happen before
     * those calls.
     */
    BaseRefreshRecyclerView rvList;
    LinearLayout layoutEmptyMessage;
    LinearLayout layoutErrorMessage;
    TextView tvDataEmpty;
    TextView tvDate;

    PotentialListAdapter listAdapter;
    private TimePickerView timePickerView;

    /**
     * Written on every scroll by onScrolled and read when scrolling stops, to decide whether the
     * end of the loaded pages has been reached.
     */
    private int lastItemIndex;

    /**
     * A single task instance serves every query, so its pagination carries the current page across
     * first-page loads, next-page loads and error rollbacks.
     */
    private final PotentialListTask searchTask = new PotentialListTask() {
        @Override public void onStart() {
            showProgress();
        }

        @Override public void onSuccess(List<PotentialVo> list) {
            hideProgress();
            // A callback can arrive with a non-200 result code; that case is shown as an error
            // using the server's description rather than the list.
            if (this.getResCode() != 200) {
                showError(this.getResDesc()); // 显示异常提示
                return;
            }

            showList(list);  // 显示数据

        }

        @Override public void onEmpty(String msg) {
            // The message passed in is dropped, so showEmpty always falls back to the default
            // empty text here.
            showEmpty("");
        }

        @Override public void onError(String msg) {
            showError(getString(R.string.used_car_my_hint_get_list_error));
        }
    };

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.potential_activity_list);
        this.setupToolbar();
        this.initAdapter();
        // The picker's callback sets tvDate and queries, so it needs the adapter from initAdapter
        // to exist first.
        this.initTimePicker();
    }

    void setupToolbar() {
        this.getBtnExitApp().setVisibility(View.GONE);
        this.getToolbarCenterTitle().setText(this.getString(R.string.potential_list));
        this.getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        this.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                PotentialListActivity.this.finish();
            }
        });
    }

    private void initTimePicker() {
        // The placeholder label doubles as a "no filter" marker: queryList sends an empty create
        // time while tvDate still shows this text.
        tvDate.setText(getString(R.string.complaint_time_dialog));
        TimePickerBuilder builder =
                new TimePickerBuilder(PotentialListActivity.this, new OnTimeSelectListener() {
                    @Override public void onTimeSelect(Date date, View v) {
                        tvDate.setText(DateUtils.getTimes(date));
                        // Choosing a date always restarts from the first page, so rows from an
                        // earlier filter are cleared by showList.
                        queryList(true);
                    }
                }).setType(new boolean[] { true, true, false, false, false, false });// 只显示年和月

        timePickerView = builder.build();
        Dialog mDialog = timePickerView.getDialog();
        // The picker may have no dialog; the layout and window changes below apply only when it
        // does.
        if (mDialog != null) {

            // Pins the picker content to the bottom at full width with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);// 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom
                dialogWindow.setDimAmount(0.3f);// 减少灰色背景遮罩
            }
        }
        // The picker opens on the current year and month.
        timePickerView.setDate(Calendar.getInstance());

    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.toolbar_menu_add, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // The add screen is opened through the login verification helper rather than started
            // directly.
            AppManagerHelper.INSTANCE.fhtLoginVerification(this,
                    PotentialAddActivity.class);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    void initAdapter() {
        this.listAdapter = new PotentialListAdapter(this, this.rvList.getRefreshableView());
        this.rvList.getRefreshableView().setAdapter(this.listAdapter);
        this.rvList.setOnRefreshListener(this);

        this.rvList.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                IPagination pagination = PotentialListActivity.this.searchTask.getPagination();
                // The item count the loaded pages should hold; for example page 2 with a page size
                // of 20 gives 40, and the next page loads once lastItemIndex reaches 40.
                int totalItemIndex = pagination.getCurrentPage() * pagination.getPageSize();
                /**  判断是否停止并是滑动到底部了 */
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        pagination.hasNextPage() &&
                        PotentialListActivity.this.lastItemIndex >= totalItemIndex) {
                    // The page is advanced before the request; showError's prePage call is the
                    // matching step when that request fails.
                    pagination.nextPage();
                    PotentialListActivity.this.queryList(false);
                }
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //获取可见的view的总数
                int firstItemIndex = layoutManager.getChildCount();
                int totalItemIndex = layoutManager.getItemCount();
                // lastItemIndex is the adapter position of the last attached view plus one, e.g. a
                // last visible row at position 19 gives 20.
                View lastChild = firstItemIndex > 0 ? layoutManager.getChildAt(firstItemIndex - 1) : null;
                PotentialListActivity.this.lastItemIndex =
                        lastChild == null ? 0 : layoutManager.getPosition(lastChild) + 1;
            }
        });
    }

    public void queryList(Boolean isFirstPage) {
        // When logged out no request is made; the empty layout shows the login message instead.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            showEmpty(getString(R.string.login_un));
            return;
        }
        if (isFirstPage) {
            this.searchTask.getPagination().firstPage();
        }
        // The trimmed label text becomes the create-time filter unless it equals the placeholder,
        // in which case an empty string is sent.
        String createDate = getString(R.string.complaint_time_dialog).equals(tvDate.getText().toString().trim()) ? ""
                : tvDate.getText().toString().trim();
        searchTask.setCreateTime(createDate);
        this.searchTask.execPostJson();
    }

    @Override protected void onResume() {
        super.onResume();
        // Every resume, including the first one after onCreate, reloads the first page with the
        // filter currently shown.
        this.queryList(true);
    }

    @Override public void onRefresh() {
        // Pull-to-refresh clears the date filter before reloading.
        tvDate.setText(getString(R.string.complaint_time_dialog));
        this.queryList(true);
    }

    public void showProgress() {
        this.rvList.setVisibility(View.VISIBLE);
        this.layoutErrorMessage.setVisibility(View.GONE);
        this.layoutEmptyMessage.setVisibility(View.GONE);
        this.rvList.setRefreshing(true);
    }

    public void hideProgress() {
        this.rvList.setVisibility(View.VISIBLE);
        this.layoutErrorMessage.setVisibility(View.GONE);
        this.layoutEmptyMessage.setVisibility(View.GONE);
        this.rvList.setRefreshing(false);
    }

    /**
     * The list stays visible behind the error layout, so rows from earlier pages remain shown on a
     * later-page failure.
     */
    public void showError(String message) {
        this.layoutErrorMessage.setVisibility(View.VISIBLE);
        this.rvList.setVisibility(View.VISIBLE);
        this.rvList.setRefreshing(false);
        this.layoutEmptyMessage.setVisibility(View.GONE);
        this.showMsg(message);
        // Only a first-page failure clears old rows, so a filter change that fails does not leave
        // stale rows listed.
        if (this.searchTask.getPagination().getCurrentPage() == 1) {
            this.listAdapter.clear();
        }
        // Called after every error, whatever the page, on the shared pagination.
        this.searchTask.getPagination().prePage();
    }

    public void showEmpty(String message) {
        // An empty or null message falls back to the default empty text; the login check passes
        // its own message.
        this.tvDataEmpty.setText(TextUtils.isEmpty(message) ? this.getString(R.string.data_empty) : message);
        this.rvList.setVisibility(View.VISIBLE);
        this.rvList.setRefreshing(false);
        this.listAdapter.clear();
        this.layoutEmptyMessage.setVisibility(View.VISIBLE);
        this.layoutErrorMessage.setVisibility(View.GONE);
    }

    void showList(List<PotentialVo> list) {
        if (list == null || list.size() == 0) {
            // An empty page after the first just stops paging and keeps the rows already shown;
            // only an empty first page switches to the empty layout.
            if (this.searchTask.getPagination().getCurrentPage() == 1) {
                this.showEmpty("");
            }
            return;
        }

        // A first page replaces the rows, later pages append to them.
        if (this.searchTask.getPagination().getCurrentPage() == 1) {
            this.listAdapter.clear();
        }

        this.listAdapter.addAll(list);
    }

    void showMsg(String message) {
        Alerter.create(this)
                .setTitle(this.getString(R.string.message_notification))
                .setText(message)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Click handler wired by the binding class for the date row and the empty and error layouts.
     */
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.layout_date:
            timePickerView.show();
            break;
        case R.id.layout_empty_message:
        case R.id.layout_error_message:
            // Tapping the empty or error layout while logged out starts a new login instead of
            // retrying.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                AppManagerHelper.INSTANCE.reLoginFht();
                return;
            }
            this.queryList(true);
            break;
        }
    }
}
