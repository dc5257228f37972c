package com.velsanix.wktinterface;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A native service the page calls by name (cordova.exec(service, action, args)).
 */
public class CordovaPlugin {
    public CordovaInterface cordova;
    public CordovaWebView webView;

    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        this.cordova = cordova;
        this.webView = webView;
    }

    /** Runs action; false when the plug-in does not know it. */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }

    /** A message sent to the plug-ins by id (e.g. "onWebviewTimeOut"); the answer or null. */
    public Object onMessage(String id, Object data) {
        return null;
    }

    public void onPause(boolean multitasking) {
    }

    public void onResume(boolean multitasking) {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
