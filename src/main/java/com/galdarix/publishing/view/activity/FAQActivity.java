package com.galdarix.publishing.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;

/**
 * Common questions and their answers, written out in the layout.
 */
public class FAQActivity extends BaseActivity {

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_faq;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.top_view));
        ((TextView) findViewById(R.id.title_tv)).setText("常见问题");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }
}
