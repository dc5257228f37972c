/*
 * A web view that loads a route detail page and exchanges calls with it through JsBridge. The
 * constructor registers DXRouteDetailViewJsBridge as the default module under the "MyBridge"
 * protocol. initChromeClient creates the bridge instance and installs a chrome client that passes
 * JS prompts to it, so page-to-native calls work only after it has run. Those calls reach the
 * RouteDetailListener through the bridge module, while activateSegment goes the other way by
 * running script in the page. Scroll and over-scroll events are passed to the ScrollListener, and
 * destroy releases the bridge.
 */
package com.evvavio.views.component;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.apkfuns.jsbridge.JsBridge;
import com.apkfuns.jsbridge.JsBridgeConfig;
import com.apkfuns.jsbridge.module.JBCallback;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.navigation.api.NavigateSDK;
import com.branoro.agent.trace.core.AppMethodBeat;

public class DXRouteDetailView extends ProgressWebView {

    /**
     * Gets over-scroll results already turned into top and bottom flags, plus the raw scroll
     * offsets.
     */
    public static interface ScrollListener{
        void onOverScrolled2(boolean scrollTop, boolean scrollBottom);
        void onScrollChanged2(int scrollX, int scrollY, int oldX, int oldY);
    }

    /**
     * Receives the page events that DXRouteDetailViewJsBridge relays, and the page's request for
     * route data.
     */
    public static interface RouteDetailListener {

        void onWebViewInited();

        void onRouteDataRequested(JBCallback callback, JBCallback error);

        void onRouteStepClick(int stepIndex);

        void onRouteStepStartNavigation(int stepIndex);

        void onActiveSegment(int index);
    }

    public JsBridge jsBridge = null;
    public RouteDetailListener listener = null;
    public ScrollListener scrollListener = null;
    public int activeSegment = -1;
    /**
     * Holds the last URL passed to loadUrl and starts empty.
     */
    String currentUrl ="";

    public DXRouteDetailView(Context context) {
        super(context);
        AppMethodBeat.i(43782);
        // Registration happens before initChromeClient builds the bridge with loadModule, which
        // uses this configuration.
        JsBridgeConfig.getSetting()
                .setProtocol("MyBridge")
                .registerDefaultModule(DXRouteDetailViewJsBridge.class);
        AppMethodBeat.o(43782);
    }

    public void loadRoute(){
        AppMethodBeat.i(43784);
        String url = IndoorMapConfig.getInstance().getDetailRouteUrl();
        // NavigateSDK may override the URL, with IndoorMapConfig's URL as the fallback. "t=" plus
        // the current milliseconds is appended so that each load has a distinct URL. No separator
        // is added, so the configured URL must already end in "?" or "&", giving for example
        // "...?t=123456".
        String url_obj = NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.DetailRouteUrl,url)+"t="+System.currentTimeMillis();
        // Logs the previous URL alongside the new one before the field is replaced.
        hglog.d(currentUrl,url_obj);
        currentUrl = url_obj;
        loadUrl(currentUrl);
        AppMethodBeat.o(43784);
    }

    @Override
    public void destroy() {
        AppMethodBeat.i(43803);
        // The bridge is nulled after release, so a second destroy skips release. activateSegment
        // also becomes a no-op afterwards.
        super.destroy();
        if (jsBridge != null) {
            jsBridge.release();
            jsBridge = null;
        }
        AppMethodBeat.o(43803);
    }


    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        AppMethodBeat.i(43801);
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // at scrollY 0 a vertical clamp means the top was hit, otherwise the bottom
        if (scrollListener != null) {
            if (scrollY == 0){
                scrollListener.onOverScrolled2(clampedY, false);
            }else {
                scrollListener.onOverScrolled2(false, clampedY);
            }

        }
        AppMethodBeat.o(43801);
    }



    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AppMethodBeat.i(43798);
        super.onScrollChanged(l, t, oldl, oldt);
        // Offsets are forwarded unchanged, in the order new x, new y, old x, old y.
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(l,t,oldl,oldt);
        }
        AppMethodBeat.o(43798);
    }

    /**
     * Logs page console output and passes JS prompts to the bridge. It also drives the inherited
     * progress bar.
     */
    public class RouteChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) {
            AppMethodBeat.i(43767);
            Log.d("JsBridgeDebug", cm.message());
            AppMethodBeat.o(43767);
            // Returning true marks the console message as handled.
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            AppMethodBeat.i(43764);
            // Prompts are the channel the bridge uses for page calls. When callJsPrompt consumes
            // the message, the default prompt handling is skipped. This relies on initChromeClient
            // having set jsBridge.
            if (jsBridge.callJsPrompt(message, result)) {
                AppMethodBeat.o(43764);
                return true;
            }
            boolean onJsPrompt = super.onJsPrompt(view, url, message, defaultValue, result);
            AppMethodBeat.o(43764);
            return onJsPrompt;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            AppMethodBeat.i(43761);
            // At 100 the bar is hidden. Any lower value shows the bar again if it was hidden and
            // updates its progress, so a new load brings it back.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
            AppMethodBeat.o(43761);
        }
    }

    public void setRouteDetailListener(RouteDetailListener listener) {
        this.listener = listener;
    }

    public void activateSegment(int index) {
        AppMethodBeat.i(43788);
        if (this.jsBridge != null) {
            // An index of 2 runs "activeSegment(2);" in the page. Nothing is sent before
            // initChromeClient or after destroy.
            this.jsBridge.evaluateJavascript("activeSegment(" + index + ");");
        }
        AppMethodBeat.o(43788);
    }

    @Override
    public void initChromeClient() {
        AppMethodBeat.i(43792);
        // The bridge must exist before the chrome client below starts receiving prompts.
        jsBridge = JsBridge.loadModule();
        RouteChromeClient chromeClient = new RouteChromeClient();
        setWebChromeClient(chromeClient);
        setWebViewClient(new RouteDetailWebViewClient(this));
        AppMethodBeat.o(43792);
    }

    public void setHeight(int height) {
        AppMethodBeat.i(43791);
        // The view must already have layout params, which it gets once it has been added to a
        // parent. Otherwise getLayoutParams returns null here.
        ViewGroup.LayoutParams param = getLayoutParams();
        param.height = height;
        setLayoutParams(param);
        AppMethodBeat.o(43791);
    }

    /**
     * Back to the top of the detail page.
     */
    public void clearDetail() {
        scrollTo(0, 0);
    }

    public void setScrollListener(ScrollListener listener) {
        AppMethodBeat.i(43795);
        // Logs the old and new listener before the replacement.
        hglog.d(scrollListener, listener);
        this.scrollListener = listener;
        AppMethodBeat.o(43795);
    }


}
