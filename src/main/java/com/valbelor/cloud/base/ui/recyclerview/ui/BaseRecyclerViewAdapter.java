/*
 * Adapter base that owns the item list and sends the matching change notifications; subclasses
 * only create and bind view holders.
 */
package com.valbelor.cloud.base.ui.recyclerview.ui;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有数据列表的RecyclerView适配器基类，增删数据时自动刷新
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<T> list = new ArrayList<>();

    public T get(int position) {
        return list.get(position);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // New items go at the end, so the inserted range starts at the old size. Adding 3 items to
        // 5 notifies positions 5 to 7.
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
