/*
 * Cordova SystemWebView subclass that logs each construction and keeps a reference to the
 * McWebViewEngine that wraps it. The setter is package-private, so only code in this package can
 * attach an engine. getParentEngine returns getMcParentEngine's result, which is the same field.
 */
package com.drarezo.webcore;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.branoro.agent.trace.core.AppMethodBeat;

import org.apache.cordova.engine.SystemWebView;

/**
 * 模仿官方导入的WebView
 *
 * @see org.apache.cordova.engine.SystemWebView
 */
public class McWebView extends SystemWebView {

    /**
     * Set in the static block from the class name and used as the log tag in both constructors.
     */
    private static final String TAG;

    static {
        AppMethodBeat.i(3956);
        TAG = McWebView.class.getName();
        AppMethodBeat.o(3956);
    }

    /** The engine that wraps this view; McWebViewEngine sets it when it is made. */
    private McWebViewEngine parentEngine;

    public McWebView(Context context) {
        super(context);
        AppMethodBeat.i(3952);
        Log.i(TAG, "init");
        AppMethodBeat.o(3952);
    }

    /**
     * The McWebViewEngine that wraps this view, or null while none does.
     */
    public McWebViewEngine getParentEngine() {
        AppMethodBeat.i(3955);
        McWebViewEngine rs = getMcParentEngine();
        AppMethodBeat.o(3955);
        return rs;
    }

    public McWebViewEngine getMcParentEngine() {
        AppMethodBeat.i(3954);
        AppMethodBeat.o(3954);
        return parentEngine;
    }

    /**
     * Nothing is checked: a later call replaces the earlier engine, and null detaches it.
     */
    void setParentEngine(McWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }

    public McWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(3953);
        Log.i(TAG, "init");
        AppMethodBeat.o(3953);
    }

}
