/*
 * Keeps its own reference to the last client passed to setWebViewClient so that getWebViewClient
 * can return it. The value is null until a client is set.
 */
package com.drarezo.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 记住所设置的 WebViewClient 的 WebView (WebView.getWebViewClient 从 Android 8.0 起才有)
 */
public class WebViewCompat extends WebView {
    private WebViewClient webViewClient;

    public WebViewCompat(Context context) {
        super(context);
    }

    public WebViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        webViewClient = client;
        super.setWebViewClient(client);
    }

    @Override
    public WebViewClient getWebViewClient() {
        // Returns only what went through this class's setter, not anything the platform holds on
        // its own.
        return webViewClient;
    }
}
