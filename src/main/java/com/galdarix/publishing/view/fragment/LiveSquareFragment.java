/*
 * Shows today's date above a two-tab pager. initData writes the month, day and Chinese weekday
 * into dateTv. It then builds the two child fragments and hands them, with TITLES, to
 * SlidingTabLayout, which ties the tabs to viewpager. The first tab is then selected.
 */
package com.galdarix.publishing.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseFragment;
import com.galdarix.publishing.view.widget.SlidingTabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LiveSquareFragment extends BaseFragment {
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Paired by index with mFragmentList: the first title labels AdvanceFragment and the second
     * labels LiveAndPlayBackFragment.
     */
    private static final String[] TITLES = new String[]{"预告", "直播"};

    public LiveSquareFragment() {

    }

    public static LiveSquareFragment getInstance() {
        Bundle bundle = new Bundle();
        LiveSquareFragment instance = new LiveSquareFragment();
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_square, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        Date todayDate = TimeUtils.getNowDate();
        // Two-digit month and day joined by a dot; a date in the third month on its seventh day
        // gives 03·07. A space and the weekday follow.
        String monthDay = TimeUtils.date2String(todayDate, new SimpleDateFormat("MM·dd"));
        String week = TimeUtils.getChineseWeek(todayDate);
        dateTv.setText(monthDay + " " + week);

        // The insertion order must match TITLES. The list is appended to, not reset, inside
        // initData.
        mFragmentList.add(AdvanceFragment.getInstance());
        mFragmentList.add(LiveAndPlayBackFragment.newInstance());
        slidingTab.setViewPager(viewpager, TITLES, getActivity(), mFragmentList);
        slidingTab.setCurrentTab(0);

    }


}
