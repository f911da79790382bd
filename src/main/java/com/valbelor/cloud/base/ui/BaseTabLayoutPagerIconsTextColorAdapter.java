/*
 * Fixed fragment pager whose tabs show only a name, inflated from a text-color tab layout by
 * createTabView. Fragments and names are kept in two lists read by position, and getPageTitle
 * returns null while no name has been added.
 */
package com.valbelor.cloud.base.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valbelor.cloud.R;

import java.util.ArrayList;
import java.util.List;

public class BaseTabLayoutPagerIconsTextColorAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTabsNames;

    private TabLayout mTabLayout;
    private LayoutInflater mLayoutInflater;

    public BaseTabLayoutPagerIconsTextColorAdapter(LayoutInflater layoutInflater, FragmentManager fm, TabLayout tabLayout) {
        super(fm);
        mLayoutInflater = layoutInflater;
        mTabsNames = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTabLayout = tabLayout;
    }

    public View createTabView(final int position) {
        // Inflated against mTabLayout for layout params but not attached; the caller places it,
        // for example as a tab's custom view.
        View view = mLayoutInflater.inflate(R.layout.base_tablayout_fragment_tabs_text_color, mTabLayout, false);
        TextView tvName = view.findViewById(R.id.tab_text);
        tvName.setText(mTabsNames.get(position));
        return view;
    }

    /**
     * Stores the fragment and title; iconId is not kept, since this adapter has no icon list.
     */
    public void addFragment(Fragment fragment, String title, int iconId) {
        mFragments.add(fragment);
        mTabsNames.add(title);
    }

    public void addFragment(Fragment fragment, int iconId) {
        mFragments.add(fragment);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTabsNames.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabsNames.isEmpty() ? null : mTabsNames.get(position);
    }


    @Override
    public Fragment getItem(int position) {
        // Returns the instance stored at that position rather than building a new one.
        return mFragments.get(position);
    }


    @Override
    public int getCount() {
        return mFragments.size();
    }
}
