/*
 * Binds each OrderListInfo row to a list item showing the customer text, a plan-status line, the
 * flow-status description and image, and a time. The status texts and images come from static
 * OrderFlowStatus lookups. The plan-status line and the time both depend on whether the plan
 * status is 1. Each ViewHolder keeps the item it last bound. Tapping the row's info area opens a
 * detail screen, passing that item as a Parcelable extra under "bundle_data_order_info". Flow
 * status 6 opens OrderCompleteInfoActivity, and every other value opens
 * AppointmentDoneInfoActivity.
 */
package com.valbelor.cloud.model.guide.appointment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.valbelor.cloud.model.order.ui.OrderCompleteInfoActivity;
import com.valbelor.cloud.model.order.vo.OrderListInfo;

public class AppointmentDoneAdapter extends BaseRecyclerViewAdapter<OrderListInfo, AppointmentDoneAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    private RecyclerView recyclerView;
    private String[] keySearch = new String[0];
    private int position;
    private ProgressBar toolbarProgress;

    /**
     * The inflater is built once from the same context that is later used for string lookups and
     * for starting the detail activities.
     */
    public AppointmentDoneAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
    }

    public void setKeySearch(String[] keySearch) {
        this.keySearch = keySearch;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.appointment_activity_done_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item must be stored on the holder at every bind because RecyclerView reuses holders,
        // and onClick reads holder.data to decide which item to open.
        OrderListInfo data = get(position);
        holder.data = data;

        String customerInfo = data.getCustomerInfo();
        holder.tvCustomerInfo.setText(customerInfo);


        int saleStatus = data.getSaleStatus();
        int flowStatus = data.getFlowStatus();
        int currentFlowStatus = data.getCurrentFlowStatus();
        String flowStatusDesc = OrderFlowStatus.getFlowStatusDesc(flowStatus, saleStatus);

        String flowStatusTitle = OrderFlowStatus.getFlowStatusTitle(flowStatus);
        int flowStatusBg = OrderFlowStatus.getFlowStatusImage(flowStatus);
        String currentFlowStatusTitle = OrderFlowStatus.getCurrentFlowStatusTitle(currentFlowStatus);
        // A current-flow title equal to the fixed completed title is shown as it is. Any other
        // title goes into a format resource, with the title as its argument.
        if ("已完成".equals(currentFlowStatusTitle)){
            holder.tvPhone.setText("已完成");
        }else {
            String status;
            // Only plan status 1 picks plan_status_ed. A value of 0, 2 or anything else falls to
            // plan_status_wait.
            if (1 == data.getPlanStatus()){
                status = String.format(context.getString(R.string.plan_status_ed),currentFlowStatusTitle);
            }else {
                status = String.format(context.getString(R.string.plan_status_wait),currentFlowStatusTitle);
            }
            holder.tvPhone.setText(status);
        }

        holder.tvState.setText(flowStatusDesc);
        holder.ivState.setImageResource(flowStatusBg);

        // The same planStatus test picks the time: a value of 1 shows the plan time, and any other
        // value shows the creation time.
        holder.tvTime.setText(1 == data.getPlanStatus() ? data.getPlanTime() : data.getCreateTime());
    }


    /**
     * Puts one Parcelable under the given key in a fresh Bundle and starts clazz from the
     * adapter's context.
     */
    void startEditActivity(Class<?> clazz, String key, Parcelable data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, data);
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private TextView tvCustomerInfo;
        private TextView tvPhone;
        private ImageView ivState;
        private TextView tvState;
        private TextView tvTime;
        private RelativeLayout layoutInfo;
        OrderListInfo data;

        private ProgressBar toolbarProgress;

        /**
         * Inflates with attachToRoot false because RecyclerView attaches item views itself. Only
         * layoutInfo gets the click listener, so taps elsewhere in the row do nothing.
         */
        public ViewHolder(int laytouId, ViewGroup parent) {
            super(inflater.inflate(laytouId, parent, false));

            tvCustomerInfo = itemView.findViewById(R.id.tv_customer_info);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            ivState = itemView.findViewById(R.id.iv_state);
            tvState = itemView.findViewById(R.id.tv_state);
            tvTime = itemView.findViewById(R.id.tv_time);
            layoutInfo = itemView.findViewById(R.id.layout_info);
            toolbarProgress = itemView.findViewById(R.id.toolbar_progress);
            layoutInfo.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // Only the layout_info id is handled, since that is the one view this holder
            // registered.
            switch (view.getId()) {
                case R.id.layout_info:

                    // Flow status 6 opens the complete-info screen, and any other value opens the
                    // done-info screen. Both use the same extra key, which
                    // AppointmentDoneInfoActivity.getBundleData looks for before it reads
                    // anything.
                    if (6!=data.getFlowStatus()){
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("bundle_data_order_info",data);
                        Intent intent = new Intent(context,AppointmentDoneInfoActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("bundle_data_order_info",data);
                        Intent intent = new Intent(context,OrderCompleteInfoActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                    break;

            }

        }

    }


}
