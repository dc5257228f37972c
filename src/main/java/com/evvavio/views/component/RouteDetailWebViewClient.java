/*
 * Web view client for a DXRouteDetailView page. It injects the JS bridge only when the finished
 * URL equals the view's currentUrl and load progress is 100. It keeps all navigation in this web
 * view and replaces a failed main-frame load with a blank page.
 */
package com.evvavio.views.component;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branoro.agent.trace.core.AppMethodBeat;

class RouteDetailWebViewClient extends WebViewClient {
    final DXRouteDetailView routeDetailView;

    RouteDetailWebViewClient(DXRouteDetailView dXRouteDetailView) {
        this.routeDetailView = dXRouteDetailView;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        AppMethodBeat.i(43745);
        super.onPageFinished(webView, str);
        // A finish event for any other URL, such as the about:blank loaded after an error, skips
        // injection.
        if (!this.routeDetailView.currentUrl.equals(str)) {
            AppMethodBeat.o(43745);
            return;
        }
        // A finish event that arrives before progress reaches 100 injects nothing.
        if (webView.getProgress() == 100) {
            this.routeDetailView.jsBridge.injectJs(webView);
        }
        AppMethodBeat.o(43745);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        AppMethodBeat.i(43746);
        webView.loadUrl(str);
        AppMethodBeat.o(43746);
        return true;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        AppMethodBeat.i(43750);
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        if (webResourceRequest.isForMainFrame()) {
            webView.loadUrl("about:blank");
        }
        AppMethodBeat.o(43750);
    }
}
