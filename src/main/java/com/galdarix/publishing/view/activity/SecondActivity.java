/*
 * Hosts a two-page pager, a live-square page and a mine page, that the user switches either by
 * swiping or with two radio tabs. It opens on the tab chosen by the launching intent. initData
 * builds the fragment list and attaches the pager adapter. It then links the pager and the tab
 * group both ways before applying the starting tab. finish() adds a slide-out animation, and the
 * back icon goes through it.
 */
package com.galdarix.publishing.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.view.adapter.CommonViewPagerAdapter;
import com.galdarix.publishing.view.fragment.LiveSquareFragment2;
import com.galdarix.publishing.view.fragment.Mine2Fragment;

import java.util.ArrayList;
import java.util.List;

public class SecondActivity extends BaseActivity {

  /**
   * Intent extra naming the starting tab: a missing value means 0, the list tab, and any other
   * value opens the mine tab.
   */
  public static final String KEY_TAB_INDEX = "tab_index";
  @BindView(R.id.back_iv)
  ImageView backIv;
  @BindView(R.id.tab_list)
  RadioButton tabList;
  @BindView(R.id.tab_mine)
  RadioButton tabMine;
  @BindView(R.id.tab_layout)
  RadioGroup tabLayout;
  @BindView(R.id.view_pager)
  ViewPager viewPager;
  @BindView(R.id.top_view)
  RelativeLayout topView;

  private int mTabIndex;
  List<Fragment> fragmentList;

  @Override
  public boolean getStatusBarLightMode() {
    return false;
  }

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_second;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    mTabIndex = getIntent().getIntExtra(KEY_TAB_INDEX, 0);
    fragmentList = new ArrayList<>();
    fragmentList.add(LiveSquareFragment2.newInstance());
    fragmentList.add(Mine2Fragment.newInstance());
    viewPager.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), fragmentList));
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        if (position == 0) {
          tabLayout.check(R.id.tab_list);
        } else {
          tabLayout.check(R.id.tab_mine);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    tabLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
          case R.id.tab_list:
            viewPager.setCurrentItem(0);
            break;
          case R.id.tab_mine:
            viewPager.setCurrentItem(1);
            break;
        }
      }
    });
    // Both listeners are in place before this, so checking the tab also moves the pager.
    // setCurrentItem below then applies the index directly; for example, index 1 checks tab_mine
    // and shows page 1.
    if (mTabIndex == 0) {
      tabLayout.check(R.id.tab_list);
    } else {
      tabLayout.check(R.id.tab_mine);
    }
    viewPager.setCurrentItem(mTabIndex);
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.activity_bottom_sclient, R.anim.activity_bottom_out);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @OnClick(R.id.back_iv)
  public void onViewClicked() {
    finish();
  }
}
