/*
 * Shows the About screen with a light status bar. It sets the title bar and fills version_tv with
 * the installed app's version name, prefixed by 版本号 V and read through AppUtils.
 */
package com.galdarix.publishing.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;

/**
 * About page: the app's name and the installed version, read from the PackageManager.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initTitleBar("关于");

        ((TextView) findViewById(R.id.version_tv)).setText("版本号 V" + AppUtils.getAppVersionName());
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }
}
