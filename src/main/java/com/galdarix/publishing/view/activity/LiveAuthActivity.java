/*
 * Shows two pages in a ViewPager, a personal page at index 0 and a company page at index 1, under
 * two text tabs whose size, colour and indicator follow the selected page. initData reads an
 * optional authorization bean from the intent and gives it to one of the two fragments, choosing
 * by its enterprise value, while the other fragment gets null. Tab clicks only move the pager, so
 * swipes and clicks share one path and the page-change listener is the single place that restyles
 * the tabs.
 */
package com.galdarix.publishing.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.bean.UserAuthEntityBean;
import com.galdarix.publishing.view.adapter.CommonViewPagerAdapter;
import com.galdarix.publishing.view.fragment.CompanyAuthFragment;
import com.galdarix.publishing.view.fragment.PersionalAuthFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveAuthActivity extends BaseActivity {
    /**
     * Intent extra key for the Parcelable bean that initData reads.
     */
    public static final String KEY_CUR_AUTH = "cur_auth";
    public static final int REQUEST_CODE_PERSIONAL = 1;
    public static final int REQUEST_CODE_COMPANY = 2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.auth_viewpager)
    ViewPager authViewpager;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    @BindView(R.id.persional_auth_tab)
    TextView persionalAuthTab;
    @BindView(R.id.tab_company)
    TextView tabCompany;
    @BindView(R.id.persional_auth_tab_indicator)
    ImageView persionalAuthTabIndicator;
    @BindView(R.id.tab_company_indicator)
    ImageView tabCompanyIndicator;

    private CommonViewPagerAdapter mCommonViewPagerAdapter;
    /**
     * List order fixes page positions, index 0 personal and index 1 company, which onPageSelected
     * and onViewClicked both rely on.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private UserAuthEntityBean mCurrentAuthBean;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_live_auth;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleTv.setText("认证");
        // Null when the starter passes no extra; the else branch below then gives both fragments
        // null.
        mCurrentAuthBean = getIntent().getParcelableExtra(KEY_CUR_AUTH);
        if (mCurrentAuthBean != null) {
            // TextUtils.isEmpty is true for null or an empty string, so only a bean whose
            // enterprise value has text goes to the company fragment; e.g. an enterprise value of
            // "X" leaves the personal page with null.
            if (TextUtils.isEmpty(mCurrentAuthBean.getAuthEnterprise())) {
                mFragmentList.add(PersionalAuthFragment.newInstance(mCurrentAuthBean));
                mFragmentList.add(CompanyAuthFragment.newInstance(null));
            } else {
                mFragmentList.add(PersionalAuthFragment.newInstance(null));
                mFragmentList.add(CompanyAuthFragment.newInstance(mCurrentAuthBean));
            }
        } else {
            mFragmentList.add(PersionalAuthFragment.newInstance(null));
            mFragmentList.add(CompanyAuthFragment.newInstance(null));
        }

        mCommonViewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        authViewpager.setAdapter(mCommonViewPagerAdapter);
        authViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every position other than 0 is styled as the company page, which with two pages
                // means only 1. The selected tab gets 16sp white text and a visible indicator, the
                // other gets 14sp in the unselected colour. Hidden indicators use INVISIBLE, so
                // they keep their space and the tabs do not shift.
                if (position == 0) {
                    tabCompany.setTextSize(14);
                    tabCompany.setTextColor(ColorUtils.getColor(R.color.live_auth_tab_unselected_color));
                    tabCompanyIndicator.setVisibility(View.INVISIBLE);
                    persionalAuthTab.setTextSize(16);
                    persionalAuthTab.setTextColor(ColorUtils.getColor(R.color.white));
                    persionalAuthTabIndicator.setVisibility(View.VISIBLE);
                } else {
                    tabCompany.setTextSize(16);
                    persionalAuthTab.setTextSize(14);
                    tabCompany.setTextColor(ColorUtils.getColor(R.color.white));
                    tabCompanyIndicator.setVisibility(View.VISIBLE);
                    persionalAuthTab.setTextColor(ColorUtils.getColor(R.color.live_auth_tab_unselected_color));
                    persionalAuthTabIndicator.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager is already at 0, so this call does not dispatch onPageSelected, and the first
        // tab styling has to come from the layout itself.
        authViewpager.setCurrentItem(0);
    }

    @Override
    public boolean getStatusBarLightMode() {
        return false;
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @OnClick({R.id.persional_auth_tab, R.id.tab_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.persional_auth_tab:
                authViewpager.setCurrentItem(0);
                break;
            case R.id.tab_company:
                authViewpager.setCurrentItem(1);

                break;
        }
    }

}
