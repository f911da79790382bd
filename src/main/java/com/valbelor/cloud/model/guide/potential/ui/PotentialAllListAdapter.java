/*
 * Feeds an alphabetically indexed contact list of PotentialVo records, inflating one layout for
 * index-letter headers and another for each record row. Binding a row shows name with phone,
 * address, creation time and a selection checkbox whose state is written straight back into the
 * record. Tapping a row's info area, or the item itself through the library's item-click callback,
 * opens PotentialInfoActivity with the record parcelled under the extra key that activity reads.
 * The adapter registers itself on the default EventBus when built and keeps the latest
 * SubscribeEvent it receives.
 */
package com.valbelor.cloud.model.guide.potential.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbelor.cloud.R;
import com.valbelor.cloud.model.SubscribeEvent;
import com.valbelor.cloud.model.guide.potential.vo.PotentialVo;

import me.yokeyword.indexablerv.IndexableAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own item-content click listener, set in the constructor, so whole-item taps and
 * info-area taps lead to the same detail screen.
 */
public class PotentialAllListAdapter extends IndexableAdapter<PotentialVo> implements
        IndexableAdapter.OnItemContentClickListener {
    private Context context;
    private LayoutInflater mInflater;
    private SubscribeEvent subscribeEvent;

    public PotentialAllListAdapter(Context context) {
        // Registration comes before the other fields are set; because the subscriber method is
        // sticky, a sticky SubscribeEvent posted earlier can be delivered as a result of this
        // call.
        EventBus.getDefault().register(this);
        this.context = context;
        this.setOnItemContentClickListener(this);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.potential_activity_all_list_item, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // Title rows are only created by onCreateTitleViewHolder, so this cast holds.
        IndexVH vh = (IndexVH) holder;
        vh.tvIndex.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final PotentialVo potential) {
        // Keeps the bound record on the holder so its click handler opens the record now shown,
        // not one from an earlier use of the recycled holder.
        ContentVH vh = (ContentVH) holder;
        vh.potentialData = potential;

        final String name = potential.getName();
        final String phone = potential.getPhone();
        vh.tvAddress.setText(potential.getAddress());
        vh.tvTime.setText(potential.getCreateTime());
        // Name and phone share one text view, separated by two spaces; a null name or phone
        // appears as the text "null".
        vh.tvPhone.setText("" + name + "  " + phone);

        // The old listener is cleared first because a recycled holder still carries the listener
        // for its previous record; without this, setChecked below would overwrite that record's
        // select flag.
        vh.cbSelect.setOnCheckedChangeListener(null);
        boolean select = potential.isSelect();
        vh.cbSelect.setChecked(select);
        vh.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the record's flag changes; no refresh is requested, since the checkbox
                // already shows the new state.
                potential.setSelect(isChecked);
            }
        });
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tvIndex;

        IndexVH(View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index);
        }
    }

    public class ContentVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvPhone;
        private final TextView tvAddress;
        private final CheckBox cbSelect;
        private final TextView tvTime;
        private final RelativeLayout layoutInfo;
        PotentialVo potentialData;

        ContentVH(View itemView) {
            super(itemView);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            cbSelect = itemView.findViewById(R.id.cb_select);
            tvTime = itemView.findViewById(R.id.tv_time);
            layoutInfo = itemView.findViewById(R.id.layout_info);
            layoutInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // potentialData is only set in onBindContentViewHolder, so a click before the first bind
            // does nothing.
            if (potentialData == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.layout_info:
                    Bundle bundle = new Bundle();
                    // The key must match the one PotentialInfoActivity.getBundleData checks, or
                    // that screen shows its data-error toast and closes.
                    bundle.putParcelable("bundle_data_potential_info", potentialData);
                    Intent intent = new Intent(context, PotentialInfoActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View v, int originalPosition, int currentPosition, Object entity) {
        // entity is the record the library attached to the tapped position, cast back to the
        // adapter's item type.
        PotentialVo potentialVo = (PotentialVo) entity;
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_data_potential_info", potentialVo);
        Intent intent = new Intent(context, PotentialInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Priority 1 places this subscriber ahead of default-priority subscribers for the same event;
     * the handler only stores the event and ignores null.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SubscribeEvent event) {
        if (event == null) return;
        subscribeEvent = event;
    }
}
