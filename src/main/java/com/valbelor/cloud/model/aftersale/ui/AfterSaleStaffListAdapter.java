/*
 * Feeds staff records into an indexed list with letter headers and turns a tap on a staff row into
 * a StaffSelectEvent on the default EventBus, after which the hosting activity closes. The
 * subscribe value given at construction is copied into every event posted. Header rows use IndexVH
 * and staff rows use ContentVH. A content holder remembers the staff it last bound, so its
 * info-area listener can post the same event as a row click. The context must be an Activity,
 * since both selection paths cast it in order to finish the screen.
 */
package com.valbelor.cloud.model.aftersale.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.R;
import com.valbelor.cloud.model.aftersale.mgr.StaffSelectEvent;
import com.valbelor.cloud.model.aftersale.vo.StaffVo;
import com.valbelor.cloud.model.guide.potential.ui.PotentialInfoActivity;
import com.valbelor.cloud.model.guide.potential.vo.PotentialVo;

import me.yokeyword.indexablerv.IndexableAdapter;

import org.greenrobot.eventbus.EventBus;

public class AfterSaleStaffListAdapter extends IndexableAdapter<StaffVo> implements IndexableAdapter.OnItemContentClickListener {

    private Context context;
    private LayoutInflater mInflater;
    private int subscribeEvent;

    public AfterSaleStaffListAdapter(Context context, int subscribeEvent) {
        this.context = context;
        // Registers itself so that row taps arrive at onItemClick below.
        this.setOnItemContentClickListener(this);
        mInflater = LayoutInflater.from(context);
        this.subscribeEvent = subscribeEvent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index, parent, false);
        return new IndexVH(view);
    }


    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.after_sale_activity_staff_list_item, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tvIndex.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, StaffVo staff) {
        ContentVH vh = (ContentVH) holder;
        // Stored on the holder because recycled holders are rebound; ContentVH.onClick posts
        // whichever staff was bound last.
        vh.staffData = staff;
        String name = staff.getName();
        LogUtils.e(name);
        // tv_address shows the phone, tv_time the department and tv_phone the name.
        vh.tvAddress.setText(staff.getPhone());
        vh.tvTime.setText(staff.getDeptName());
        vh.tvPhone.setText(name);
    }

    @Override
    public void onItemClick(View v, int originalPosition, int currentPosition, Object entity) {
        // A staff row posts the selection and closes the screen; the return keeps it from reaching
        // the cast below.
        if (entity instanceof StaffVo) {
            EventBus.getDefault().post(new StaffSelectEvent(StaffSelectEvent.Action.SELECT_DATA, (StaffVo) entity, subscribeEvent));
            ((Activity) context).finish();
            return;
        }
        // Any other entity is taken to be a PotentialVo and opened in PotentialInfoActivity
        // through a parcelable extra.
        PotentialVo potentialVo = (PotentialVo) entity;
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_data_potential_info", potentialVo);
        Intent intent = new Intent(context, PotentialInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Holds the header label that shows each index title.
     */
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tvIndex;

        IndexVH(View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index);
        }
    }

    public class ContentVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvAddress;
        private final TextView tvPhone;
        private final CheckBox cbSelect;
        private final TextView tvTime;
        private final RelativeLayout layoutInfo;
        StaffVo staffData;

        ContentVH(View itemView) {
            super(itemView);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            cbSelect = itemView.findViewById(R.id.cb_select);
            tvTime = itemView.findViewById(R.id.tv_time);
            layoutInfo = itemView.findViewById(R.id.layout_info);
            // The info area posts a selection here; taps elsewhere on the row reach onItemClick.
            layoutInfo.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Only the info area is registered with this listener, so the id check passes for
            // every call this holder receives.
            if (v.getId() == R.id.layout_info) {
                EventBus.getDefault().post(new StaffSelectEvent(StaffSelectEvent.Action.SELECT_DATA, staffData,subscribeEvent));
                ((Activity)context).finish();
            }
        }
    }
}
