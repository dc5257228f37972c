/*
 * Relays calls from the route detail page to the RouteDetailListener of the DXRouteDetailView that
 * hosts it, through a bridge module named "native". Each method casts the bridge's web view and
 * does nothing when the view or its listener is null. getRouteData passes the page's success and
 * error callbacks on, so the listener can answer later. onActiveSegment is delivered 300ms late
 * through the view's message queue, and the step methods pass their index straight through.
 */
package com.evvavio.views.component;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;
import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

public class DXRouteDetailViewJsBridge extends JsModule {

    @JSBridgeMethod
    public void getRouteData(JBCallback callback, JBCallback error) {
        AppMethodBeat.i(43833);
        DXRouteDetailView detailView = (DXRouteDetailView) getWebView();
        // The ternary keeps the log call from dereferencing a null view.
        hglog.d("%s, %s", detailView, detailView == null ? "null" : detailView.listener);
        if (detailView != null && detailView.listener != null) {
            // The listener is expected to answer through callback or error. This method itself
            // returns nothing to the page.
            detailView.listener.onRouteDataRequested(callback, error);
        }
        AppMethodBeat.o(43833);
    }

    @JSBridgeMethod
    public void onActiveSegment(final int index, JBCallback callback, JBCallback error) {
        AppMethodBeat.i(43844);
        final DXRouteDetailView detailView = (DXRouteDetailView) getWebView();
        if (detailView != null && detailView.listener != null) {
            // The listener is read again when the runnable runs, 300ms later. The event therefore
            // goes to whichever listener is set at that moment, not the one checked above.
            detailView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(43849);
                    detailView.listener.onActiveSegment(index);
                    AppMethodBeat.o(43849);
                }
            }, 300L);
        }
        AppMethodBeat.o(43844);
    }

    @JSBridgeMethod
    public void onRouteStepClick(int index, JBCallback callback, JBCallback error) {
        AppMethodBeat.i(43835);
        DXRouteDetailView detailView = (DXRouteDetailView) getWebView();
        if (detailView != null && detailView.listener != null) {
            detailView.listener.onRouteStepClick(index);
        }
        AppMethodBeat.o(43835);
    }

    @JSBridgeMethod
    public void onRouteStepStartNavigation(int index, JBCallback callback, JBCallback error) {
        AppMethodBeat.i(43839);
        DXRouteDetailView detailView = (DXRouteDetailView) getWebView();
        if (detailView != null && detailView.listener != null) {
            detailView.listener.onRouteStepStartNavigation(index);
        }
        AppMethodBeat.o(43839);
    }

    @JSBridgeMethod
    public void onWebViewInited(JBCallback callback, JBCallback error) {
        AppMethodBeat.i(43829);
        DXRouteDetailView detailView = (DXRouteDetailView) getWebView();
        if (detailView != null && detailView.listener != null) {
            detailView.listener.onWebViewInited();
        }
        AppMethodBeat.o(43829);
    }

    @Override
    public String getModuleName() {
        // The page calls getRouteData, onActiveSegment and the other methods here under this
        // module name.
        return "native";
    }
}
