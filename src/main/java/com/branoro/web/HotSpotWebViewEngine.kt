/*
 * Cordova web view engine whose view is a HotSpotWebView, so the page gets only touches that start
 * inside its hotspots.
 */
package com.branoro.web

import android.content.Context
import android.util.Log

import com.drarezo.webcore.McWebViewEngine

import org.apache.cordova.CordovaPreferences
import org.apache.cordova.engine.SystemWebView

class HotSpotWebViewEngine : McWebViewEngine {
    companion object {
        val TAG: String = HotSpotWebViewEngine::class.java.simpleName
    }

    /**
     * Builds the HotSpotWebView from the context; only this path logs.
     */
    constructor(context: Context?,
                preferences: CordovaPreferences?) : this(HotSpotWebView(context), preferences) {
        Log.i(TAG, "init")
    }

    constructor(webView: SystemWebView?) : super(webView)
    constructor(webView: SystemWebView?, preferences: CordovaPreferences?) : super(webView, preferences)
}
