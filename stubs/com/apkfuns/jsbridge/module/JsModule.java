/*
 * Stand-in for the JsBridge library (com.apkfuns.jsbridge): a named group of @JSBridgeMethod
 * methods that a page calls; getWebView is the view the bridge was injected into.
 */
package com.apkfuns.jsbridge.module;

import android.webkit.WebView;

public abstract class JsModule {
    WebView webView;

    public abstract String getModuleName();

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
