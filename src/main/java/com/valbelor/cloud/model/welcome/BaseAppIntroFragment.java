/*
 * Base for welcome slides. It inflates the subclass layout once, binds views with ButterKnife,
 * calls onInitView and registers the host activity with AppManagerHelper. On destroy it asks the
 * helper to finish that activity. Subclasses supply only the layout ID and the view setup.
 */
package com.valbelor.cloud.model.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valbelor.cloud.base.helper.AppManagerHelper;
import com.valbelor.cloud.base.ui.BaseAppFragment;
import com.valbelor.cloud.base.ui.BaseFragment;

public abstract class BaseAppIntroFragment extends BaseFragment {

    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused on later calls. Removing it from its
        // old parent below lets it be returned again without the "child already has a parent"
        // error.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        ButterKnife.bind(this, rootView);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        onInitView();
        // Registers the activity every time a view is created; onDestroy below asks the same
        // helper to finish it.
        AppManagerHelper.INSTANCE.addActivity(getActivity());
        return rootView;
    }

    /**
     * Always returns BaseAppFragment's class name, whatever the actual subclass is.
     */
    public String getName() {
        return BaseAppFragment.class.getName();
    }

    @Override
    public void onDestroy() {
        AppManagerHelper.INSTANCE.finishActivity(getActivity());
        super.onDestroy();
    }

    protected abstract int getLayoutResource();

    protected abstract void onInitView();
}
