/*
 * Shows search results over a list of PotentialVo records, matching a keyword against each name's
 * initial letters, its pinyin and the raw name. The host calls bindData with the full list once
 * the view exists, and searchContactsByKeyWords whenever the query changes; a query arriving
 * before bindData is held in mQueryText and applied when the data comes. Each query runs through
 * the adapter's Filter, whose results replace the shown rows or switch to the empty-message
 * layout. Tapping a result opens PotentialInfoActivity with that record, and the fragment also
 * keeps the latest SubscribeEvent from EventBus.
 */
package com.valbelor.cloud.model.guide.potential.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.CircleTextBackgroundView;
import com.valbelor.cloud.base.ui.BaseFragment;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.valbelor.cloud.base.utils.ChineseCharToEnUtils;
import com.valbelor.cloud.model.SubscribeEvent;
import com.valbelor.cloud.model.guide.potential.vo.PotentialVo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PotentialAllListSearchFragment extends BaseFragment {
    private Context context;
    private SubscribeEvent subscribeEvent;

    private List<PotentialVo> cityList;
    private BaseRefreshRecyclerView rvSearchCity;
    private LinearLayout layoutEmptyMessage;
    private PotentialSearchAdapter customerSearchAdapter;
    /**
     * Lower-cased query saved while cityList is still null; bindData replays it.
     */
    private String mQueryText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.potential_activity_all_list_search, container, false);
        layoutEmptyMessage = view.findViewById(R.id.layout_empty_message);
        rvSearchCity = view.findViewById(R.id.rv_search_city);
        // Registration here, with a sticky subscriber, can deliver a sticky SubscribeEvent that
        // was posted before the view was created.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Requires onCreateView to have run, since rvSearchCity is used right away.
     */
    public void bindData(List<PotentialVo> cityList, Context context) {
        // Assigned before the adapter is built because the adapter's constructor copies cityList.
        this.cityList = cityList;
        customerSearchAdapter = new PotentialSearchAdapter(context);
        rvSearchCity.getRefreshableView().setAdapter(customerSearchAdapter);
        rvSearchCity.setRefreshing(false);
        rvSearchCity.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads nothing here; it only stops the spinner.
                rvSearchCity.setRefreshing(false);
            }
        });
        // Applies a query that arrived before the data: for example "ZS" sent early is stored as
        // "zs" and filtered now.
        if (mQueryText != null) {
            customerSearchAdapter.getFilter().filter(mQueryText);
        }
    }

    public void searchContactsByKeyWords(String text) {
        // With no list there is no adapter yet either, so the query is only saved.
        if (cityList == null) {
            mQueryText = text.toLowerCase();
        } else {
            // An empty query starts no filtering, so the previous results stay on screen.
            if (!TextUtils.isEmpty(text)) {
                customerSearchAdapter.getFilter().filter(text.toLowerCase());
            }
        }
    }

    /**
     * EventBus接收消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onActivitySubscribeEvent(SubscribeEvent event) {
        if (event == null) return;
        subscribeEvent = event;
    }

    /**
     * An inner class so it can read the fragment's cityList, rvSearchCity and layoutEmptyMessage
     * directly.
     */
    public class PotentialSearchAdapter extends BaseRecyclerViewAdapter<PotentialVo, PotentialSearchAdapter.ViewHolder> implements Filterable {
        private List<PotentialVo> items = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;

        PotentialSearchAdapter(Context context) {
            // items starts as a copy of cityList; publishResults later replaces it with each
            // filter's matches.
            items.clear();
            items.addAll(cityList);
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(R.layout.potential_activity_all_list_search_item, parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // Rows are read through the base adapter's get, whose data showData refills with clear
            // and addAll.
            PotentialVo data = get(position);
            viewHolder.potentialData = data;

            final String name = data.getName();
            final String phone = data.getPhone();
            viewHolder.tvPhone.setText("" + name + "  " + phone);
            // Logs each bound name at error level.
            LogUtils.e(name);
            viewHolder.tvAddress.setText(data.getAddress());
            viewHolder.tvTime.setText(data.getCreateTime());
        }

        @Override
        public Filter getFilter() {
            // A new Filter is built per call; Android runs performFiltering on a worker thread and
            // publishResults on the main thread.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    ArrayList<PotentialVo> filteredList = new ArrayList<>();
                    // Scans the full cityList every time rather than the previous results, so a
                    // shorter query widens the list again.
                    for (PotentialVo customer : cityList) {
                        if (contains(customer, constraint.toString())) {
                            filteredList.add(customer);
                        } else if ((customer.getName() + "").contains(constraint.toString())) {
                            filteredList.add(customer);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.count = filteredList.size();
                    filterResults.values = filteredList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // results.values is the ArrayList built in performFiltering.
                    ArrayList<PotentialVo> filterList = (ArrayList<PotentialVo>) results.values;
                    items.clear();
                    items.addAll(filterList);
                    // Zero matches hides the list and shows the empty message instead.
                    if (results.count == 0) {
                        showEmpty();
                    } else {
                        showData(items);
                    }
                    // A full refresh follows showData's ranged one, which only covers positions 0
                    // to the new size minus one, so rows left over from a longer earlier list are
                    // also redrawn away.
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * Returns true when the keyword occurs, ignoring case, in the name's initials or in the
         * record's pinyin.
         */
        private boolean contains(PotentialVo entity, String keyword) {
            String name = entity.getName();
            String firstLetter = ChineseCharToEnUtils.getInstance().getAllFirstLetter(name);

            boolean contains = false;
            // Initials are only tried when fewer than seven characters long; a seven-letter
            // initials string such as "abcdefg" goes straight to the pinyin check.
            if (firstLetter.length() < 7) {
                // Pattern.quote makes the keyword literal, so a query like "a.b" matches only the
                // text "a.b", not "axb".
                contains = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(firstLetter).find();
            }

            if (!contains) {// 将客户名称转化为拼音，进行匹配
                // The pinyin comes from the record itself, not from ChineseCharToEnUtils.
                contains = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(entity.getPinyin()).find();
            }
            return contains;
        }

        public void showEmpty() {
            rvSearchCity.setVisibility(View.GONE);
            layoutEmptyMessage.setVisibility(View.VISIBLE);
        }

        /**
         * Called with the adapter's own items list; the base adapter's data is cleared and
         * refilled from it.
         */
        public void showData(List<PotentialVo> items) {
            rvSearchCity.setVisibility(View.VISIBLE);
            layoutEmptyMessage.setVisibility(View.GONE);
            clear();
            addAll(items);
            notifyItemRangeChanged(0, items.size());
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView tvPhone;
            private TextView tvAddress;
            private CheckBox cbSelect;
            private TextView tvTime;
            private RelativeLayout layoutInfo;
            CircleTextBackgroundView ivAvatarCustomer;
            PotentialVo potentialData;

            public ViewHolder(int resId, ViewGroup parent) {
                // Inflated against the parent for layout parameters but not attached, since
                // RecyclerView attaches rows itself.
                super(inflater.inflate(resId, parent, false));
                tvPhone = itemView.findViewById(R.id.tv_phone);
                tvAddress = itemView.findViewById(R.id.tv_address);
                cbSelect = itemView.findViewById(R.id.cb_select);
                tvTime = itemView.findViewById(R.id.tv_time);
                layoutInfo = itemView.findViewById(R.id.layout_info);
                // Only the info area is clickable; onClick dispatches on its id.
                layoutInfo.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.layout_info:
                        // potentialData is set in onBindViewHolder, so a click before any bind is
                        // ignored.
                        if (potentialData == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("bundle_data_potential_info", potentialData);
                        // Uses the context passed to bindData to start the detail screen, with the
                        // extra key PotentialInfoActivity reads.
                        Intent intent = new Intent(context, PotentialInfoActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        break;
                }
            }
        }
    }
}
