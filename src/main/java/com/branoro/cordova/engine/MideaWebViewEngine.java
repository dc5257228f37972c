/*
 * A Cordova SystemWebViewEngine that passes its web view and preferences straight to the
 * superclass; only the Context constructor adds behaviour, creating its own MideaWebView and
 * logging init.
 */
package com.branoro.cordova.engine;

import android.content.Context;
import android.util.Log;

import com.branoro.agent.trace.core.AppMethodBeat;

import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class MideaWebViewEngine extends SystemWebViewEngine {
    public static final String TAG = "MideaWebViewEngine";

    public MideaWebViewEngine(SystemWebView webView) {
        super(webView);
    }

    public MideaWebViewEngine(SystemWebView webView, CordovaPreferences preferences) {
        super(webView, preferences);
    }

    /**
     * Goes through the two-argument constructor, so the engine wraps a fresh MideaWebView; the log
     * runs after that superclass setup, and the other two constructors log nothing.
     */
    public MideaWebViewEngine(Context context, CordovaPreferences preferences) {
        this(new MideaWebView(context), preferences);
        AppMethodBeat.i(31615);
        Log.i(TAG, "init");
        AppMethodBeat.o(31615);
    }
}
