/*
 * Wraps the library tab row so that one call builds the pager's fragment adapter and binds the
 * titles to it; setCurrentTab then switches pages through the stored pager.
 */
package com.galdarix.publishing.view.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.galdarix.publishing.view.adapter.CommonViewPagerAdapter;

import java.util.ArrayList;

/**
 * The tab row over a ViewPager, which setViewPager also gives its fragments.
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {

    private ViewPager mViewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager, String[] titles, FragmentActivity fragmentActivity, ArrayList<Fragment> fragments) {
        mViewPager = viewPager;
        // The adapter is set before the library binding, so the tabs are built against pages that
        // already exist.
        viewPager.setAdapter(new CommonViewPagerAdapter(fragmentActivity.getSupportFragmentManager(), fragments));
        setViewPager(viewPager, titles);
    }

    public void setCurrentTab(int currentTab) {
        // This only works after setViewPager; before that mViewPager is null.
        mViewPager.setCurrentItem(currentTab);
    }
}
