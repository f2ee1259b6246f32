/*
 * Reads a URL from the starting intent and loads it into the layout's WebView with JavaScript
 * turned on. On destroy, the view is passed to the inherited safeDestroyWebView before the base
 * class's onDestroy runs.
 */
package com.galdarix.publishing.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;

/**
 * Shows the user agreement / privacy page given in the KEY_URL extra. Links open in the same page.
 */
public class UserPrivacyWebActivity extends BaseActivity {

    public static final String KEY_URL = "key_url";

    private WebView mWebView;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_privacy_web;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initTitleBar("用户协议与隐私政策");

        // A missing extra gives null, which is passed to loadUrl unchanged.
        String url = getIntent().getStringExtra(KEY_URL);
        mWebView = findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(url);
    }

    @Override
    public boolean getStatusBarLightMode() {
        return true;
    }

    @Override
    protected void onDestroy() {
        safeDestroyWebView(mWebView);
        super.onDestroy();
    }
}
