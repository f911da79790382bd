/*
 * Adapter for the completed-order rows. onBindViewHolder fills each row from an OrderListInfo,
 * turns the flow and sale status codes into a text and an icon through OrderFlowStatus, and stores
 * the item on the holder. A tap on a row's info area opens a screen chosen by the
 * subscribeActivity tag, which the hosting activity sets from its intent, and passes the row's
 * item as a parcelable extra. The rows themselves come from the base adapter's clear and addAll
 * calls, which the activities make page by page.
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

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.valbelor.cloud.model.guide.complaint.ui.ComplaintNewActivity;
import com.valbelor.cloud.model.order.mgr.OrderFlowStatus;
import com.valbelor.cloud.model.order.vo.OrderListInfo;

public class OrderCompleteListAdapter extends
        BaseRecyclerViewAdapter<OrderListInfo, OrderCompleteListAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private RecyclerView recyclerView;
    private final Context context;
    private String[] keySearch = new String[]{};
    private ProgressBar toolbarProgress;
    /**
     * Decides what a row tap opens. Only 99 and 199 are handled, and the default of 0 makes taps
     * do nothing.
     */
    private int subscribeActivity;
    private int position;

    public OrderCompleteListAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
    }

    public void setSubscribeActivity(int subscribeActivity) {
        this.subscribeActivity = subscribeActivity;
    }

    public void setKeySearch(final String[] keySearch) {
        this.keySearch = keySearch;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvCustomerInfo;
        private TextView tvPhone;
        private TextView tvTime;
        private TextView tvState;
        private ImageView ivState;
        private RelativeLayout layoutInfo;
        private ProgressBar toolbarProgress;
        /**
         * Set on every bind, so a click always sends the item that this recycled row is showing
         * now.
         */
        OrderListInfo data;
        public ViewHolder(int layoutResId, ViewGroup parent) {
            // The row is inflated against the parent to get layout parameters but is not attached,
            // because RecyclerView attaches rows itself.
            super(inflater.inflate(layoutResId, parent, false));

            tvCustomerInfo = itemView.findViewById(R.id.tv_customer_info);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            ivState = itemView.findViewById(R.id.iv_state);
            tvState = itemView.findViewById(R.id.tv_state);
            tvTime = itemView.findViewById(R.id.tv_time);

            layoutInfo = itemView.findViewById(R.id.layout_info);
            // Only the info area reacts to taps; the rest of the row has no listener.
            layoutInfo.setOnClickListener(this);

            toolbarProgress = itemView.findViewById(R.id.toolbar_progress);
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.layout_info) {
                // Both cases pass data under the same bundle_data_order_info key; any other tag
                // value falls through and nothing is started.
                switch (subscribeActivity) {
                    case 99: //投诉新增界面
                        Bundle bundle1 = new Bundle();
                        bundle1.putParcelable("bundle_data_order_info", data);
                        Intent i = new Intent(context, ComplaintNewActivity.class);
                        i.putExtras(bundle1);
                        context.startActivity(i);

                        break;

                    case 199: //已完成订单信息査询
                        Bundle bundle2 = new Bundle();
                        bundle2.putParcelable("bundle_data_order_info", data);
                        Intent i2 = new Intent(context, OrderCompleteInfoActivity.class);
                        i2.putExtras(bundle2);
                        context.startActivity(i2);

                        break;
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.order_complete_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderListInfo data = get(position);
        holder.data = data;
        String customerInfo = data.getCustomerInfo();
        holder.tvCustomerInfo.setText(customerInfo);

        String customerPhone = data.getCustomerPhone();
        holder.tvPhone.setText(customerPhone);

        String lastSubmitTime = data.getLastSubmitTime();
        holder.tvTime.setText(lastSubmitTime);

        int saleStatus = data.getSaleStatus();
        int flowStatus = data.getFlowStatus();
        // The status text depends on both the flow and the sale status, while the icon depends on
        // the flow status alone.
        String status = OrderFlowStatus.getFlowStatusDesc(flowStatus, saleStatus);
        int statusImage = OrderFlowStatus.getFlowStatusImage(flowStatus);
        holder.tvState.setText(status);
        holder.ivState.setImageResource(statusImage);
    }
}
