/*
 * Connects CareListActivity's list, panel and label fields to views in a given tree. It also
 * forwards clicks on the empty, error and date layouts to the activity's onClick. The one-argument
 * constructor uses the window decor view as the tree. The three clickable views are kept in fields
 * so unbind can remove their listeners after clearing the activity's fields.
 */
package com.valbelor.cloud.model.guide.care.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class CareListActivity_ViewBinding implements Unbinder {
    private CareListActivity target;

    /**
     * Held only so unbind can detach the click listeners set in the constructor.
     */
    private View emptyMessageClickView;
    private View errorMessageClickView;
    private View dateClickView;

    public CareListActivity_ViewBinding(CareListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CareListActivity_ViewBinding(final CareListActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", BaseRefreshRecyclerView.class);
        View view;
        // The view is looked up once, so the same instance receives both the field cast and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
        target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
        emptyMessageClickView = view;
        // DebouncingOnClickListener drops repeated clicks in quick succession before passing the
        // click on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
        target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
        errorMessageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // The date layout is bound only for its click; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.layout_date, "method 'onClick'");
        dateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CareListActivity target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.layoutEmptyMessage = null;
        target.layoutErrorMessage = null;
        target.tvDataEmpty = null;
        target.tvDate = null;

        // Listeners are removed as well as fields, so these views no longer reference the
        // activity.
        emptyMessageClickView.setOnClickListener(null);
        emptyMessageClickView = null;
        errorMessageClickView.setOnClickListener(null);
        errorMessageClickView = null;
        dateClickView.setOnClickListener(null);
        dateClickView = null;
    }
}
