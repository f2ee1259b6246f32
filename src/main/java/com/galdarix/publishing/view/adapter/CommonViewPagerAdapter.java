/*
 * Feeds a fixed list of fragments to a view pager, one fragment per page. A null list acts as an
 * empty one and gives zero pages.
 */
package com.galdarix.publishing.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CommonViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mList;

    public CommonViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null only when no list was given; otherwise position must be within the list.
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }
}
