package com.drarezo.util

import android.webkit.ValueCallback
import android.webkit.WebView

/**
 * @see WebViewUtils.evaluateJavascript
 */
fun evaluateJavascript(webView: WebView, script: String, resultCallback: ValueCallback<String>?) =
    WebViewUtils.evaluateJavascript(webView, script, resultCallback)
