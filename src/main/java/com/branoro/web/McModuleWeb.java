package com.branoro.web;

import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * A screen that shows a web module: its WebView, script evaluation and the H5 login answer.
 */
public interface McModuleWeb {

    WebView getWebView();

    void h5LoginCallBack(String userNameAndTicket);

    void evaluateJavascript(String script, ValueCallback<String> callback);
}
