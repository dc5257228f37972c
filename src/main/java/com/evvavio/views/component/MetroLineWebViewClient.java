/*
 * Web view client for a DXMetroLine page. It injects the host's JS bridge after a page finishes,
 * keeps link navigation inside the same web view, and replaces a failed main-frame load with a
 * blank page.
 */
package com.evvavio.views.component;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branoro.agent.trace.core.AppMethodBeat;

class MetroLineWebViewClient extends WebViewClient {
    final DXMetroLine metroLine;

    MetroLineWebViewClient(DXMetroLine dXMetroLine) {
        this.metroLine = dXMetroLine;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        AppMethodBeat.i(43510);
        super.onPageFinished(webView, str);
        // Injection runs on every finished page, so it repeats for each load, including the blank
        // page that follows an error.
        this.metroLine.jsBridge.injectJs(webView);
        AppMethodBeat.o(43510);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        AppMethodBeat.i(43513);
        // Loading the URL here and returning true keeps navigation in this web view instead of
        // passing it elsewhere.
        webView.loadUrl(str);
        AppMethodBeat.o(43513);
        return true;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        AppMethodBeat.i(43515);
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // After a main-frame load error the view shows a blank page.
        if (webResourceRequest.isForMainFrame()) {
            webView.loadUrl("about:blank");
        }
        AppMethodBeat.o(43515);
    }
}
