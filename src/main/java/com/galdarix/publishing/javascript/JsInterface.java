package com.galdarix.publishing.javascript;

import android.content.Context;
import android.webkit.WebView;

/**
 * The object a page in WebViewLiveActivity reaches as window.JsInterface. The page calls none of
 * its methods yet.
 */
public class JsInterface {

    /**
     * Both arguments are ignored and nothing is kept.
     */
    public JsInterface(Context context, WebView webView) {
    }
}
