/*
 * Fills each row of the complaint list from an OrderListInfo and opens the detail screen when the
 * row's info block is tapped. onBindViewHolder stores the bound item on its holder, so a tap
 * always sends the row currently shown. The item is packed as a Parcelable under
 * "bundle_data_order_info", the key ComplaintInfoActivity reads back. Status text, icon and flow
 * title all come from OrderFlowStatus, and the plan status picks which wording and which timestamp
 * are shown.
 */
package com.valbelor.cloud.model.guide.complaint.ui;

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
import com.valbelor.cloud.model.order.mgr.OrderFlowStatus;
import com.valbelor.cloud.model.order.vo.OrderListInfo;

/**
 * 投诉   Adapter
 */

public class ComplaintAdapter extends BaseRecyclerViewAdapter<OrderListInfo, ComplaintAdapter.ViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private String[] keySearch = new String[0];
    private RecyclerView recyclerView;
    private int position;

    private ProgressBar toolbarProgress;
    public ComplaintAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.recyclerView = recyclerView;
    }

    public void setKeySearch(String[] keySearch) {
        this.keySearch = keySearch;
    }

    @Override
    public ComplaintAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ComplaintAdapter.ViewHolder(R.layout.complaint_activity_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ComplaintAdapter.ViewHolder holder, int position) {
        // holder.data is reassigned on every bind because RecyclerView reuses holders for
        // different positions; a stale value would open the wrong order.
        OrderListInfo data = get(position);
        holder.data = data;
        String customerInfo = data.getCustomerInfo();
        holder.tvCustomerInfo.setText(customerInfo);

        int saleStatus = data.getSaleStatus();
        int flowStatus = data.getFlowStatus();
        int currentFlowStatus = data.getCurrentFlowStatus();

        //订单状态
        String saleStatusDesc = OrderFlowStatus.getFlowStatusDesc(flowStatus, saleStatus);
        //订单状态图标
        int saleStatusImageId = OrderFlowStatus.getFlowStatusImage(flowStatus);
        //当前订单流程
        String currentFlowStatusTitle = OrderFlowStatus.getCurrentFlowStatusTitle(currentFlowStatus);

        String planStatusDesc;
        // A plan status of 1 selects the plan_status_ed wording and the plan time below. Any other
        // value selects plan_status_wait and the creation time. Both format strings receive the
        // current flow title.
        if (1 == data.getPlanStatus()) {
            planStatusDesc = String.format(context.getString(R.string.plan_status_ed), currentFlowStatusTitle);
        } else {
            planStatusDesc = String.format(context.getString(R.string.plan_status_wait), currentFlowStatusTitle);
        }

        // tvPhone receives the plan status sentence, not a phone number.
        holder.tvPhone.setText(planStatusDesc);
        holder.tvState.setText(saleStatusDesc);
        holder.ivState.setImageResource(saleStatusImageId);
        holder.tvTime.setText(1 == data.getPlanStatus() ? data.getPlanTime() : data.getCreateTime());
    }

    /**
     * Declared as an inner class so its constructor and click handler can reach the adapter's
     * inflater and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //客户信息
        private TextView tvCustomerInfo;
        private TextView tvPhone;
        //订单状态
        private ImageView ivState;
        private TextView tvState;
        private TextView tvTime;

        private RelativeLayout layoutInfo;

        OrderListInfo data;

        ProgressBar progressBar;

        public ViewHolder(int resId, ViewGroup parent) {
            // Inflating with attachToRoot false lets RecyclerView attach the view itself while the
            // parent still supplies the layout parameters.
            super(inflater.inflate(resId, parent, false));

            tvCustomerInfo = itemView.findViewById(R.id.tv_customer_info);
            tvPhone = itemView.findViewById(R.id.tv_phone);

            ivState = itemView.findViewById(R.id.iv_state);
            tvState = itemView.findViewById(R.id.tv_state);
            tvTime = itemView.findViewById(R.id.tv_time);

            layoutInfo = itemView.findViewById(R.id.layout_info);
            // Only layout_info gets this holder as its listener, so onClick acts on that one id
            // and ignores any other.
            layoutInfo.setOnClickListener(this);
            progressBar = itemView.findViewById(R.id.toolbar_progress);
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.layout_info:
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bundle_data_order_info", data);

                    intent = new Intent(context, ComplaintInfoActivity.class);
                    intent.putExtras(bundle);

                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
