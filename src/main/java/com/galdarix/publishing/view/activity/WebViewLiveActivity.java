/*
 * Hosts a web page in a WebView, taking the page URL from the starting intent under KEY_URL.
 * initData moves the view below the status bar, and initWebView configures the settings, exposes a
 * JsInterface object to page scripts and loads the page. When the page asks for a file, the
 * chooser callback is stored and a single-image gallery picker opens. onActivityResult then
 * returns the compressed image, or null in any other case. Back presses step through the WebView
 * history before the activity finishes, and onDestroy tears the WebView down.
 */
package com.galdarix.publishing.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UriUtils;
import com.galdarix.publishing.R;
import com.galdarix.publishing.base.BaseActivity;
import com.galdarix.publishing.javascript.JsInterface;
import com.galdarix.publishing.util.WebViewInputAdjust;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class WebViewLiveActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;
    private int REQUEST_CODE = 1234;
    /**
     * Intent extra key that initData reads to get the URL to load.
     */
    public static final String KEY_URL = "url";
    private Uri imageUri; // 图片路径
    /**
     * Pending chooser callback from onShowFileChooser; it is cleared once a value, or null, has
     * been delivered.
     */
    private ValueCallback<Uri[]> mUploadCallback;
    private ValueCallback<Uri> mUploadCallbackBelow;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_webview_live;
    }

    @Override
    public boolean getStatusBarLightMode() {
        return false;
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Adds a top margin equal to the status bar height so the page starts below it.
        BarUtils.addMarginTopEqualStatusBarHeight(mWebView);
        initWebView(getIntent().getStringExtra(KEY_URL));
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView(String liveUrl) {
        WebViewInputAdjust.assistActivity(WebViewLiveActivity.this);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MiB limit for the application cache kept in the
        // app's cache directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true); //支持js
        // Network images stay blocked while the page loads, and onPageFinished lifts the block so
        // they are fetched after the document.
        webSettings.setBlockNetworkImage(true);//限制网络图片加载
        // 设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        // 设置此属性，可任意比例缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        // Allowing file access above does not let pages loaded from file URLs read other file URLs
        // or content from other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放 （推荐）
        webSettings.setLoadWithOverviewMode(true);//图片自适应屏幕
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Replaces the whole default user agent with this fixed string.
        webSettings.setUserAgentString("AI-LIVE-Android");
        // Page scripts reach this object under the global name JsInterface.
        mWebView.addJavascriptInterface(new JsInterface(this, mWebView), "JsInterface");
        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT > 21) {
            // Compatibility mode lets an HTTPS page load some insecure subresources, such as
            // images.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lifts the image block set before loading, using the settings object captured
                // from initWebView.
                webSettings.setBlockNetworkImage(false);
            }

            // 重写shouldOverrideUrlLoading方法,使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView load each link the user follows itself, instead
                // of passing it to another app.
                return false;

            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            // For Android >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true means this activity now owns the callback and must deliver one
                // value through it, which onActivityResult does.
                mUploadCallback = filePathCallback;
                openGallery();
                return true;
            }
        });

        String content =    "<html>" +
                "<iframe src=\"https://view.officeapps.live.com/op/embed.aspx?src=https%3A%2F%2Fassets%2Eexample%3A443%2Fuser%2Ffile%2F7996%5F1578990809602%5Fdemo%2Eppt&amp;wdAr=1.3333333333333333\" width=\"350px\" height=\"286px\" frameborder=\"0\">这是嵌入 <a target=\"_blank\" href=\"https://office.com\">Microsoft Office</a> 演示文稿，由 <a target=\"_blank\" href=\"https://office.com/webapps\">Office</a> 提供支持。</iframe>" +
                "</html>";
        mWebView.loadUrl(liveUrl);
    }
    private void openGallery() {
        // Opens a gallery picker limited to one image, cropped and compressed. Its result comes
        // back to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .enableCrop(true)
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .forResult(PictureConfig.REQUEST_CAMERA);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick delivers a URI; a cancel or any other request code goes
        // to the else branch.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Uses the path of the compressed copy, which the picker fills because compress was
            // enabled. Index 0 is the single selection allowed.
            Uri uri = UriUtils.file2Uri(new File(selectList.get(0).getCompressPath()));
            if (mUploadCallback != null) {
                mUploadCallback.onReceiveValue(new Uri[]{uri});
                // Clearing the callback after delivery stops a later result from reusing one that
                // is already completed.
                mUploadCallback = null;
            }
        } else {
            if (mUploadCallback != null) {
                // Delivering null tells the page the choice was cancelled, so its file input is
                // not left waiting.
                mUploadCallback.onReceiveValue(null);
                mUploadCallback = null;
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resizes the WebView to the full screen width and to the screen height minus the status
        // bar, matching the top margin set in initData.
        mWebView.getLayoutParams().width = ScreenUtils.getScreenWidth();
        mWebView.getLayoutParams().height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //回退时判断是否可以回退.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through the page history and closes the activity only when no
            // history is left. Returning true stops the default back handling.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        // Tears the WebView down before the superclass finishes destroying the activity.
        safeDestroyWebView(mWebView);
        super.onDestroy();
    }
}
