/*
 * Binds PotentialVo items to a single row layout showing name with phone, address and create time.
 * Each holder keeps the item last bound to it, and tapping the row's info area opens
 * PotentialInfoActivity with that item passed in a Bundle.
 */
package com.valbelor.cloud.model.guide.potential.ui;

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
import com.valbelor.cloud.model.guide.potential.vo.PotentialVo;

public class PotentialListAdapter extends BaseRecyclerViewAdapter<PotentialVo, PotentialListAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final Context context;
    private int position;
    private RecyclerView recyclerView;

    private ProgressBar toolbarProgress;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set on every bind, so a click always sends the item currently shown in this row rather
         * than the one it was created for.
         */
        PotentialVo data;
        private TextView tvAddress;
        private TextView tvPhone;
        private TextView tvTime;
        private RelativeLayout layoutInfo;

        public ViewHolder(int resLayoutId, ViewGroup parent) {
            super(PotentialListAdapter.this.inflater.inflate(resLayoutId, parent, false));
            this.tvAddress = itemView.findViewById(R.id.tv_address);
            this.tvPhone = itemView.findViewById(R.id.tv_phone);
            this.tvTime = itemView.findViewById(R.id.tv_time);
            this.layoutInfo = itemView.findViewById(R.id.layout_info);
            // Only the info area is clickable; other parts of the row have no listener.
            this.layoutInfo.setOnClickListener(this);
        }

        @Override public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.layout_info) {
                Bundle bundle = new Bundle();
                // The detail screen reads the item under this key, so both sides must keep the
                // same string.
                bundle.putParcelable("bundle_data_potential_info", data);
                Intent intent = new Intent(PotentialListAdapter.this.context, PotentialInfoActivity.class);
                intent.putExtras(bundle);
                PotentialListAdapter.this.context.startActivity(intent);
            }
        }
    }

    /**
     * The context both inflates rows and starts the detail activity.
     */
    public PotentialListAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.potential_activity_list_item;
        return new ViewHolder(layoutId, parent);
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        PotentialVo model = this.get(position);
        holder.data = model;
        String name = model.getName();

        // Name and phone share one view, joined by two spaces, e.g. name "A" and phone "123" show
        // as "A  123".
        holder.tvPhone.setText(name + "  " + model.getPhone());
        holder.tvAddress.setText(model.getAddress());
        holder.tvTime.setText(model.getCreateTime());
    }
}
