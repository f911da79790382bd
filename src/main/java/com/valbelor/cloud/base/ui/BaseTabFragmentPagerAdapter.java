/*
 * Pager adapter that builds tab fragments lazily through FragmentCreator callbacks and labels each
 * tab with an icon followed by its title. addTab keeps the creator and title lists the same
 * length, so position i in either list refers to the same tab. The setPageTitle overloads later
 * replace a title in place, and one of them also updates an existing TabLayout tab.
 */
package com.valbelor.cloud.base.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.valbelor.cloud.R;

import java.util.ArrayList;
import java.util.List;

public class BaseTabFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<FragmentCreator> mFragmentCreatorList = new ArrayList<>();
    private List<CharSequence> mTitleList = new ArrayList<>();
    private Context context;

    @Deprecated
    public BaseTabFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public BaseTabFragmentPagerAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public BaseTabFragmentPagerAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public void addTab(FragmentCreator fragmentCreator, String title) {
        mFragmentCreatorList.add(fragmentCreator);
        mTitleList.add(title);
    }
    @Override
    public Fragment getItem(int i) {
        // Each call makes a new fragment; FragmentStatePagerAdapter calls getItem when it needs an
        // instance it does not hold, such as after a page's state was saved.
        return mFragmentCreatorList.get(i).createFragment();
    }

    @Override
    public int getCount() {
        return mFragmentCreatorList.size();
    }

    /**
     * setContext must be called first, or context is null here. Each position gets the image span,
     * bounded to the drawable's own size, followed by its own stored title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
            Drawable image = context.getResources().getDrawable (R.drawable.ic_car_alarm);
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            // The leading space is the one character the image span replaces, e.g. title Home
            // gives " Home" with the span over index 0 only.
            SpannableString sb = new SpannableString(" " + mTitleList.get(position));
            ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
            sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
    }

    public void setPageTitle(int tabIndex, CharSequence text) {
        // List.set throws if tabIndex is not the index of a tab already added.
        mTitleList.set(tabIndex, text);
    }

    public void setPageTitle(TabLayout tabLayout, int tabIndex, CharSequence text) {
        setPageTitle(tabIndex, text);
        if (tabIndex < tabLayout.getTabCount()) {
            // Sets plain text on the tab, without the icon span that getPageTitle builds.
            tabLayout.getTabAt(tabIndex).setText(text);
        }
    }

    public interface FragmentCreator {
        Fragment createFragment();
    }
}
