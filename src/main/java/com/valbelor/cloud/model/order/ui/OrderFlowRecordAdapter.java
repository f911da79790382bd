/*
 * Shows OrderFlowRecordVo records, one row each with its creation time and remark.
 * onCreateViewHolder builds an inner ViewHolder that inflates order_record_list_item with the
 * adapter's inflater and finds both text views, and onBindViewHolder fills them from the item the
 * base adapter's get returns for that position.
 */
package com.valbelor.cloud.model.order.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.valbelor.cloud.model.order.vo.OrderFlowRecordVo;

public class OrderFlowRecordAdapter extends BaseRecyclerViewAdapter<OrderFlowRecordVo, OrderFlowRecordAdapter.ViewHolder> {

    private final Context context;
    /**
     * Created once from the constructor's context and shared by every ViewHolder.
     */
    private final LayoutInflater inflater;

    public OrderFlowRecordAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.order_record_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderFlowRecordVo data = get(position);
        holder.tvTime.setText(data.getCreateTime());
        holder.tvRemark.setText(data.getRemark());
    }

    /**
     * Not static, so each holder can use the outer adapter's inflater.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvRemark;
        private TextView tvTime;

        public ViewHolder(int res, ViewGroup parent) {
            // attachToRoot is false: the parent only supplies layout parameters, and the
            // RecyclerView attaches the row itself.
            super(inflater.inflate(res, parent, false));
            tvRemark = itemView.findViewById(R.id.tv_remark);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
