/*
 * Wraps a WebView so plug-ins can load URLs and run script in the page. sendPluginResult turns a
 * PluginResult into one call of the page's cordova.callbackFromNative. That call is queued to the
 * view's thread with post.
 */
package com.velsanix.wktinterface;

import android.webkit.WebView;

/**
 * The page's WebView as the plug-ins see it: plug-in results go back to the page's
 * cordova.callbackFromNative(id, ok, status, [message], keepCallback).
 */
public class CordovaWebView {
    private final WebView webView;

    public CordovaWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.post(() -> webView.loadUrl(url));
    }

    public void sendJavascript(String statement) {
        webView.post(() -> webView.evaluateJavascript(statement, null));
    }

    public void sendPluginResult(PluginResult result, String callbackId) {
        // Both OK and NO_RESULT count as success, and every other status sends ok=false.
        boolean ok = result.getStatus() == PluginResult.Status.OK.ordinal()
                || result.getStatus() == PluginResult.Status.NO_RESULT.ordinal();
        // Example: status OK, message "hi" and callback id "c1" give
        // window.cordova&&cordova.callbackFromNative("c1",true,1,["hi"],false); the guard skips
        // the call when the page has no cordova object.
        sendJavascript("window.cordova&&cordova.callbackFromNative(" + org.json.JSONObject.quote(callbackId) + ","
                + ok + "," + result.getStatus() + ",[" + result.getEncodedMessage() + "]," + result.getKeepCallback() + ");");
    }
}
