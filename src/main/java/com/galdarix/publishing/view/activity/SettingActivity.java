/*
 * Shows the settings screen. It sets the title and sends each row's click through one handler that
 * branches on the view id. It also tells the screen-size adaptation library to scale this screen
 * against a design 667 dp tall.
 */
package com.galdarix.publishing.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements CustomAdapt {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.title_tv)
  TextView titleTv;
  @BindView(R.id.top_view)
  RelativeLayout topView;
  @BindView(R.id.company_layout)
  RelativeLayout companyLayout;
  @BindView(R.id.about_layout)
  RelativeLayout aboutLayout;
  @BindView(R.id.faq_layout)
  RelativeLayout faqLayout;
  @BindView(R.id.feedback_layout)
  RelativeLayout feedbackLayout;
  @BindView(R.id.version_tv)
  TextView versionTv;
  @BindView(R.id.version_layout)
  RelativeLayout versionLayout;
  @BindView(R.id.logout_tv)
  TextView logoutTv;

  @Override
  public boolean getStatusBarLightMode() {
    return false;
  }

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_setting;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    titleTv.setText("设置");
  }

  /**
   * All seven ids share this handler, which picks its action from the clicked view's id.
   */
  @OnClick({R.id.iv_back, R.id.company_layout, R.id.about_layout, R.id.faq_layout, R.id.feedback_layout, R.id.version_layout, R.id.logout_tv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.company_layout:
        break;
      case R.id.about_layout:
        startActivity(new Intent(SettingActivity.this, AboutActivity.class));
        break;
      case R.id.faq_layout:
        break;
      case R.id.feedback_layout:
        break;
      case R.id.version_layout:
        break;
      // Logout clears every value in the default SharedPreferences store kept by SPUtils, then
      // opens Main2Activity; this screen itself is not finished here.
      case R.id.logout_tv:
        SPUtils.getInstance().clear();
        startActivity(new Intent(SettingActivity.this, Main2Activity.class));
        break;
    }
  }

  @Override
  public boolean isBaseOnWidth() {
    return false;
  }

  @Override
  public float getSizeInDp() {
    return 667;
  }
}
