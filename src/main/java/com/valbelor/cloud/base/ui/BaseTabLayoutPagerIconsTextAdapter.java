/*
 * Fixed fragment pager whose tabs show an icon and a name in a custom inflated view. Each of the
 * three addFragment overloads appends one entry to the fragment, name and icon lists, so the lists
 * stay the same length and a position indexes all three. createTabView reads both the name and the
 * icon at that position and returns a view for the caller to attach to a TabLayout tab.
 */
package com.valbelor.cloud.base.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valbelor.cloud.R;

import java.util.ArrayList;
import java.util.List;

public class BaseTabLayoutPagerIconsTextAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<Integer> mTabsIcons;
    private List<String> mTabsNames;

    private TabLayout mTabLayout;
    private LayoutInflater mLayoutInflater;

    public BaseTabLayoutPagerIconsTextAdapter(LayoutInflater layoutInflater, FragmentManager fm, TabLayout tabLayout) {
        super(fm);
        mLayoutInflater = layoutInflater;
        mTabsNames = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTabsIcons = new ArrayList<>();
        mTabLayout = tabLayout;
    }

    public View createTabView(final int position) {
        // Passing mTabLayout as parent gives the view its layout params, while attachToRoot false
        // leaves attaching to the caller.
        View view = mLayoutInflater.inflate(R.layout.base_tablayout_fragment_tabs_icons_text, mTabLayout, false);
        AppCompatTextView tvName = view.findViewById(R.id.tab_text);
        tvName.setText(mTabsNames.get(position));

        ImageView tabIcon = view.findViewById(R.id.tab_icon);
        tabIcon.setImageResource(mTabsIcons.get(position));
        return view;
    }

    public void addFragment(Fragment fragment, String title, int iconId) {
        mFragments.add(fragment);
        mTabsNames.add(title);
        mTabsIcons.add(iconId);
    }

    /**
     * Adds a null name so later names stay matched to their fragments;
     * createTabView shows an empty name at the position.
     */
    public void addFragment(Fragment fragment, int iconId) {
        mFragments.add(fragment);
        mTabsNames.add(null);
        mTabsIcons.add(iconId);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTabsNames.add(title);
        // Icon id 0 fills the slot so icons stay aligned with fragments added after this one.
        mTabsIcons.add(0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null when no name was ever added or the tab was added without one.
        return mTabsNames.isEmpty() ? null : mTabsNames.get(position);
    }


    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than a new one; FragmentPagerAdapter calls this only
        // when its fragment manager has no fragment for the position.
        return mFragments.get(position);
    }


    @Override
    public int getCount() {
        return mFragments.size();
    }
}
