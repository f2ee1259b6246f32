/*
 * Finds the webview id in the source view and stores it as the activity's mWebView. unbind()
 * clears that field and the target, so a second unbind() throws.
 */
package com.galdarix.publishing.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdarix.publishing.R;

/**
 * Binds the web view of WebViewLiveActivity. It has no click bindings.
 */
public class WebViewLiveActivity_ViewBinding implements Unbinder {
  private WebViewLiveActivity target;

  @UiThread
  public WebViewLiveActivity_ViewBinding(WebViewLiveActivity target) {
    // Uses the window's decor view, so the activity's content must already be set, or the required
    // lookup throws, naming 'mWebView'.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewLiveActivity_ViewBinding(WebViewLiveActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
