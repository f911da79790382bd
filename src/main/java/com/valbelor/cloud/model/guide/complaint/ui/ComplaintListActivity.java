/*
 * Shows a paged list of complaint orders, filtered by a status chosen in a spinner and an optional
 * date from a picker. Every load goes through queryList, which checks login, copies the current
 * filter values into the shared searchTask and posts it. The task's callbacks then switch between
 * the list, the empty view and the error view. Pagination state lives in searchTask and is shared
 * by the first-page reloads (resume, refresh, filter change, retry) and the load-more started from
 * the scroll listener. The add menu item opens the order search screen instead of loading anything
 * here.
 */
package com.valbelor.cloud.model.guide.complaint.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import butterknife.BindView;
import butterknife.OnClick;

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
import com.valbelor.cloud.model.guide.complaint.mgr.ComplaintListTask;
import com.valbelor.cloud.model.order.ui.OrderCompleteListSearchActivity;
import com.valbelor.cloud.model.order.vo.OrderListInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述：投诉列表
 */

public class ComplaintListActivity extends BaseActivityElevationNo implements BaseRefreshRecyclerView.OnRefreshListener ,MaterialSpinner.OnItemSelectedListener {
	/** 滚动最后一个条目**/
	private int lastItemIndex;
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
	@BindView(R.id.sp_order_state)
	MaterialSpinner spOrderState;

	/**
	 * Built once in initTimePicker and reused by each tap on tvDate.
	 */
	private TimePickerView timePickerView;
	/**
	 * Spinner position of the chosen status, sent as the complaint status; onRefresh resets it to
	 * 0.
	 */
	private int flowStatus;
	/****************************************数据部分**************************************/
	private ComplaintListTask searchTask = new ComplaintListTask() {
		// onStart shows the refresh spinner; each result callback below ends it, either directly
		// or through showError or showEmpty.
		@Override
		public void onStart() {
			showProgress();
		}

		public void onSuccess(List<OrderListInfo> result) {
			hideProgress();
			// A delivered result whose response code is not 200 is handled as an error with the
			// server's description, which also steps the pagination back.
			if (getResCode() != 200) {
				showError(getResDesc());
				return;
			}
			showList(result);
		}

		// The task's error text is ignored; passing an empty string makes showEmpty use the
		// default no-data message.
		public void onEmpty(String error) {
			showEmpty("");
		}

		public void onError(String error) {
			showError(getString(R.string.used_car_my_hint_get_list_error));
		}
	};

	ComplaintAdapter listAdapter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The init steps below work on views from this layout, so they follow setContentView.
		setContentView(R.layout.complaint_activity_list);
		setupToolbar();
		initWidget();
		initAdapter();
		initTimePicker();
	}

	void setupToolbar() {
		getBtnExitApp().setVisibility(View.GONE);
		getToolbarCenterTitle().setText(getString(R.string.complaint_order_list));
		getToolbar().setNavigationIcon(R.drawable.ic_back_black);
		getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//添加菜单
		getMenuInflater().inflate(R.menu.toolbar_menu_add, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The add action loads nothing here; it opens the order search screen with
		// subscribe_activity_tag set to 99 in the extras.
		if (item.getItemId() == R.id.action_add) {
			Bundle bundle = new Bundle();
			bundle.putInt("subscribe_activity_tag", 99);
			Intent intent = new Intent(ComplaintListActivity.this, OrderCompleteListSearchActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	void initWidget(){
		// The order of the string array defines the spinner positions that later become
		// flowStatus.
		String[] orderDoneList = getResources().getStringArray(R.array.complaint_state_array);
		spOrderState.setItems(orderDoneList);
		spOrderState.setOnItemSelectedListener(this);
	}
	private void initTimePicker() {
		// tvDate starts on the placeholder text, which queryList treats as no date filter.
		tvDate.setText(getString(R.string.complaint_time_dialog));
		timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// Choosing a date shows it formatted and reloads from the first page with the new
				// filter.
				tvDate.setText(DateUtils.getTimes(date));
				queryList(true);
			}
		}).setType(new boolean[]{true, true, false, false, false, false}).build();

		// The setType flags enable only the first two picker columns. When the picker uses a
		// dialog, it is pinned to the bottom at full width with a slide animation and a light dim.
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
				dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
				dialogWindow.setGravity(Gravity.BOTTOM);
				dialogWindow.setDimAmount(0.3f);
			}
		}
		timePickerView.setDate(Calendar.getInstance());
	}

	@Override
	public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
		// A null item is ignored without changing the filter.
		if (item==null){
			return;
		}
		switch (view.getId()) {
			case R.id.sp_order_state:
				// Any status change resets paging and reloads page 1.
				flowStatus = position;
				queryList(true);
			default:
				break;
		}
	}
	void initAdapter() {
		listAdapter = new ComplaintAdapter(this, rvList.getRefreshableView());
		rvList.getRefreshableView().setAdapter(listAdapter);
		rvList.setOnRefreshListener(this);
		rvList.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged( RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// The load-more check runs only once scrolling stops. itemSize is how many rows
				// the loaded pages should hold: for page 2 with page size 10 it is 20. So when the
				// last visible row is the 20th or later and another page exists, the page is
				// advanced and fetched without resetting the list.
				IPagination pagination = searchTask.getPagination();
				//已加载的条目数量大小
				int itemSize = (pagination.getCurrentPage() * pagination.getPageSize());
				//如果是最后一个 并且有下一页
				if (newState == RecyclerView.SCROLL_STATE_IDLE && (pagination.hasNextPage()) && (lastItemIndex >= itemSize)) {
					pagination.nextPage();
					queryList(false);
				}
			}
			@Override
			public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				//屏幕上可见的条目数量
				int visibleItemNum = layoutManager.getChildCount();
				//条目总数
				int itemsum = layoutManager.getItemCount();
				// lastItemIndex becomes the one-based position of the last visible child, or 0
				// when nothing is laid out; a last visible position of 19 gives 20.
				lastItemIndex = visibleItemNum > 0 ? layoutManager.getPosition(layoutManager.getChildAt(visibleItemNum - 1)) + 1 : 0;
			}
		});
	}

	/**
	 * 开始查询操作
	 */
	public void queryList(Boolean isFirst) {
		// A logged-out user gets the empty view with the login message, and no request is sent.
		if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()){
			showEmpty(getString(R.string.login_un));
			return;
		}
		if (isFirst) {
			// isFirst must not be null, since it is unboxed here; true resets to the first page,
			// and false keeps the page the scroll listener advanced to.
			searchTask.getPagination().firstPage();
		}
		// While tvDate still shows the placeholder, an empty complaint time is sent, meaning no
		// date filter.
		searchTask.setComplaintTime(getString(R.string.complaint_time_dialog).equals(tvDate.getText().toString().trim())?"":tvDate.getText().toString().trim());
		searchTask.setComplaintStatus(flowStatus);
		searchTask.execPostJson();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the foreground reloads page 1 with the current filters.
		queryList(true);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Pull-to-refresh puts both filters back to their defaults before reloading page 1.
		spOrderState.setText("全部");
		flowStatus =0;
		tvDate.setText(getString(R.string.complaint_time_dialog));
		queryList(true);
	}

	/**
	 * 显示刷新进度
	 */
	public void showProgress() {
		rvList.setVisibility(View.VISIBLE);
		layoutErrorMessage.setVisibility(View.GONE);
		layoutEmptyMessage.setVisibility(View.GONE);
		rvList.setRefreshing(true);
	}

	/**
	 * 隐藏刷新进度
	 */
	public void hideProgress() {
		rvList.setVisibility(View.VISIBLE);
		layoutErrorMessage.setVisibility(View.GONE);
		layoutEmptyMessage.setVisibility(View.GONE);
		rvList.setRefreshing(false);
	}

	public void showError(String error) {
		// Unlike showEmpty, this keeps the rows of earlier pages, so a failed load-more leaves
		// them in place while the banner reports the error.
		layoutErrorMessage.setVisibility(View.VISIBLE);
		rvList.setVisibility(View.VISIBLE);
		rvList.setRefreshing(false);
		layoutEmptyMessage.setVisibility(View.GONE);
		showMsg(error);
		// Clears the list on the first page and undoes the page advance, so the next load-more
		// asks for the same page again.
		if (searchTask.getPagination().getCurrentPage() == 1) {
			listAdapter.clear();
		}
		searchTask.getPagination().prePage();
	}

	public void showEmpty(String retCodeDesc) {
		// An empty description falls back to the default no-data string.
		String resDesc = TextUtils.isEmpty(retCodeDesc) ? getString(R.string.data_empty) : retCodeDesc;
		tvDataEmpty.setText(resDesc);
		rvList.setVisibility(View.VISIBLE);
		rvList.setRefreshing(false);
		listAdapter.clear();
		layoutEmptyMessage.setVisibility(View.VISIBLE);
		layoutErrorMessage.setVisibility(View.GONE);
	}

	/**
	 * 显示数据信息
	 *
	 * @param resultList
	 */
	void showList(List<OrderListInfo> resultList) {
		// A null or empty first page takes the empty view, and showEmpty also clears the adapter.
		if (resultList==null || resultList.size()==0){
			if (searchTask.getPagination().getCurrentPage() == 1) {
				showEmpty("");
			}
			return;
		}
		// Page 1 replaces the list's contents; later pages are appended to it.
		if (searchTask.getPagination().getCurrentPage() == 1) {
			listAdapter.clear();
		}
		listAdapter.addAll(resultList);
	}

	//------------------------------- 提示消息------------------------------

	/**
	 * 显示顶部消息横幅
	 *
	 * @param msg
	 */
	void showMsg(String msg) {
		// Each message goes to a red Alerter banner under the notification title.
		Alerter.create(this)
				.setTitle(getString(R.string.message_notification))
				.setText(msg)
				.setBackgroundColor(R.color.red)
				.show();
	}

	@OnClick({R.id.layout_empty_message, R.id.layout_error_message,R.id.tv_date})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.layout_empty_message:
			case R.id.layout_error_message:
				// Tapping either message layout retries: a logged-out user is sent to login
				// instead, and otherwise page 1 is reloaded.
				if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()){
					AppManagerHelper.reLoginFht();
				}else {
					queryList(true);
				}
				break;
			case R.id.tv_date:
				timePickerView.show();
				break;
			default:
				break;
		}

	}
}
