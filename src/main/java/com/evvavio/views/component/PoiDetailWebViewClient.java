/*
 * Web view client for a DXPoiDetailView page. It injects the view's JS bridge after a page
 * finishes and loads every navigation in the same web view. On a main-frame load error it blanks
 * the web view and hides it.
 */
package com.evvavio.views.component;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branoro.agent.trace.core.AppMethodBeat;

class PoiDetailWebViewClient extends WebViewClient {
    final DXPoiDetailView poiDetailView;

    PoiDetailWebViewClient(DXPoiDetailView dXPoiDetailView) {
        this.poiDetailView = dXPoiDetailView;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        AppMethodBeat.i(43684);
        super.onPageFinished(webView, str);
        this.poiDetailView.jsBridge.injectJs(webView);
        AppMethodBeat.o(43684);
    }

    /**
     * Returning true after loadUrl marks the load as handled here, so the URL opens in this web
     * view.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        AppMethodBeat.i(43685);
        webView.loadUrl(str);
        AppMethodBeat.o(43685);
        return true;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        AppMethodBeat.i(43688);
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Errors for sub-resources such as images or scripts leave the page as it is.
        if (webResourceRequest.isForMainFrame()) {
            webView.loadUrl("about:blank");
            // Unlike the metro and route clients, a main-frame error also hides the view (8 is GONE),
            // so no blank panel remains.
            webView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(43688);
    }
}
