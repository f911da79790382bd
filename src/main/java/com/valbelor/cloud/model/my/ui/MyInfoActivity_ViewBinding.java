/*
 * Binds MyInfoActivity's layout views to its fields and sends taps on four rows to one shared
 * onViewClicked handler, then undoes all of it in unbind. The two-argument constructor does the
 * work: it looks up each required view under the given root, casts it to the field's type and
 * stores it in the activity. For each clickable row it also keeps the view in a private field so
 * that unbind can detach the listener later. unbind may run only once; a second call throws.
 */
package com.valbelor.cloud.model.my.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbelor.cloud.R;
import com.wang.avi.AVLoadingIndicatorView;

public class MyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings are already cleared.
     */
    private MyInfoActivity target;

    /**
     * These four fields keep the clickable rows so unbind can remove their listeners. They are set
     * in the constructor and nulled in unbind.
     */
    private View view2131231391;
    private View view2131231393;
    private View view2131231395;
    private View view2131231400;

    public MyInfoActivity_ViewBinding(MyInfoActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set or
        // the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The description string names the field and
        // the method so that the error message points at them.
        view = Utils.findRequiredView(source, R.id.layout_info_avatar, "field 'layoutInfoAvatar' and method 'onViewClicked'");
        target.layoutInfoAvatar = Utils.castView(view, R.id.layout_info_avatar, "field 'layoutInfoAvatar'", RelativeLayout.class);
        view2131231391 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four rows call the same handler, and the activity tells them apart by view
                // id.
                target.onViewClicked(p0);
            }
        });
        target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_info_name, "field 'layoutInfoName' and method 'onViewClicked'");
        target.layoutInfoName = Utils.castView(view, R.id.layout_info_name, "field 'layoutInfoName'", RelativeLayout.class);
        view2131231393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_info_phone, "field 'tvInfoPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_info_phone, "field 'layoutInfoPhone' and method 'onViewClicked'");
        target.layoutInfoPhone = Utils.castView(view, R.id.layout_info_phone, "field 'layoutInfoPhone'", RelativeLayout.class);
        view2131231395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvInfoPwd = Utils.findRequiredViewAsType(source, R.id.tv_info_pwd, "field 'tvInfoPwd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_info_pwd, "field 'layoutInfoPwd' and method 'onViewClicked'");
        target.layoutInfoPwd = Utils.castView(view, R.id.layout_info_pwd, "field 'layoutInfoPwd'", RelativeLayout.class);
        view2131231400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The loading indicator is only bound; it gets no click listener.
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        MyInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so any later call hits the guard
        // above.
        this.target = null;

        target.layoutInfoAvatar = null;
        target.tvInfoName = null;
        target.layoutInfoName = null;
        target.tvInfoPhone = null;
        target.layoutInfoPhone = null;
        target.tvInfoPwd = null;
        target.layoutInfoPwd = null;
        target.progress = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        view2131231391.setOnClickListener(null);
        view2131231391 = null;
        view2131231393.setOnClickListener(null);
        view2131231393 = null;
        view2131231395.setOnClickListener(null);
        view2131231395 = null;
        view2131231400.setOnClickListener(null);
        view2131231400 = null;
    }
}
