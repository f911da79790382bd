/*
 * Connects OrderCompleteListActivity to its layout. The constructor finds each required view under
 * source, stores it in the activity's fields and sends clicks on the empty, error and date layouts
 * through debouncing listeners to the activity's onClick. The three clickable views are kept here
 * so that unbind can detach their listeners and clear every field, and unbind can succeed only
 * once.
 */
package com.valbelor.cloud.model.order.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class OrderCompleteListActivity_ViewBinding implements Unbinder {
    private OrderCompleteListActivity target;

    private View viewEmptyMessage;
    private View viewErrorMessage;
    private View viewDate;

    @UiThread
    public OrderCompleteListActivity_ViewBinding(OrderCompleteListActivity target) {
        // Uses the activity's decor view as the root for every lookup, so the activity's content
        // view must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCompleteListActivity_ViewBinding(final OrderCompleteListActivity target, View source) {
        this.target = target;


        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", BaseRefreshRecyclerView.class);

        // Each required lookup fails if the id is missing from the layout, and the description
        // string names the field and method in that failure message.
        View view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
        target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
        viewEmptyMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
        target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
        viewErrorMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // The date layout has no field in the activity, only a click handler, so the view is kept
        // only for unbinding.
        view = Utils.findRequiredView(source, R.id.layout_date, "method 'onClick'");
        viewDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderCompleteListActivity target = this.target;
        // A second call finds target already null and throws, so the bindings are released exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.layoutEmptyMessage = null;
        target.layoutErrorMessage = null;
        target.tvDataEmpty = null;
        target.tvDate = null;


        viewEmptyMessage.setOnClickListener(null);
        viewEmptyMessage = null;


        viewErrorMessage.setOnClickListener(null);
        viewErrorMessage = null;


        viewDate.setOnClickListener(null);
        viewDate = null;

    }
}
