/*
 * Binds CareInfoVo items to rows showing the name, the selected-customer count, the send time and
 * the responsible user. Tapping a row opens CareInfoActivity for that item. Each ViewHolder
 * inflates the row layout with the adapter's inflater and keeps the item last bound to it. The
 * click handler sends that item under the bundle key CareInfoActivity reads.
 */
package com.valbelor.cloud.model.guide.care.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.valbelor.cloud.model.guide.care.vo.CareInfoVo;

public class CareListAdapter extends BaseRecyclerViewAdapter<CareInfoVo, CareListAdapter.ViewHolder> {

    /**
     * CareListActivity passes itself here. This context formats the count string, creates the
     * inflater and starts the detail activity.
     */
    private final Context context;
    private final LayoutInflater inflater;
    private RecyclerView recyclerView;
    private int position;
    private ProgressBar toolbarProgress;

    public CareListAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.care_activity_list_item, parent);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CareInfoVo data = get(position);
        // The holder keeps the bound item, so a click after recycling sends the row's current
        // data.
        holder.data = data;
        holder.tvTitle.setText(data.getMarketingName());

        int sum = data.getChoiceCustomerSum();
        // Uses the same format string as the detail screen, so both show the count in the same
        // wording.
        String count = String.format(context.getString(R.string.potential_list_select_count), sum);

        holder.tvContent.setText(count);
        holder.tvTime.setText(data.getSendTime());
        holder.tvName.setText(data.getMarketingChargeUser());
    }

    /**
     * Declared as an inner class so it can use the adapter's inflater and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CareInfoVo data;
        private TextView tvTitle;
        private TextView tvName;
        private TextView tvContent;
        private TextView tvTime;
        private RelativeLayout layoutInfo;

        public ViewHolder(int resId, ViewGroup parent) {
            super(inflater.inflate(resId, parent, false));

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            layoutInfo = itemView.findViewById(R.id.layout_info);

            // Only the layout_info area reacts to taps; the other row views have no listener.
            layoutInfo.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_info:
                    Bundle b = new Bundle();
                    // This key must match the one CareInfoActivity checks, or that screen shows a
                    // data error and closes.
                    b.putParcelable("bundle_data_marketing_send_info", data);
                    Intent intentInfo = new Intent(context, CareInfoActivity.class);
                    intentInfo.putExtras(b);
                    context.startActivity(intentInfo);
                    break;

                default:
                    break;
            }
        }
    }
}
