/*
 * Hosts three tab screens in one frame under a bottom tab bar. initData builds the tabs and shows
 * the first one, then asks for runtime permissions. Only when they are granted does it create the
 * presenter and request the location list, which returns through updateLocationList and is cached
 * on disk. Each tab's fragment is added on its first selection and is then hidden and shown
 * instead of replaced, so it keeps its state. A start extra equal to 1, whether in the launching
 * intent or a later one, opens the app market page for this package.
 */
package com.galdarix.publishing.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.BindArray;
import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.bean.LocationBean;
import com.galdarix.publishing.bean.ResponseBean;
import com.galdarix.publishing.bean.TabEntity;
import com.galdarix.publishing.contract.ApplyLiveContract;
import com.galdarix.publishing.model.ApplyLiveModel;
import com.galdarix.publishing.presenter.ApplyLivePresenter;
import com.galdarix.publishing.util.AppMarketUtils;
import com.galdarix.publishing.util.CommonUtil;
import com.galdarix.publishing.view.fragment.LiveSquareFragment;
import com.galdarix.publishing.view.fragment.MainFragment;
import com.galdarix.publishing.view.fragment.MineFragment;

import java.util.ArrayList;

/** 首页 */
@Deprecated
public class MainActivity extends BaseActivity<ApplyLivePresenter>
    implements ApplyLiveContract.View {

  /**
   * initTab reads entries 0 to 2, so this array needs at least three names, in the same order as
   * the icon arrays.
   */
  @BindArray(R.array.tab_names)
  String[] mTabNames;

  @BindView(R.id.main_frame)
  FrameLayout mainFrame;

  @BindView(R.id.tab_layout)
  CommonTabLayout tabLayout;

  /**
   * Public and static so other code can check it; it is true only between onResume and onPause.
   */
  public static boolean isForeground = false;

  /**
   * Each fragment stays null until its tab is first shown, and displayFragment uses that null to
   * choose between adding and showing it.
   */
  private Fragment mMainFragment;
  private Fragment mAdvanceFragment;
  private Fragment mMineFragment;

  private ArrayList<CustomTabEntity> mTabEntityList = new ArrayList<>();
  /**
   * The two icon arrays run parallel to mTabNames and are indexed by tab position: 0 home, 1 live
   * square, 2 mine.
   */
  private int[] mSelectedIcons = {
    R.drawable.ic_main_selected, R.drawable.ic_video_selected, R.drawable.ic_mine_selected
  };
  private int[] mUnselectedIcons = {
    R.drawable.ic_main_normal, R.drawable.ic_video_narmal, R.drawable.ic_mine_normal
  };

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_main;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // The tabs are built before the permission request, so the screen appears whatever the user
    // answers.
    initTab();
    // 申请权限
    PermissionUtils.permission(
            PermissionConstants.STORAGE,
            PermissionConstants.LOCATION,
            PermissionConstants.PHONE,
            PermissionConstants.CAMERA,
            PermissionConstants.MICROPHONE)
        .callback(
            new PermissionUtils.SimpleCallback() {
              @Override
              public void onGranted() {
                // 缓存下定位信息
                mPresenter = new ApplyLivePresenter(new ApplyLiveModel(), MainActivity.this);
                // The result comes back through updateLocationList below.
                mPresenter.getLocationList();
                // 检查推送是否可以打开
                CommonUtil.requestOpenNotify(MainActivity.this);
              }

              @Override
              public void onDenied() {
                // Denial only shows a toast, and the rest of initData still runs.
                ToastUtils.showShort("拒绝权限可能会影响使用");
              }
            })
        .request();
    // 初始化推送
    JPushInterface.init(getApplicationContext());
    // start 为 1 时跳转到应用市场页面
    int start = getIntent().getIntExtra("start", 0);
    // The extra defaults to 0 when it is missing, so a normal launch does nothing here.
    if (start == 1) {
      AppMarketUtils.goAppShop(MainActivity.this, AppUtils.getAppPackageName(), "");
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // An instance that already exists does not run initData again, so a new intent's start extra
    // is checked here.
    super.onNewIntent(intent);
    // start 为 1 时跳转到应用市场页面
    int start = intent.getIntExtra("start", 0);
    if (start == 1) {
      AppMarketUtils.goAppShop(MainActivity.this, AppUtils.getAppPackageName(), "");
    }
  }

  private void initTab() {
    // The tab count is fixed at three to match the three arrays.
    for (int i = 0; i < 3; i++) {
      mTabEntityList.add(new TabEntity(mTabNames[i], mSelectedIcons[i], mUnselectedIcons[i]));
    }
    tabLayout.setTabData(mTabEntityList);
    tabLayout.setOnTabSelectListener(
        new OnTabSelectListener() {
          @Override
          public void onTabSelect(int position) {
            displayFragment(position);
          }

          @Override
          public void onTabReselect(int position) {}
        });
    // The first tab is displayed by the direct call below rather than through the selection
    // listener.
    tabLayout.setCurrentTab(0);
    // 默认显示首页
    displayFragment(0);
    BarUtils.setStatusBarLightMode(MainActivity.this, false);
  }

  @Override
  public boolean getStatusBarLightMode() {
    return false;
  }

  /**
   * Hides every fragment that exists, then shows the selected one or adds it on first use.
   * Example: from tab 0, picking tab 1 the first time hides the home fragment and adds
   * LiveSquareFragment; picking 0 again later hides both and shows the home fragment. Any other
   * position leaves all fragments hidden.
   */
  private void displayFragment(int position) {
    hideFragment();
    switch (position) {
        // 首页
      case 0:
        // On a first visit the fragment is added to main_frame; on later visits it is only shown
        // again.
        if (mMainFragment == null) {
          mMainFragment = MainFragment.getInstance();
          getSupportFragmentManager()
              .beginTransaction()
              .add(R.id.main_frame, mMainFragment)
              .commit();
        } else {
          getSupportFragmentManager().beginTransaction().show(mMainFragment).commit();
        }
        // The home tab sets light status bar mode to false, and the other two tabs set it to true.
        BarUtils.setStatusBarLightMode(MainActivity.this, false);
        break;
        // 直播广场
      case 1:
        if (mAdvanceFragment == null) {
          mAdvanceFragment = LiveSquareFragment.getInstance();
          getSupportFragmentManager()
              .beginTransaction()
              .add(R.id.main_frame, mAdvanceFragment)
              .commit();
        } else {
          getSupportFragmentManager().beginTransaction().show(mAdvanceFragment).commit();
        }
        BarUtils.setStatusBarLightMode(MainActivity.this, true);
        break;
        // 我的
      case 2:
        if (mMineFragment == null) {
          mMineFragment = MineFragment.getInstance();
          getSupportFragmentManager()
              .beginTransaction()
              .add(R.id.main_frame, mMineFragment)
              .commit();
        } else {
          getSupportFragmentManager().beginTransaction().show(mMineFragment).commit();
        }
        BarUtils.setStatusBarLightMode(MainActivity.this, true);
        break;
      default:
        break;
    }
  }

  /**
   * Each fragment that exists is hidden in its own transaction, and null ones are skipped.
   */
  private void hideFragment() {
    if (mMineFragment != null) {
      getSupportFragmentManager().beginTransaction().hide(mMineFragment).commit();
    }
    if (mMainFragment != null) {
      getSupportFragmentManager().beginTransaction().hide(mMainFragment).commit();
    }
    if (mAdvanceFragment != null) {
      getSupportFragmentManager().beginTransaction().hide(mAdvanceFragment).commit();
    }
  }

  /** 不保存状态，避免重建时 Fragment 被重复添加 */
  @SuppressLint("MissingSuperCall")
  @Override
  protected void onSaveInstanceState(Bundle outState) {}

  @Override
  public void updateLocationList(LocationBean result) {
    // Stores the result in the disk cache under the key location, replacing any earlier value.
    CacheDiskUtils.getInstance().put("location", result);
  }

  @Override
  public void applyLiveResult(ResponseBean responseBean) {}

  @Override
  protected void onResume() {
    super.onResume();
    isForeground = true;
  }

  @Override
  protected void onPause() {
    super.onPause();
    isForeground = false;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
