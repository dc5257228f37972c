/*
 * Hosts a Cordova web view inside a fragment and forwards the fragment's lifecycle, activity
 * results, saved state and menu callbacks to it. onCreate reads config.xml preferences, the launch
 * URL and plugin entries through loadConfig, then builds the Cordova interface. The web view
 * itself is created lazily by init on the first loadUrl call, so the lifecycle and menu hooks
 * check appView for null and skip their web view work until a page has been loaded. Messages
 * posted through the interface come back via onMessage into onMideaMessage, where a received-error
 * message either opens the configured error page or is logged.
 */
package com.branoro.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.cordova.Config;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceAccess;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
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

public class MideaCordovaFragment extends McBaseFragment {
    public static String TAG = "CordovaFragment";

    // The webview for our app
    protected CordovaWebView appView;
    protected CordovaInterfaceImpl cordovaInterface;

    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaPreferences preferences;

    protected String launchUrl;

    protected boolean immersiveMode;

    /**
     * Starts as true. loadUrl replaces it with the KeepRunning preference, and onPause and
     * onResume hand it to the web view's pause and resume handling.
     */
    protected boolean keepRunning = true;

    private static int ACTIVITY_STARTING = 0;
    private static int ACTIVITY_RUNNING = 1;
    private static int ACTIVITY_EXITING = 2;
    /**
     * Written only by endActivity in this class, which sets it to ACTIVITY_EXITING (2).
     */
    private int activityState;  // 0=starting, 1=running, 2=shutting down

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(118846);
        LOG.i(TAG, "Apache Cordova native platform version 6.1.2 is starting");
        LOG.d(TAG, "CordovaActivity.onCreate()");

        // Config is loaded first so preferences, launchUrl and pluginEntries are set before
        // anything else in this class reads them.
        loadConfig();
        super.onCreate(savedInstanceState);

        cordovaInterface = makeCordovaInterface();
        // A non-null bundle means the fragment is being recreated, so the interface restores the
        // state it wrote in onSaveInstanceState.
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
        AppMethodBeat.o(118846);
    }

    /**
     * Called from init right after appView is assigned, so appView is set here. The
     * BackgroundColor preference is applied only when present, with Color.BLACK passed as the
     * default. Focus is then requested so touch input reaches the web view.
     */
    protected void createViews() {
        AppMethodBeat.i(118851);
        if (preferences.contains("BackgroundColor")) {
            int backgroundColor = preferences.getInteger("BackgroundColor", Color.BLACK);
            // Background of activity:
            appView.getView().setBackgroundColor(backgroundColor);
        }

        appView.getView().requestFocusFromTouch();
        AppMethodBeat.o(118851);
    }

    /**
     * Construct the default web view object.
     */
    protected CordovaWebView makeWebView() {
        AppMethodBeat.i(118854);
        CordovaWebView webView = new CordovaWebViewImpl(makeWebViewEngine());
        AppMethodBeat.o(118854);
        return webView;
    }

    /**
     * Asks Cordova for the engine chosen by the preferences. Any exception from that lookup is
     * swallowed and a SystemWebViewEngine is built instead, so a bad engine setting still yields a
     * view.
     */
    protected CordovaWebViewEngine makeWebViewEngine() {
        AppMethodBeat.i(118857);
        CordovaWebViewEngine engine;
        try {
            engine = CordovaWebViewImpl.createEngine(getActivity(), preferences);
        } catch (Exception e) {
            SystemWebViewEngine fallback = new SystemWebViewEngine(getActivity(), preferences);
            AppMethodBeat.o(118857);
            return fallback;
        }
        AppMethodBeat.o(118857);
        return engine;
    }

    protected CordovaInterfaceImpl makeCordovaInterface() {
        AppMethodBeat.i(118858);
        // The cast requires the host activity to be an AppCompatActivity; any other activity makes
        // this throw ClassCastException.
        CordovaInterfaceImpl impl = new CordovaInterfaceImpl((androidx.appcompat.app.AppCompatActivity) getActivity()) {
            @Override
            public Object onMessage(String id, Object data) {
                AppMethodBeat.i(49323);
                Object result = MideaCordovaFragment.this.onMideaMessage(id, data);
                AppMethodBeat.o(49323);
                return result;
            }

            @Override
            public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
                AppMethodBeat.i(49321);
                // The plugin is recorded before launching so onActivityResult, through
                // cordovaInterface, can hand the result back to it. If the launch throws, the
                // record is cleared before rethrowing, so no plugin stays registered for a result
                // that will never arrive.
                setActivityResultCallback(command);
                try {
                    MideaCordovaFragment.this.startActivityForResult(intent, requestCode);
                } catch (RuntimeException e) {
                    activityResultCallback = null;
                    AppMethodBeat.o(49321);
                    throw e;
                }
                AppMethodBeat.o(49321);
            }
        };
        AppMethodBeat.o(118858);
        return impl;
    }

    /**
     * Precondition: onCreate has run, since this reads preferences, pluginEntries and
     * cordovaInterface. The order matters: createViews touches appView, and onCordovaInit receives
     * the plugin manager of the initialised view. The isInitialized check keeps an already
     * initialised view from being set up a second time.
     */
    protected void init() {
        AppMethodBeat.i(118848);
        appView = makeWebView();
        createViews();
        if (!appView.isInitialized()) {
            appView.init(cordovaInterface, pluginEntries, preferences);
        }
        cordovaInterface.onCordovaInit(appView.getPluginManager());

        // Wire the hardware volume controls to control media if desired.
        String volumePref = preferences.getString("DefaultVolumeStream", "");
        // Lowercasing with Locale.ENGLISH makes "Media" or "MEDIA" match regardless of the device
        // locale. The empty default leaves the volume stream unchanged.
        if ("media".equals(volumePref.toLowerCase(Locale.ENGLISH))) {
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
        AppMethodBeat.o(118848);
    }

    /**
     * Each call replaces preferences, launchUrl and pluginEntries with freshly parsed values, and
     * attaches the host activity's intent extras as the preferences bundle.
     */
    protected void loadConfig() {
        AppMethodBeat.i(118850);
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(getActivity());
        preferences = parser.getPreferences();
        preferences.setPreferencesBundle(getActivity().getIntent().getExtras());
        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
        // This is a static field, so the parser of the fragment that loaded config last is the one
        // seen everywhere.
        // (Config.parser is package-private in Cordova 10: Config parses the same config.xml itself.)
        Config.init(getActivity());
        AppMethodBeat.o(118850);
    }

    /**
     * Load the url into the webview.
     */
    public void loadUrl(String url) {
        // The first call builds and initialises the web view through init, and later calls reuse
        // it. keepRunning is refreshed from the KeepRunning preference on every load, defaulting
        // to true.
        AppMethodBeat.i(118860);
        if (appView == null) {
            init();
        }

        // handle activity stopping and starting
        keepRunning = preferences.getBoolean("KeepRunning", true);

        appView.loadUrlIntoView(url, true);
        AppMethodBeat.o(118860);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppMethodBeat.i(118870);
        LOG.d(TAG, "Incoming Result. Request code = " + requestCode);
        super.onActivityResult(requestCode, resultCode, intent);
        // The fragment's own handling runs first; cordovaInterface then passes the result to the
        // plugin recorded in startActivityForResult.
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
        AppMethodBeat.o(118870);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AppMethodBeat.i(118879);
        super.onConfigurationChanged(newConfig);
        // Before the first loadUrl there is no web view, so configuration changes are ignored. A
        // null plugin manager is skipped as well.
        if (appView == null) {
            AppMethodBeat.o(118879);
            return;
        }
        PluginManager pc = appView.getPluginManager();
        if (pc != null) pc.onConfigurationChanged(newConfig);
        AppMethodBeat.o(118879);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppMethodBeat.i(118878);
        // Cordova's state goes into the bundle before the fragment's own, and onCreate reads it
        // back when the fragment is recreated.
        cordovaInterface.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
        AppMethodBeat.o(118878);
    }

    /**
     * Only the "onReceivedError" id is acted on, and null is returned for every id. The data must
     * be a JSONObject with errorCode, description and url. If any key is missing, the
     * JSONException's stack trace is printed and the error goes no further.
     */
    public Object onMideaMessage(String id, Object data) {
        AppMethodBeat.i(118877);
        if ("onReceivedError".equals(id)) {
            JSONObject d = (JSONObject) data;
            try {
                onReceivedError(d.getInt("errorCode"), d.getString("description"), d.getString("url"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(118877);
        return null;
    }

    public void onReceivedError(final int errorCode, final String description, final String failingUrl) {
        AppMethodBeat.i(118871);
        String errorUrl = preferences.getString("errorUrl", null);
        // The error page is shown only when an errorUrl preference exists, the failing page is not
        // the error page itself, and a web view exists. The middle check stops a loop: if the
        // error page fails too, failingUrl equals errorUrl, so the error is logged instead of
        // loading the same page again.
        if ((errorUrl != null) && (!failingUrl.equals(errorUrl)) && (appView != null)) {
            // Load URL on UI thread
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(103646);
                    appView.showWebPage(errorUrl, false, true, null);
                    AppMethodBeat.o(103646);
                }
            });
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(107918);
                    MLog.e("Application Error", description + " (" + failingUrl + ")");
                    AppMethodBeat.o(107918);
                }
            });
        }
        AppMethodBeat.o(118871);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(118861);
        super.onPause();
        LOG.d(TAG, "Paused the activity.");

        if (this.appView != null) {
            // Keep JavaScript timers running while a plugin waits for an activity result
            boolean keepRunning = this.keepRunning || CordovaInterfaceAccess.activityResultCallback(this.cordovaInterface) != null;
            // Timers keep running if KeepRunning is set or a plugin awaits a result. For example,
            // with KeepRunning false and a pending result, true is still passed.
            this.appView.handlePause(keepRunning);
        }
        AppMethodBeat.o(118861);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(118863);
        super.onResume();
        LOG.d(TAG, "Resumed the activity.");

        if (this.appView == null) {
            AppMethodBeat.o(118863);
            return;
        }
        // Force window to have focus, so application always
        // receives user input.
        this.getActivity().getWindow().getDecorView().requestFocus();

        // Unlike onPause, only the KeepRunning setting is passed here, without the pending-result
        // check.
        this.appView.handleResume(this.keepRunning);
        AppMethodBeat.o(118863);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(118867);
        super.onStart();
        LOG.d(TAG, "Started the activity.");

        if (this.appView == null) {
            AppMethodBeat.o(118867);
            return;
        }
        this.appView.handleStart();
        AppMethodBeat.o(118867);
    }

    @Override
    public void onStop() {
        AppMethodBeat.i(118865);
        super.onStop();
        LOG.d(TAG, "Stopped the activity.");

        if (this.appView == null) {
            AppMethodBeat.o(118865);
            return;
        }
        this.appView.handleStop();
        AppMethodBeat.o(118865);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(118868);
        LOG.d(TAG, "CordovaActivity.onDestroy()");
        // The fragment's own teardown runs before the web view's. A fragment destroyed before any
        // loadUrl has no web view to release.
        super.onDestroy();

        if (this.appView != null) {
            appView.handleDestroy();
        }
        AppMethodBeat.o(118868);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        AppMethodBeat.i(118874);
        if (this.appView != null) {
            // Menu callbacks are forwarded as plugin messages only once a web view exists, with
            // the Menu or MenuItem as the message data.
            this.appView.getPluginManager().postMessage("onCreateOptionsMenu", menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
        AppMethodBeat.o(118874);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        AppMethodBeat.i(118875);
        if (this.appView != null) {
            this.appView.getPluginManager().postMessage("onPrepareOptionsMenu", menu);
        }
        AppMethodBeat.o(118875);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppMethodBeat.i(118876);
        if (this.appView != null) {
            this.appView.getPluginManager().postMessage("onOptionsItemSelected", item);
        }
        AppMethodBeat.o(118876);
        // Every item is reported as handled, even when there is no web view.
        return true;
    }

    /**
     * Mark this fragment as shutting down.
     */
    public void endActivity() {
        // Only records the exiting state; it neither finishes the activity nor removes the
        // fragment.
        this.activityState = ACTIVITY_EXITING;
    }

    /**
     * Shows a non-cancelable alert with one button, built and shown on the UI thread. With exit
     * true, pressing the button marks the fragment as exiting through endActivity. If building or
     * showing the dialog throws, the fragment is marked as exiting whatever exit says.
     */
    public void displayError(final String title, final String message, final String button, final boolean exit) {
        AppMethodBeat.i(118873);
        final Activity me = getActivity();
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(121826);
                try {
                    AlertDialog.Builder dlg = new AlertDialog.Builder(me);
                    dlg.setMessage(message);
                    dlg.setTitle(title);
                    dlg.setCancelable(false);
                    dlg.setPositiveButton(button,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppMethodBeat.i(97863);
                                dialog.dismiss();
                                if (exit) {
                                    endActivity();
                                }
                                AppMethodBeat.o(97863);
                            }
                        });
                    dlg.create();
                    dlg.show();
                } catch (Exception e) {
                    endActivity();
                }
                AppMethodBeat.o(121826);
            }
        });
        AppMethodBeat.o(118873);
    }
}
