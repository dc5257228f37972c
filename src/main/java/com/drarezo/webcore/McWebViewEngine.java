/*
 * Cordova system web view engine that, when its view is an McWebView, registers itself on that
 * view through setParentEngine, so the view's clients can later get the engine with
 * getParentEngine. The context constructor builds a fresh McWebView and delegates to the
 * two-argument constructor before logging.
 */
package com.drarezo.webcore;

import android.content.Context;
import android.util.Log;

import com.branoro.agent.trace.core.AppMethodBeat;

import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class McWebViewEngine extends SystemWebViewEngine {
    public static final String TAG;

    static {
        AppMethodBeat.i(4120);
        TAG = McWebViewEngine.class.getSimpleName();
        AppMethodBeat.o(4120);
    }

    public McWebViewEngine(SystemWebView webView, CordovaPreferences preferences) {
        super(webView, preferences);
        // Only McWebView instances take the back-reference; any other SystemWebView is handed to
        // the superclass unchanged.
        if (webView instanceof McWebView) {
            ((McWebView) webView).setParentEngine(this);
        }
    }

    public McWebViewEngine(SystemWebView webView) {
        super(webView);
        if (webView instanceof McWebView) {
            ((McWebView) webView).setParentEngine(this);
        }
    }

    public McWebViewEngine(Context context, CordovaPreferences preferences) {
        // The new McWebView passes the instanceof check in the delegated constructor, so it always
        // ends up with this engine as its parent.
        this(new McWebView(context), preferences);
        AppMethodBeat.i(4118);
        Log.i(TAG, "init");
        AppMethodBeat.o(4118);
    }
}
