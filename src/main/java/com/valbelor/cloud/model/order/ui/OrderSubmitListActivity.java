/*
 * Shows a paged, pull-to-refresh list of submitted orders, filtered by a flow-status spinner and a
 * year-month picker. Every reload goes through queryList, which reads the current filters, rewinds
 * paging when asked and runs the shared searchTask. The task's callbacks route into showProgress,
 * showList, showEmpty or showError, which switch between the list, empty and error layouts.
 * Scrolling to the end of the loaded rows advances the task's pagination and appends the next
 * page. The spinner, a date choice, pull-to-refresh, onResume and retry taps restart from the
 * first page, and the view fields are assigned by OrderSubmitListActivity_ViewBinding.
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
import com.valbelor.cloud.model.order.mgr.OrderSubmitListTask;
import com.valbelor.cloud.model.order.vo.OrderListInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderSubmitListActivity extends BaseActivityElevationNo implements
    BaseRefreshRecyclerView.OnRefreshListener, MaterialSpinner.OnItemSelectedListener {

  /**
   * Built once in initTimePicker and shown from onClick when the date text is tapped.
   */
  private TimePickerView timePickerView;
  BaseRefreshRecyclerView rvList;
  LinearLayout layoutEmptyMessage;
  LinearLayout layoutErrorMessage;
  TextView tvDataEmpty;
  TextView tvDate;
  MaterialSpinner spOrderState;
  OrderSubmitListAdapter listAdapter;

  /**
   * Count of rows reached: the last laid-out child's adapter position plus one, set in onScrolled
   * and read when scrolling stops; 0 when no child is laid out.
   */
  private int lastItemIndex;
  /**
   * Spinner position of the chosen flow status, sent as the filter on every query; onRefresh puts
   * it back to 0.
   */
  private int flowStatus;
  /**
   * One task is reused for every page, so its pagination holds the current page number that the
   * scroll listener, queryList, showList and showError read and change.
   */
  private OrderSubmitListTask searchTask = new OrderSubmitListTask() {
    @Override
    public void onStart() {
      OrderSubmitListActivity.this.showProgress();
    }

    @Override
    public void onSuccess(List<OrderListInfo> list) {
      OrderSubmitListActivity.this.hideProgress();
      // A delivered response whose result code is not 200 is handled as a failure through
      // showError, which also steps the page back.
      if (getResCode() != 200) {
        OrderSubmitListActivity.this.showError(getResDesc());
        return;
      }
      OrderSubmitListActivity.this.showList(list);
    }

    @Override
    public void onEmpty(String resDesc) {
      // Passes an empty message so showEmpty falls back to the data_empty string.
      OrderSubmitListActivity.this.showEmpty("");
    }

    @Override
    public void onError(String errorMsg) {
      // Shows a fixed list-error string in place of the task's error message.
      OrderSubmitListActivity.this.showError(getString(R.string.used_car_my_hint_get_list_error));
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.order_activity_submit_list);
    setupToolbar();
    // The first query does not come from onCreate but from onResume, which runs after all of these
    // init steps.
    initWidget();
    initAdapter();
    initTimePicker();
  }

  void setupToolbar() {
    getBtnExitApp().setVisibility(View.GONE);
    getToolbarCenterTitle().setText(getString(R.string.order_submit_list));
    getToolbar().setNavigationIcon(R.drawable.ic_back_black);
    getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

  void initWidget() {
    String[] itemStyle = getResources().getStringArray(R.array.flow_status_array);
    spOrderState.setItems(itemStyle);
    spOrderState.setOnItemSelectedListener(this);
  }

  private void initTimePicker() {
    // Seeds the date text with the placeholder string; queryList treats that exact text as no date
    // filter.
    tvDate.setText(getString(R.string.complaint_time_dialog));
    //时间选择器
    timePickerView = new TimePickerBuilder(OrderSubmitListActivity.this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {//选中事件回调
        // The chosen year-month replaces the placeholder, so it is sent as the appointment time,
        // and the list restarts from page one.
        tvDate.setText(DateUtils.getTimes(date));
        queryList(true);
      }
    }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
        .isDialog(false)//是否显示为对话框样式
        .build();

    // The window is restyled only when the picker exposes a dialog: full width, anchored at the
    // bottom, with a slide animation and a light dim.
    Dialog mDialog = timePickerView.getDialog();
    if (mDialog != null) {
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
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
    // Preselects the current date so the picker opens on this year and month.
    timePickerView.setDate(Calendar.getInstance());
  }

  @Override
  public void onItemSelected(MaterialSpinner spinner, int position, long id, Object item) {
    // A null item runs no query and leaves flowStatus unchanged.
    if (item == null) {
      return;
    }
    switch (spinner.getId()) {
      case R.id.sp_order_state://选择类型
        // The raw spinner index is the filter value, so reordering flow_status_array changes which
        // status each entry sends.
        flowStatus = position;
        queryList(true);
        break;
    }
  }

  void initAdapter() {
    listAdapter = new OrderSubmitListAdapter(this, rvList.getRefreshableView());
    rvList.getRefreshableView().setAdapter(listAdapter);
    rvList.setOnRefreshListener(this);
    //滚动加载下一页
    rvList.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        
        // With page 2 and page size 10, currentTotalCount is 20; the next page loads only when the
        // list is idle, hasNextPage is true and lastItemIndex is at least 20.
        IPagination pagination = searchTask.getPagination();//获取分页配置
        int currentTotalCount = pagination.getCurrentPage() * pagination.getPageSize();
        //如果页面停止滚动、有下一页并且页面滑动到底时执行查询下一页
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && pagination.hasNextPage() && lastItemIndex >= currentTotalCount) {
          //假如有下一页，分页加一
          pagination.nextPage();
          //查询下一页
          queryList(false);
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //获取最后一个条目的位置
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // The last attached child is taken as the last visible row; for example, adapter position
        // 19 gives a lastItemIndex of 20.
        View lastChild = layoutManager.getChildAt(visibleItemCount - 1);
        lastItemIndex = lastChild == null ? 0 : layoutManager.getPosition(lastChild) + 1;
      }
    });
  }

  /**
   * true rewinds pagination to page one, so showList replaces the rows; false keeps the page the
   * scroll listener advanced, so the rows are appended.
   */
  public void queryList(Boolean isInit) {
    // Without a login no request is sent and the empty layout shows the login message.
    if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
      showEmpty(getString(R.string.login_un));
      return;
    }
    //判断是否初始化数据
    if (isInit) {
      //查询初始化
      searchTask.getPagination().firstPage();
    }
    //预约时间
    String creteDate = tvDate.getText().toString().trim();
    // The placeholder text means no date was chosen, so an empty appointment time is sent.
    if (getString(R.string.complaint_time_dialog).equals(creteDate)) {
      creteDate = "";
    }
    searchTask.setAppointmentTime(creteDate);
    searchTask.setFlowStatus(flowStatus);
    // Results arrive through searchTask's callbacks, not as a return value.
    searchTask.execPostJson();
  }

  @Override
  protected void onResume() {
    super.onResume();
    //查询初始化
    queryList(true);
  }

  @Override
  public void onRefresh() {
    // Resets the labels and flowStatus together, so the text on screen matches the values
    // queryList sends.
    spOrderState.setText("全部");
    flowStatus = 0;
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

  public void showError(String message) {
    layoutErrorMessage.setVisibility(View.VISIBLE);
    rvList.setVisibility(View.VISIBLE);
    rvList.setRefreshing(false);
    layoutEmptyMessage.setVisibility(View.GONE);
    showMsg(message);
    // On page one the old rows are cleared under the error layout; on later pages the rows already
    // loaded stay.
    if (searchTask.getPagination().getCurrentPage() == 1) {
      listAdapter.clear();
    }
    // Undoes the page step so that the next scroll to the bottom asks for the same page again.
    searchTask.getPagination().prePage();//当前列表查询失败
  }

  public void showEmpty(String message) {
    tvDataEmpty.setText(TextUtils.isEmpty(message) ? getString(R.string.data_empty) : message);
    rvList.setVisibility(View.VISIBLE);
    rvList.setRefreshing(false);
    // Clears all rows, whatever page had been loaded.
    listAdapter.clear();
    layoutEmptyMessage.setVisibility(View.VISIBLE);
    layoutErrorMessage.setVisibility(View.GONE);
  }

  void showList(List<OrderListInfo> dataList) {
    if (dataList == null || dataList.size() == 0) {
      // An empty later page leaves the loaded rows as they are; only an empty first page shows the
      // empty layout.
      if (searchTask.getPagination().getCurrentPage() == 1) {
        showEmpty("");
      }
    } else {
      int pageNumber = searchTask.getPagination().getCurrentPage();
      // Page one replaces the rows, and later pages are appended after them.
      if (pageNumber == 1) {
        listAdapter.clear();
      }
      listAdapter.addAll(dataList);
    }
  }

  void showMsg(String message) {
    Alerter.create(this)
        .setTitle(getString(R.string.message_notification))
        .setText(message)
        .setBackgroundColor(R.color.red).show();
  }

  /**
   * The binding class wires this to the empty layout, the error layout and the date text.
   */
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.layout_empty_message:
      case R.id.layout_error_message:
        // A tap on either message layout starts a new login when the user is logged out, and
        // otherwise reloads from page one.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {//未登录福汇通
          AppManagerHelper.reLoginFht();
        } else {
          queryList(true);
        }
        break;
      case R.id.tv_date:
        timePickerView.show();
        break;
    }
  }
}
