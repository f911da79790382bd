/*
 * Renders OrderListInfo rows and sends taps on a row to a detail screen. onBindViewHolder fills
 * customer, phone and time, asks OrderFlowStatus for the status text (from flow and sale status)
 * and image (from flow status), and stores the item on the holder. The holder's click handler uses
 * subscribeActivity, set by the host fragment, to pick the destination: 88 opens the appointment
 * info screen, and 188 picks a submit or complete screen by the order's flow status. Both pass the
 * order as a Parcelable under "bundle_data_order_info"; any other tag leaves taps without effect.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.valbelor.cloud.model.aftersale.ui.AfterSaleSubmitActivity;
import com.valbelor.cloud.model.delivery.ui.DeliverySubmitActivity;
import com.valbelor.cloud.model.guide.appointment.ui.AppointmentToDoInfoActivity;
import com.valbelor.cloud.model.install.ui.InstallSubmitActivity;
import com.valbelor.cloud.model.measure.ui.MeasureSubmitActivity;
import com.valbelor.cloud.model.order.mgr.OrderFlowStatus;
import com.valbelor.cloud.model.order.vo.OrderListInfo;
import com.valbelor.cloud.model.retreat.ui.RetreatSubmitActivity;

public class OrderListFragmentAdapter extends BaseRecyclerViewAdapter<OrderListInfo, OrderListFragmentAdapter.ViewHolder>{
    private static final int FOOT_VIEW = 1;
    private final Context context;
    private final LayoutInflater inflater;
    private LinearLayout layout_load_end;//recyclerview的底布局
    private int position;
    private ProgressBar toolbar_progress;
    private RecyclerView recyclerView;

    private String[] keySearch = {};

    /**
     * Defaults to 0, so taps do nothing until setSubscribeActivity supplies 88 or 188.
     */
    private int subscribeActivity;

    public void setSubscribeActivity(int subscribeActivity) {
        this.subscribeActivity = subscribeActivity;
    }

    public void setKeySearch(String[] keySearch) {
        this.keySearch = keySearch;
    }

    public OrderListFragmentAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.order_fragment_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderListInfo orderListInfo = get(position);
        // Holders are recycled, so the item is reassigned on every bind and onClick acts on the
        // row currently shown.
        holder.data = orderListInfo;

        String customerInfo = orderListInfo.getCustomerInfo();
        holder.tvCustomerInfo.setText(customerInfo);

        String customerPhone = orderListInfo.getCustomerPhone();
        holder.tvPhone.setText(customerPhone);

        String peszTime = orderListInfo.getPeszTime();
        holder.tvTime.setText(peszTime);

        int saleStatus = orderListInfo.getSaleStatus();
        int flowStatus = orderListInfo.getFlowStatus();
        // The description depends on both flow and sale status, while the image depends on flow
        // status alone.
        String flowStatusDesc = OrderFlowStatus.getFlowStatusDesc(flowStatus, saleStatus);
        int flowStatueImage = OrderFlowStatus.getFlowStatusImage(flowStatus);
        holder.ivState.setImageResource(flowStatueImage);
        holder.tvState.setText(flowStatusDesc);
    }


    /**
     * Not static, so it can use the adapter's inflater, context and subscribeActivity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OrderListInfo data;

        private TextView tvCustomerInfo;
        private TextView tvPhone;
        private ImageView ivState;
        private TextView tvState;
        private TextView tvTime;
        private RelativeLayout layoutInfo;

        private ProgressBar toolbarProgress;

        public ViewHolder(int res, ViewGroup parent) {
            super(inflater.inflate(res, parent, false));

            tvCustomerInfo = itemView.findViewById(R.id.tv_customer_info);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            ivState = itemView.findViewById(R.id.iv_state);
            tvState = itemView.findViewById(R.id.tv_state);
            tvTime = itemView.findViewById(R.id.tv_time);
            layoutInfo = itemView.findViewById(R.id.layout_info);
            toolbarProgress = itemView.findViewById(R.id.toolbar_progress);

            // Only the info layout reacts to taps; the holder itself is its listener.
            layoutInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.layout_info) {
                switch (subscribeActivity){
                    // opened from the appointment list
                    case 88:
                        Bundle bundle = new Bundle();
                        // The order travels as a Parcelable, so the target screen reads it back
                        // under the same key.
                        bundle.putParcelable("bundle_data_order_info", data);
                        Intent it = new Intent(context, AppointmentToDoInfoActivity.class);
                        it.putExtras(bundle);
                        // The fragment passes its activity as context, so this starts an activity
                        // from an activity context.
                        context.startActivity(it);
                        break;
                    // opened from the business to-do list
                    case 188:

                        Bundle bundleChange = new Bundle();
                        bundleChange.putParcelable("bundle_data_order_info", data);

                        Intent intent = null;
                        // Flow status 1 to 5 open measure, delivery, install, leftover and
                        // after-sale submit screens; 6 opens the completed-order info.
                        switch (data.getFlowStatus()){
                            case 1:
                                // 测量
                                intent = new Intent(context, MeasureSubmitActivity.class);
                                break;
                            case 2:
                                // 送货
                                intent = new Intent(context, DeliverySubmitActivity.class);
                                break;
                            case 3:
                                // 安装
                                intent = new Intent(context, InstallSubmitActivity.class);
                                break;
                            case 4:
                                // 遗留
                                intent = new Intent(context, RetreatSubmitActivity.class);
                                break;
                            case 5:
                                // 售后
                                intent = new Intent(context, AfterSaleSubmitActivity.class);
                                break;
                            case 6:
                                // 已完成
                                intent = new Intent(context, OrderCompleteInfoActivity.class);
                                break;
                        }
                        // Any other flow status, such as 0 or 7, leaves intent null and the tap is
                        // ignored.
                        if (intent == null){
                            return;
                        }
                        intent.putExtras(bundleChange);
                        context.startActivity(intent);
                        break;
                }
            }
        }
    }
}
