/*
 * Lists care records page by page in a pull-to-refresh RecyclerView, optionally filtered by a
 * picked date. queryList checks the login state, resets the page when asked, turns the date label
 * into a filter value and starts the shared CareListTask. The task's callbacks then switch between
 * the list, empty and error views. Scrolling to the end of the loaded rows advances the pagination
 * and loads the next page. onResume, a refresh, a date pick and taps on the empty or error panels
 * reload from page one.
 */
package com.valbelor.cloud.model.guide.care.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.valbelor.cloud.model.guide.care.mgr.CareListTask;
import com.valbelor.cloud.model.guide.care.vo.CareInfoVo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CareListActivity extends BaseActivityElevationNo implements BaseRefreshRecyclerView.OnRefreshListener {

    /**
     * CareListActivity_ViewBinding assigns these view fields and routes clicks on the date, empty
     * and error layouts to onClick.
     */
    BaseRefreshRecyclerView rvList;
    LinearLayout layoutEmptyMessage;
    LinearLayout layoutErrorMessage;
    TextView tvDataEmpty;
    TextView tvDate;
    private TimePickerView timePickerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.care_activity_list);

        setupToolbar();
        // Sets the date label to its placeholder text, which queryList treats as meaning no
        // filter.
        initTimePicker();
        // No query is started here; the first load comes from onResume.
        initAdapter();
    }


    /**
     * 初始化工具栏
     */
    void setupToolbar() {
        getBtnExitApp().setVisibility(View.GONE);
        getToolbarCenterTitle().setText(getString(R.string.guide_care));
        getToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        getToolbar().setNavigationIcon(R.drawable.ic_back_black);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        tvDate.setText(getString(R.string.complaint_time_dialog));
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date replaces the label, and the list reloads from page one with that
                // text as the creation-time filter.
                tvDate.setText(DateUtils.getTimes(date));
                queryList(true);
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).build();

        // The dialog is styled only when the picker provides one. Its container is stretched to
        // full width at the bottom with no side margins, and its window slides in and dims the
        // screen behind it.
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
        timePickerView.setDate(Calendar.getInstance());

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_add) {
            // Passes the target activity to AppManagerHelper's login verification instead of
            // starting it directly.
            AppManagerHelper.INSTANCE.fhtLoginVerification(this, MarketingSendActivity.class);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restores the placeholder, so a refresh also drops any date filter.
        tvDate.setText(getString(R.string.complaint_time_dialog));
        queryList(true);
    }

    void initAdapter() {
        listAdapter = new CareListAdapter(this, rvList.getRefreshableView());
        rvList.getRefreshableView().setAdapter(listAdapter);
        rvList.setOnRefreshListener(this);
        rvList.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The threshold is the number of rows the loaded pages can hold. For example, page
                // 2 with a page size of 10 gives 20.
                IPagination pagination = searchTask.getPagination();
                int visibleThreshold = pagination.getCurrentPage() * pagination.getPageSize();
                // The next page is requested only when scrolling stops, more pages exist, and the
                // index just past the last visible row has reached the threshold.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pagination.hasNextPage()
                        && (lastItemIndex >= visibleThreshold)) {
                    pagination.nextPage();
                    queryList(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount(); //获取可见的条目数
                int totalItemCount = layoutManager.getItemCount();//获取总条目数
                // getPosition on the first child gives its adapter position. With no children, the
                // index falls back to 0.
                int firstVisibleItem = visibleItemCount > 0
                        ? layoutManager.getPosition(layoutManager.getChildAt(0)) : 0;
                // One past the last visible row. For example, a first visible row of 14 with 6
                // rows visible gives 20, which meets a threshold of 20.
                lastItemIndex = firstVisibleItem + visibleItemCount;
            }
        });
    }

    public void queryList(Boolean isFirst) {

        // When the user is logged out, no request is sent and the empty panel shows the
        // not-logged-in message.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            showEmpty(getString(R.string.login_un));
            return;
        }

        // The scroll listener calls with false after advancing the page itself, so only full
        // reloads reset it here.
        if (isFirst) {
            // 页码重置
            searchTask.getPagination().firstPage();
        }
        //获取日期
        String strDate = tvDate.getText().toString().trim();
        // The placeholder text means no date was picked, so an empty string is sent as the filter.
        if(getString(R.string.complaint_time_dialog).equals(strDate)){
            //选择时间
            strDate = "";
        }
        // 设置网络请求参数
        searchTask.setCreateTime(strDate);
        // 执行查询任务
        searchTask.execPostJson();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page one every time the screen comes to the front, including its first
        // start.
        queryList(true);
    }

    // ***********************    callback handler ***********************************************
    public void showProgress() {
        rvList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);

        rvList.setRefreshing(true);
    }

    /**
     * onSuccess calls this first, so the list is restored before the result code chooses between
     * data and error.
     */
    public void hideProgress() {
        rvList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);

        rvList.setRefreshing(false);
    }

    public void showError(String resDesc) {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.VISIBLE);
        rvList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);

        showMsg(resDesc);
        // Rows are cleared only when the first page failed. A failed later page keeps the rows
        // already shown.
        if (searchTask.getPagination().getCurrentPage() == 1) {
            listAdapter.clear();
        }
        // 页码回退一页，网络请求失败
        searchTask.getPagination().prePage();
    }

    public void showEmpty(String resDesc) {
        // An empty description falls back to the generic data-empty text. queryList passes the
        // login message here instead.
        tvDataEmpty.setText(TextUtils.isEmpty(resDesc) ? getString(R.string.data_empty) : resDesc);
        // 网路正常，获取数据为空
        // 页码不回退
        rvList.setVisibility(View.VISIBLE);
        rvList.setRefreshing(false);
        listAdapter.clear();
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);

    }

    /**
     * listAdapter
     */
    CareListAdapter listAdapter;

    /**
     * 显示列表
     */
    void showList(List<CareInfoVo> data) {

        // An empty result on a later page just returns and keeps the loaded rows. Only an empty
        // first page shows the empty panel.
        if (data == null || data.size() == 0) {
            if (searchTask.getPagination().getCurrentPage() == 1) {
                showEmpty("");
            }
            return;
        }

        // 加载第一页时，清空列表
        if (searchTask.getPagination().getCurrentPage() == 1) {
            listAdapter.clear();
        }
        // 更新数据
        listAdapter.addAll(data);

    }


    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    private int lastItemIndex;// 声明索引为全局变量
    /**
     * One task instance serves every query, so its pagination state carries across calls. The
     * scroll listener and the callbacks both read that state.
     */
    private final CareListTask searchTask = new CareListTask() {

        @Override
        public void onStart() {
            // 显示进度条
            showProgress();
        }

        @Override
        public void onSuccess(List<CareInfoVo> data) {
            // 隐藏进度条
            hideProgress();
            // 判断返回是否成功，未成功的话为错误信息
            if (getResCode() != 200) {
                showError(getResDesc());
                return;
            }
            // 显示数据
            showList(data);
        }

        @Override
        public void onEmpty(String resDesc) {
            // 处理空数据的状况
            showEmpty("");
        }

        @Override
        public void onError(String error) {
            // 处理网络异常的情况
            showError(CareListActivity.this.getString(R.string.used_car_my_hint_get_list_error));
        }
    };

    /**
     * Receives clicks forwarded by CareListActivity_ViewBinding from the date, empty and error
     * layouts.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_date:
                timePickerView.show();
                break;
            case R.id.layout_empty_message:
            case R.id.layout_error_message:

                //检查终端登录状态
                if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                    AppManagerHelper.INSTANCE.reLoginFht();
                    return;
                }

                queryList(true);
                break;

        }
    }
}
