/*
 * Fragment with an empty layout shown under the "my" tab title. The base class inflates the view
 * from getLayoutResource, onCreateView binds it with ButterKnife, and onInitView caches the host
 * activity.
 */
package com.valbelor.cloud.model.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.ui.BaseAppFragment;
import com.valbelor.cloud.model.guide.ui.GuideFragmentsActivity;

public class EmpetyFragment extends BaseAppFragment
{
    GuideFragmentsActivity activity;

    @Override
    protected String getFragmentTitle()
    {
        return getString(R.string.home_tab_my);
    }

    @Override
    protected void onInitView()
    {
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // GuideFragmentsActivity.
        activity = (GuideFragmentsActivity) getActivity();
    }

    public EmpetyFragment()
    {
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The base class creates the view from getLayoutResource, and ButterKnife then binds
        // against that view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.activity_fragment_empty;
    }

}
