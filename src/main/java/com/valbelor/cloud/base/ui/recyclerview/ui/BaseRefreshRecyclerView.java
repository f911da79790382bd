/*
 * Pull-to-refresh container that creates its own vertical RecyclerView as its only child. It
 * exposes the list through getRefreshableView and wraps a listener of its own interface into the
 * platform one. When its height is unconstrained, as inside a scroll view, it sizes itself to the
 * list's content.
 */
package com.valbelor.cloud.base.ui.recyclerview.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 下拉刷新的列表，内含一个纵向LinearLayoutManager的RecyclerView
 */
public class BaseRefreshRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView recyclerView;

    public BaseRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 放在滚动容器中（高度不受限）时按列表内容计算高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unconstrained height, the list is measured at the available width with no height
        // limit. Its full height plus vertical padding then becomes an exact height for the normal
        // measure pass.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            recyclerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = recyclerView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public RecyclerView getRefreshableView() {
        return recyclerView;
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        // A null listener clears the platform listener instead of wrapping null.
        super.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
