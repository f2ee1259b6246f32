/*
 * Inflates activity_wechat_login and asks for light status bar mode. initData is empty, so the
 * screen adds no behavior beyond what the base activity and layout provide.
 */
package com.galdarix.publishing.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;

public class WechatLoginActivity extends BaseActivity {

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_wechat_login;
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }
}
