/*
 * Sends one plug-in call's results back to the page. Each success and error overload wraps its
 * value in a PluginResult with status OK or ERROR and passes it to sendPluginResult, which
 * forwards it to the web view under the stored callbackId.
 */
package com.velsanix.wktinterface;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The page callback of one plug-in call. Once a result without keepCallback was sent, later
 * results are dropped.
 */
public class CallbackContext {
    private final String callbackId;
    private final CordovaWebView webView;
    private boolean finished;

    public CallbackContext(String callbackId, CordovaWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public boolean isFinished() {
        return finished;
    }

    public void sendPluginResult(PluginResult result) {
        // The flag is tested and set inside one lock, so two threads sending at once cannot both
        // deliver a final result. The send itself happens after the lock is released.
        synchronized (this) {
            if (finished) {
                return;
            }
            // A keepCallback result leaves finished false. Three keepCallback results and then a
            // plain one are all delivered; anything sent after that is dropped.
            finished = !result.getKeepCallback();
        }
        webView.sendPluginResult(result, callbackId);
    }

    public void success(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void success(JSONObject message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void success(JSONArray message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void success(int message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void success() {
        sendPluginResult(new PluginResult(PluginResult.Status.OK));
    }

    public void error(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
    }

    public void error(int message) {
        sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
    }
}
