package com.galdarix.publishing.view.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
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
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.top_view));
        ((TextView) findViewById(R.id.title_tv)).setText("关于");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        ((TextView) findViewById(R.id.version_tv)).setText("版本号 V" + versionName);
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }
}
