/*
 * A fixed screen: the layout holds all the text, and initData only sets the title bar.
 * BaseActivity is used without a presenter type.
 */
package com.galdarix.publishing.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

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
        initTitleBar("常见问题");
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }
}
