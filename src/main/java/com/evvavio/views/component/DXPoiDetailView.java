/*
 * A progress-showing web view for point-of-interest details that talks to its page through a
 * JsBridge. The constructor sets the bridge configuration to the MyBridge protocol with
 * DXPoiDetailViewJsBridge as default module. initChromeClient loads the bridge and installs a
 * chrome client, which answers JS prompts through it, and a web view client built with this view.
 * destroy tears down the web view, then releases the bridge. The PoiDetailCallback set by
 * setCallback carries POI selection and close events.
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
import com.velsanix.map.interfaces.BridgeCommand;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * POI详情网页视图
 */
public class DXPoiDetailView extends ProgressWebView {

    /**
     * Null before initChromeClient and after destroy; the prompt handler uses it without a check,
     * so the chrome client must only be installed through initChromeClient.
     */
    public JsBridge jsBridge = null;

    public PoiDetailCallback callback = null;

    public DXPoiDetailView(Context context) {
        super(context);
        AppMethodBeat.i(43705);

        JsBridgeConfig.getSetting()
                .setProtocol("MyBridge")    // 自定义协议头
                .registerDefaultModule(DXPoiDetailViewJsBridge.class);

        AppMethodBeat.o(43705);
    }

    public void setCallback(PoiDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void destroy() {
        AppMethodBeat.i(43709);
        // The web view goes first, then the bridge. Nulling the field keeps a repeated destroy
        // from releasing the bridge twice.
        super.destroy();
        if (jsBridge != null) {
            jsBridge.release();
            jsBridge = null;
        }
        AppMethodBeat.o(43709);
    }

    @Override
    public void initChromeClient() {
        AppMethodBeat.i(43707);
        // Must precede creating the chrome client below, whose prompt handler reads this field.
        jsBridge = JsBridge.loadModule();

        setWebChromeClient(new PoiDetailChromeClient());
        setWebViewClient(new PoiDetailWebViewClient(this));
        AppMethodBeat.o(43707);
    }

    public interface PoiDetailCallback {

        void onPoiSelected(BridgeCommand cmd);

        void onClose();

    }

    public class PoiDetailChromeClient extends WebChromeClient {

        // 接收js的prompt消息
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            AppMethodBeat.i(43696);
            // Prompts the bridge accepts are answered and reported as handled; the rest go to the
            // default WebChromeClient behaviour.
            if (jsBridge.callJsPrompt(message, result)) {
                AppMethodBeat.o(43696);
                return true;
            }
            boolean handled = super.onJsPrompt(view, url, message, defaultValue, result);
            AppMethodBeat.o(43696);
            return handled;
        }

        // debug方式接受js输出日志
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            AppMethodBeat.i(43697);
            // All console output is logged at debug level and marked as handled.
            Log.d("JsBridgeDebug", consoleMessage.message());
            AppMethodBeat.o(43697);
            return true;
        }

        //设置加载WebView界面的进度显示
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            AppMethodBeat.i(43694);
            // At 100 the bar is hidden; below 100 it is made visible again if hidden and updated,
            // so reloading shows progress once more.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
            AppMethodBeat.o(43694);
        }
    }

}
