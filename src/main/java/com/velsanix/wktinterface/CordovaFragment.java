package com.velsanix.wktinterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.dradebex.hgutils.hglog;
import com.velsanix.map.interfaces.CommandReceiver;
import com.velsanix.navigation.plugins.api.JSBridge;
import com.velsanix.navigation.plugins.location.IndoorLocation;
import com.velsanix.navigation.plugins.system.SpeakNative;
import com.velsanix.navigation.plugins.system.SystemVolume;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Host of one map page: a WebView put into the given container, with the SDK's plug-ins
 * (JSBridge, IndoorLocation, SpeakNative, SystemVolume) that the page calls through
 * window._cordovaNative.exec(service, action, callbackId, argsJson); results go back through
 * cordova.callbackFromNative. The page's "load finished" is reported to the OnPageInitListener.
 */
public class CordovaFragment extends Fragment {

    public interface OnPageInitListener {
        void onPageInitFinished();
    }

    public String mTag = "";
    public JSBridge mJSBridge;
    public IndoorLocation mIndoorLocation;
    public CommandReceiver commandInvokeDelegate;

    private WebView webView;
    private CordovaWebView cordovaWebView;
    private CordovaContext cordovaContext;
    private ViewGroup container;
    private OnPageInitListener pageInitListener;
    private int backgroundColor = Color.WHITE;
    private final Map<String, CordovaPlugin> plugins = new HashMap<>();

    public static CordovaFragment newInstance(Bundle args) {
        CordovaFragment fragment = new CordovaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setBackgroundColorString(String color) {
        try {
            backgroundColor = Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            hglog.d(e);
        }
        if (webView != null) {
            webView.setBackgroundColor(backgroundColor);
        }
    }

    public void setPageInitListener(OnPageInitListener listener) {
        this.pageInitListener = listener;
    }

    /** The page reports that it has started (JSBridge "pageInitFinished"). */
    public void onPageInitFinished() {
        if (pageInitListener != null) {
            pageInitListener.onPageInitFinished();
        }
    }

    /** Builds the page's WebView in container and starts the plug-ins. */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initFragment(Activity activity, Bundle args, ViewGroup container, CommandReceiver receiver) {
        this.container = container;
        this.commandInvokeDelegate = receiver;
        cordovaContext = new CordovaContext(activity, this);
        cordovaContext.mCommandInvokeInterface = receiver;
        webView = new WebView(activity);
        webView.setBackgroundColor(backgroundColor);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hglog.d("%s, %s", mTag, url);
                if (pageInitListener != null && !"about:blank".equals(url)) {
                    pageInitListener.onPageInitFinished();
                }
            }
        });
        webView.addJavascriptInterface(new NativeBridge(), "_cordovaNative");
        container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        cordovaWebView = new CordovaWebView(webView);
        addPlugin("JSBridge", new JSBridge());
        addPlugin("IndoorLocation", new IndoorLocation());
        addPlugin("SpeakNative", new SpeakNative());
        addPlugin("SystemVolume", new SystemVolume());
    }

    private void addPlugin(String service, CordovaPlugin plugin) {
        plugins.put(service, plugin);
        plugin.initialize(cordovaContext, cordovaWebView);
    }

    /**
     * Loads url; the encrypted-asset schemes name the same file in the plain asset bundle (the
     * decrypting loader is not part of the app).
     */
    public void loadUrl(String url) {
        if (webView == null && cordovaContext != null) {
            // unloadView took the page down: the next load gets a new WebView in the same container
            initFragment(cordovaContext.getActivity(), getArguments(), container, commandInvokeDelegate);
        }
        if (webView == null) {
            return;
        }
        String plain = url.replace("file:///android_crypt_asset/", "file:///android_asset/")
                .replace("file:///android_crypt_db/", "file:///android_asset/");
        hglog.d("%s: %s", mTag, plain);
        webView.loadUrl(plain);
    }

    /** Takes the page down and ends the plug-ins. */
    public void unloadView() {
        unloadViewNoDestory();
        for (CordovaPlugin plugin : plugins.values()) {
            plugin.onDestroy();
        }
        if (webView != null) {
            if (container != null) {
                container.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    /** Empties the page but keeps the WebView and the plug-ins for the next load. */
    public void unloadViewNoDestory() {
        for (CordovaPlugin plugin : plugins.values()) {
            plugin.onStop();
        }
        if (webView != null) {
            webView.loadUrl("about:blank");
        }
    }

    /** The page's entry into the plug-ins. */
    class NativeBridge {
        @JavascriptInterface
        public void exec(String service, String action, String callbackId, String argsJson) {
            CordovaPlugin plugin = plugins.get(service);
            CallbackContext callback = new CallbackContext(callbackId, cordovaWebView);
            if (plugin == null) {
                callback.sendPluginResult(new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION));
                return;
            }
            try {
                if (!plugin.execute(action, new JSONArray(argsJson), callback)) {
                    callback.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
                }
            } catch (Exception e) {
                hglog.d(e);
                callback.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION, e.toString()));
            }
        }
    }
}
