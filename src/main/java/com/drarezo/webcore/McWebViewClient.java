/*
 * Cordova's system web view client, bound to an McWebViewEngine. Both request-interception
 * overloads defer to Cordova and return its response unchanged, where null lets the WebView load
 * the resource itself.
 */
package com.drarezo.webcore;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.branoro.agent.trace.core.AppMethodBeat;

import org.apache.cordova.engine.SystemWebViewClient;

public class McWebViewClient extends SystemWebViewClient {

    public McWebViewClient(McWebViewEngine parentEngine) {
        super(parentEngine);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        AppMethodBeat.i(4001);
        WebResourceResponse rs = super.shouldInterceptRequest(view, request);
        AppMethodBeat.o(4001);
        return rs;
    }

    /**
     * The URL-only overload is the one WebView calls on Android versions before API 21.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        AppMethodBeat.i(4002);
        WebResourceResponse rs = super.shouldInterceptRequest(view, url);
        AppMethodBeat.o(4002);
        return rs;
    }

}
