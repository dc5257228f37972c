/*
 * A progress-showing web view for a metro line map that talks to its page through a JsBridge. The
 * constructor sets the bridge configuration's protocol to MyBridge and its default module to
 * MetroLineBridgeModule. initChromeClient then loads the bridge and installs a chrome client that
 * passes JS prompt messages to it, plus a web view client built with this view. destroy releases
 * the bridge after the web view is torn down.
 */
package com.evvavio.views.component;

import android.content.Context;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.apkfuns.jsbridge.JsBridge;
import com.apkfuns.jsbridge.JsBridgeConfig;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 地铁线路图网页视图
 */
public class DXMetroLine extends ProgressWebView {

    /**
     * Null until initChromeClient loads it and again after destroy; the prompt handler
     * dereferences it, so initChromeClient must run before the page sends prompts.
     */
    public JsBridge jsBridge = null;

    /**
     * Holds the host's handler for picked locations and readiness; set through setCallback.
     */
    public MetroLineCallback callback = null;

    public DXMetroLine(Context context) {
        super(context);
        AppMethodBeat.i(43543);

        JsBridgeConfig.getSetting()
                .setProtocol("MyBridge")    // 自定义协议头
                .registerDefaultModule(MetroLineBridgeModule.class);

        AppMethodBeat.o(43543);
    }

    public void setCallback(MetroLineCallback callback) {
        this.callback = callback;
    }

    @Override
    public void destroy() {
        AppMethodBeat.i(43546);
        // The web view is destroyed first, then the bridge is released. Clearing the field makes a
        // second destroy skip the release.
        super.destroy();
        if (jsBridge != null) {
            jsBridge.release();
            jsBridge = null;
        }
        AppMethodBeat.o(43546);
    }

    @Override
    public void initChromeClient() {
        AppMethodBeat.i(43544);
        // Loaded before the chrome client is created, because that client's prompt handler uses
        // this field.
        jsBridge = JsBridge.loadModule();

        setWebChromeClient(new MetroLineChromeClient());
        setWebViewClient(new MetroLineWebViewClient(this));
        AppMethodBeat.o(43544);
    }

    public interface MetroLineCallback {

        void onLocationPicked(double x, double y, String address);

        void onReady();

    }

    public class MetroLineChromeClient extends WebChromeClient {

        // 接收js的prompt消息
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            AppMethodBeat.i(43533);
            // A prompt the bridge recognises is answered by the bridge and reported as handled;
            // any other prompt falls back to the default WebChromeClient handling.
            if (jsBridge.callJsPrompt(message, result)) {
                AppMethodBeat.o(43533);
                return true;
            }
            boolean handled = super.onJsPrompt(view, url, message, defaultValue, result);
            AppMethodBeat.o(43533);
            return handled;
        }

        // debug方式接受js输出日志
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            AppMethodBeat.i(43535);
            // Every console message is logged at debug level and reported as handled.
            Log.d("JsBridgeDebug", consoleMessage.message());
            AppMethodBeat.o(43535);
            return true;
        }

        //设置加载WebView界面的进度显示
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            AppMethodBeat.i(43531);
            // At 100 the bar is hidden. A lower value shows the bar again if it was hidden and
            // updates it, so a new page load brings the bar back.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
            AppMethodBeat.o(43531);
        }
    }

}
