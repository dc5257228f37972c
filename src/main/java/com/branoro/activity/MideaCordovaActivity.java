package com.branoro.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;

import org.apache.cordova.Config;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceAccess;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.LOG;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.PluginManager;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Hosts a Cordova web view in an app activity, like MideaCordovaFragment does in a fragment. Config
 * is read in onCreate, but the web view is only built by init() or the first loadUrl(); the
 * subclass places appView.getView() in its own layout. Every lifecycle hook tolerates a null
 * appView.
 */
public abstract class MideaCordovaActivity extends McBaseActivity {
    public static String TAG = "CordovaActivity";

    // The webview for our app
    protected CordovaWebView appView;
    protected CordovaInterfaceImpl cordovaInterface;

    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaPreferences preferences;

    protected String launchUrl;

    protected boolean keepRunning = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(250010);
        LOG.d(TAG, "CordovaActivity.onCreate()");
        // Preferences, launch URL and plugin entries must exist before the interface and web view
        // are made.
        loadConfig();
        super.onCreate(savedInstanceState);

        cordovaInterface = makeCordovaInterface();
        // Only a recreated activity has saved Cordova state to restore.
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
        AppMethodBeat.o(250010);
    }

    protected void loadConfig() {
        AppMethodBeat.i(250011);
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(this);
        preferences = parser.getPreferences();
        // Lets the intent extras supply preference values alongside config.xml.
        preferences.setPreferencesBundle(getIntent().getExtras());
        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
        // Static: the parser of the page that loaded config last is the one seen everywhere.
        // (Config.parser is package-private in Cordova 10: Config parses the same config.xml itself.)
        Config.init(this);
        AppMethodBeat.o(250011);
    }

    /**
     * Construct the default web view object.
     */
    protected CordovaWebView makeWebView() {
        return new CordovaWebViewImpl(makeWebViewEngine());
    }

    protected CordovaWebViewEngine makeWebViewEngine() {
        try {
            // The engine class comes from the "webview" preference of config.xml.
            return CordovaWebViewImpl.createEngine(this, preferences);
        } catch (Exception e) {
            // Any failure to build the configured engine falls back to the system engine, so a
            // web view can always be made.
            return new SystemWebViewEngine(this, preferences);
        }
    }

    protected CordovaInterfaceImpl makeCordovaInterface() {
        // Plugin messages are routed to onMessage of this activity.
        return new CordovaInterfaceImpl(this) {
            @Override
            public Object onMessage(String id, Object data) {
                return MideaCordovaActivity.this.onMessage(id, data);
            }
        };
    }

    protected void init() {
        AppMethodBeat.i(250012);
        appView = makeWebView();
        // The color is set only when the key exists, so a missing preference keeps the view's own
        // background.
        if (preferences.contains("BackgroundColor")) {
            int backgroundColor = preferences.getInteger("BackgroundColor", Color.BLACK);
            appView.getView().setBackgroundColor(backgroundColor);
        }
        appView.getView().requestFocusFromTouch();
        if (!appView.isInitialized()) {
            appView.init(cordovaInterface, pluginEntries, preferences);
        }
        // Must follow appView.init, which supplies the plugin manager handed to the interface.
        cordovaInterface.onCordovaInit(appView.getPluginManager());

        // Wire the hardware volume controls to control media if desired.
        if ("media".equals(preferences.getString("DefaultVolumeStream", "").toLowerCase(Locale.ENGLISH))) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
        AppMethodBeat.o(250012);
    }

    /**
     * Load the url into the webview. The first load builds the web view; later loads reuse it.
     */
    public void loadUrl(String url) {
        AppMethodBeat.i(250013);
        if (appView == null) {
            init();
        }
        keepRunning = preferences.getBoolean("KeepRunning", true);
        appView.loadUrlIntoView(url, true);
        AppMethodBeat.o(250013);
    }

    /**
     * Messages from the plugins: "onReceivedError" (data: JSONObject with errorCode, description
     * and url) and "exit". Always returns null.
     */
    public Object onMessage(String id, Object data) {
        if ("onReceivedError".equals(id)) {
            JSONObject d = (JSONObject) data;
            try {
                onReceivedError(d.getInt("errorCode"), d.getString("description"), d.getString("url"));
            } catch (JSONException e) {
                MLog.e(e);
            }
        } else if ("exit".equals(id)) {
            finish();
        }
        return null;
    }

    public void onReceivedError(final int errorCode, final String description, final String failingUrl) {
        final String errorUrl = preferences.getString("errorUrl", null);
        // errorUrl is not reloaded when it is itself the failing page, which avoids a reload loop.
        if ((errorUrl != null) && (!errorUrl.equals(failingUrl)) && (appView != null)) {
            runOnUiThread(() -> appView.showWebPage(errorUrl, false, true, null));
        } else {
            MLog.e("Application Error", description + " (" + failingUrl + ")");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LOG.d(TAG, "Incoming Result. Request code = " + requestCode);
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarded after super so the plugin that started the activity gets the result.
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            cordovaInterface.onRequestPermissionResult(requestCode, permissions, grantResults);
        } catch (JSONException e) {
            MLog.e(e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Cordova state goes into the bundle that onCreate later restores from.
        cordovaInterface.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (appView == null) {
            return;
        }
        PluginManager pm = appView.getPluginManager();
        if (pm != null) {
            pm.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (appView != null) {
            // Keep JavaScript timers running while a plugin waits for an activity result
            boolean keepRunning = this.keepRunning || CordovaInterfaceAccess.activityResultCallback(cordovaInterface) != null;
            appView.handlePause(keepRunning);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (appView == null) {
            return;
        }
        // Force window to have focus, so the page always receives user input.
        getWindow().getDecorView().requestFocus();
        appView.handleResume(keepRunning);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (appView != null) {
            appView.handleStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (appView != null) {
            appView.handleStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (appView != null) {
            appView.handleDestroy();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (appView != null) {
            appView.getPluginManager().postMessage("onCreateOptionsMenu", menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (appView != null) {
            appView.getPluginManager().postMessage("onPrepareOptionsMenu", menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (appView != null) {
            appView.getPluginManager().postMessage("onOptionsItemSelected", item);
        }
        return super.onOptionsItemSelected(item);
    }
}
