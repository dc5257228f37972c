/*
 * A Cordova SystemWebView whose constructors only log an init entry under the MideaWebView tag
 * once superclass setup is done; MideaWebViewEngine creates it from a Context.
 */
package com.branoro.cordova.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.branoro.agent.trace.core.AppMethodBeat;

import org.apache.cordova.engine.SystemWebView;

public class MideaWebView extends SystemWebView {
    private static final String TAG = "MideaWebView";

    public MideaWebView(Context context) {
        super(context);
        AppMethodBeat.i(20977);
        Log.i(TAG, "init");
        AppMethodBeat.o(20977);
    }

    /**
     * Attribute-based constructor for layout inflation, with the same init logging as the
     * Context-only one.
     */
    public MideaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(20978);
        Log.i(TAG, "init");
        AppMethodBeat.o(20978);
    }
}
