/*
 * Turns OrderListInfo items into rows that show the customer, the submit time and a flow-status
 * text and icon taken from OrderFlowStatus. Each ViewHolder keeps its bound item in data. A tap on
 * the row's info area opens the detail screen chosen by the item's currentFlowStatus, from 1 to 6,
 * with the item passed as a parcelable under bundle_data_order_info, and any other value opens
 * nothing. The activity fills and clears the rows through the base adapter's addAll and clear.
 */
package com.valbelor.cloud.model.order.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.valbelor.cloud.model.aftersale.ui.AfterSaleSubmitInfoActivity;
import com.valbelor.cloud.model.delivery.ui.DeliverySubmitInfoActivity;
import com.valbelor.cloud.model.install.ui.InstallSubmitInfoActivity;
import com.valbelor.cloud.model.measure.ui.MeasureSubmitInfoActivity;
import com.valbelor.cloud.model.order.mgr.OrderFlowStatus;
import com.valbelor.cloud.model.order.vo.OrderListInfo;
import com.valbelor.cloud.model.retreat.ui.RetreatSubmitInfoActivity;

public class OrderSubmitListAdapter extends
    BaseRecyclerViewAdapter<OrderListInfo, OrderSubmitListAdapter.ViewHolder> {
  private final Context context;
  private final LayoutInflater inflater;
  private int position;
  private RecyclerView recyclerView;
  private ProgressBar toolbarProgress;
  private int subscribeActivity;

  public void setSubscribeActivity(int subscribeActivity) {
    this.subscribeActivity = subscribeActivity;
  }

  private String[] keySearch = new String[0];

  public void setKeySearch(String[] keySearch) {
    this.keySearch = keySearch;
  }

  public OrderSubmitListAdapter(Context context, RecyclerView recyclerView) {
    this.context = context;
    // One inflater, created from the given context, is shared by every ViewHolder.
    this.inflater = LayoutInflater.from(context);
    this.recyclerView = recyclerView;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(R.layout.order_submit_list_item, parent);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    OrderListInfo bean = get(position);
    // data is reassigned on each bind, so a tap on a recycled holder always opens the item it
    // currently shows.
    holder.data = bean;
    String customerInfo = bean.getCustomerInfo();
    holder.tvCustomerInfo.setText(customerInfo);
    String customerPhone = bean.getCustomerPhone();
    holder.tvPhone.setText(customerPhone);
    String submitTime = bean.getSubmitTime();
    holder.tvTime.setText(submitTime);
    int flowStatusOrder = bean.getSaleStatus();
    int flowStatus = bean.getFlowStatus();
    int currentFlowStatus = bean.getCurrentFlowStatus();
    LogUtils.e(flowStatusOrder + ":" +flowStatus );
    // The status text depends on both flowStatus and the sale status, while the icon depends on
    // flowStatus alone.
    String flowStatusDesc = OrderFlowStatus.getFlowStatusDesc(flowStatus, flowStatusOrder);
    OrderFlowStatus.getFlowStatusTitle(flowStatus);
    int flowStatusImage = OrderFlowStatus.getFlowStatusImage(flowStatus);
    String currentFlowStatusTitle = OrderFlowStatus.getCurrentFlowStatusTitle(currentFlowStatus);
    String auditStatus = OrderFlowStatus.getAuditStatusDesc(bean.getAuditStatus());

    holder.tvPhone.setText(currentFlowStatusTitle + auditStatus);

    holder.tvState.setText(flowStatusDesc);
    holder.ivState.setImageResource(flowStatusImage);
  }

  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    OrderListInfo data;
    private TextView tvCustomerInfo;
    private TextView tvPhone;
    private ImageView ivState;
    private TextView tvState;
    private TextView tvTime;
    private RelativeLayout layoutInfo;
    private ProgressBar toolbarProgress;

    public ViewHolder(int layoutResId, ViewGroup parent) {
      // attachToRoot is false because the RecyclerView adds the row itself; parent is passed so
      // the row's layout params are resolved.
      super(inflater.inflate(layoutResId, parent, false));
      tvCustomerInfo = itemView.findViewById(R.id.tv_customer_info);
      tvPhone = itemView.findViewById(R.id.tv_phone);
      ivState = itemView.findViewById(R.id.iv_state);
      tvState = itemView.findViewById(R.id.tv_state);
      tvTime = itemView.findViewById(R.id.tv_time);
      layoutInfo = itemView.findViewById(R.id.layout_info);
      toolbarProgress = itemView.findViewById(R.id.toolbar_progress);

      // Only the info area takes taps, and the rest of the row has no listener here.
      layoutInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      if (view.getId() == R.id.layout_info) {
        Bundle bundle = new Bundle();
        //进入到详情页面
        bundle.putParcelable("bundle_data_order_info", data);
        // Stays null for any status outside 1 to 6, and then the click ends without navigation.
        Intent intent = null;
        LogUtils.e(Integer.valueOf(data.getCurrentFlowStatus()));
        switch (data.getCurrentFlowStatus()){
          case 1:
            //测量
            intent = new Intent(context, MeasureSubmitInfoActivity.class);
            break;
          case 2:
            //交车
            intent = new Intent(context, DeliverySubmitInfoActivity.class);
            break;
          case 3:
            //安装
            intent = new Intent(context, InstallSubmitInfoActivity.class);
            break;
          case 4:
            //退车
            intent = new Intent(context, RetreatSubmitInfoActivity.class);
            break;
          case 5:
            //售后
            intent = new Intent(context, AfterSaleSubmitInfoActivity.class);
            break;
          case 6:
            //订单完成
            intent = new Intent(context, OrderCompleteInfoActivity.class);
            break;
        }

        if (intent == null){
          return;
        }
        intent.putExtras(bundle);
        // Starts the screen from the context given to the adapter, which the activity passes as
        // itself.
        context.startActivity(intent);
      }
    }
  }
}
