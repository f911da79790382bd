/*
 * Attaches the list activity's six view fields and routes clicks from three of them to its
 * onClick, then detaches everything on unbind. The empty panel, error panel and date text are each
 * looked up once, cast to their field type and given a debounced listener. The same views are kept
 * in view2131296527, view2131296528 and view2131296791 because unbind needs them to remove those
 * listeners. All three listeners call the same onClick, which tells them apart by view id.
 */
package com.valbelor.cloud.model.guide.appointment.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.support.materialspinner.MaterialSpinner;
import com.valbelor.cloud.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class AppointmentDoneListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as released.
     */
    private AppointmentDoneListActivity target;

    private View view2131296527;
    private View view2131296528;
    private View view2131296791;

    public AppointmentDoneListActivity_ViewBinding(AppointmentDoneListActivity target) {
        // Searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public AppointmentDoneListActivity_ViewBinding(final AppointmentDoneListActivity target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", BaseRefreshRecyclerView.class);
        // findRequiredView throws an IllegalStateException if the id is missing, and castView
        // throws if the view is not a LinearLayout. The description names both the field and the
        // method for that message.
        view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
        target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
        view2131296527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
        target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
        view2131296528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        view2131296791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound last and with no listener here; the activity registers its own item listener in
        // initWidget.
        target.spOrderState = Utils.findRequiredViewAsType(source, R.id.sp_order_state, "field 'spOrderState'", MaterialSpinner.class);
    }

    @Override
    public void unbind() {
        AppointmentDoneListActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.layoutEmptyMessage = null;
        target.layoutErrorMessage = null;
        target.tvDataEmpty = null;
        target.tvDate = null;
        target.spOrderState = null;

        // Each listener captures the activity, so it is removed before the view reference is
        // dropped.
        view2131296527.setOnClickListener(null);
        view2131296527 = null;
        view2131296528.setOnClickListener(null);
        view2131296528 = null;
        view2131296791.setOnClickListener(null);
        view2131296791 = null;
    }
}
