/*
 * Embeds an Apache Cordova web view in a fragment and forwards the fragment's lifecycle, menu,
 * permission and activity-result callbacks to Cordova's plugin manager and interface. onCreate
 * builds the CordovaInterfaceImpl. loadConfig must then fill preferences and plugin entries from
 * the app's config.xml, and the first loadUrl calls init to build the view from them. Until then
 * appView is null and each lifecycle forwarder returns early. keepRunning is read from preferences
 * on every loadUrl and decides on pause and resume whether the web view keeps running in the
 * background.
 */
package com.drarezo.webcore;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceAccess;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.PluginManager;
import org.json.JSONException;

public class CordovaDelegate extends Fragment {

    protected CordovaWebView appView;
    protected CordovaInterfaceImpl cordovaInterface;
    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaPreferences preferences;

    protected String launchUrl;
    /**
     * True until loadUrl reads the KeepRunning preference.
     */
    protected boolean keepRunning = true;

    public CordovaWebView getCordovaWebView() {
        return appView;
    }

    public void init() {
        // Needs preferences and pluginEntries from loadConfig and cordovaInterface from onCreate;
        // the web view engine is chosen from the preferences.
        AppMethodBeat.i(3927);
        appView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(getContext(), preferences));

        // contains is checked first, so the view keeps its own background unless the config sets
        // one, and the black default is never used.
        if (preferences.contains("BackgroundColor")) {
            int backgroundColor = preferences.getInteger("BackgroundColor", Color.BLACK);
            // Background of activity:
            appView.getView().setBackgroundColor(backgroundColor);
        }

        appView.getView().requestFocusFromTouch();

        // Load plugins
        if (!appView.isInitialized()) {
            appView.init(cordovaInterface, pluginEntries, preferences);
        }
        // Gives the interface the plugin manager it uses to reach plugins; this must follow
        // appView.init, which creates that manager.
        cordovaInterface.onCordovaInit(appView.getPluginManager());

        // Lowered with the English locale, so a value such as "Media" matches whatever the device
        // language; the volume keys then adjust the music stream.
        if ("media".equals(preferences.getString("DefaultVolumeStream", "").toLowerCase(Locale.ENGLISH))) {
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
        AppMethodBeat.o(3927);
    }

    /**
     * 初始化参数
     */
    public void loadConfig(@NonNull Context context) {
        AppMethodBeat.i(3925);
        // Reads Cordova's config.xml; the fragment arguments are then attached to the preferences
        // so they are consulted as well.
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(context);
        preferences = parser.getPreferences();
        preferences.setPreferencesBundle(getArguments());
        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
        AppMethodBeat.o(3925);
    }

    public void loadUrl(String url) {
        AppMethodBeat.i(3928);
        if (appView == null) {
            init();
        }
        keepRunning = preferences.getBoolean("KeepRunning", true);
        // true asks Cordova to recreate its plugins as the new page loads.
        appView.loadUrlIntoView(url, true);
        AppMethodBeat.o(3928);
    }

    /**
     * 子类重写实现调用这厮
     *
     * @return 返回实现对象
     */
    protected CordovaInterfaceImpl makeCordovaInterface() {
        AppMethodBeat.i(3926);
        // Permission requests and activity starts are routed through this fragment, so their
        // results come back to its onRequestPermissionsResult and onActivityResult and not the
        // activity's.
        CordovaInterfaceImpl rs = new CordovaInterfaceImpl((AppCompatActivity) getActivity()) {
            @Override
            public Object onMessage(String id, Object data) {
                AppMethodBeat.i(4213);
                Object rs = super.onMessage(id, data);
                AppMethodBeat.o(4213);
                return rs;
            }

            @Override
            public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
                AppMethodBeat.i(4212);
                // registerCallback returns a new request code tied to this plugin and its own
                // code, which onRequestPermissionResult later maps back, so two plugins using the
                // same code do not clash.
                int mappedCode = permissionResultCallbacks.registerCallback(plugin, requestCode);
                CordovaDelegate.this.requestPermissions(permissions, mappedCode);
                AppMethodBeat.o(4212);
            }

            @Override
            public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
                AppMethodBeat.i(4210);
                // Stored before starting, so the result can be delivered to this plugin and
                // onPause can see that a result is pending.
                this.setActivityResultCallback(command);
                try {
                    CordovaDelegate.this.startActivityForResult(intent, requestCode);
                } catch (RuntimeException e) { // E.g.: ActivityNotFoundException
                    // Cleared because no result will come, which would otherwise keep the view
                    // running in onPause; the paired AppMethodBeat.o call is made before
                    // rethrowing.
                    this.activityResultCallback = null;
                    AppMethodBeat.o(4210);
                    throw e;
                }
                AppMethodBeat.o(4210);
            }
        };
        AppMethodBeat.o(3926);
        return rs;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppMethodBeat.i(3940);
        MLog.d("Incoming Result. Request code = " + requestCode);
        // The interface passes the result to the plugin stored by startActivityForResult.
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
        AppMethodBeat.o(3940);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AppMethodBeat.i(3939);
        super.onConfigurationChanged(newConfig);

        if (appView == null) {
            AppMethodBeat.o(3939);
            return;
        }

        PluginManager pm = appView.getPluginManager();
        if (pm != null) {
            pm.onConfigurationChanged(newConfig);
        }
        AppMethodBeat.o(3939);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(3929);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Created before restoring, since restoreInstanceState writes into this new interface.
        cordovaInterface = makeCordovaInterface();
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
        AppMethodBeat.o(3929);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        AppMethodBeat.i(3936);
        if (appView != null) {
            appView.getPluginManager().postMessage("onCreateOptionsMenu", menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
        AppMethodBeat.o(3936);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(3934);
        super.onDestroy();
        MLog.i("Cordova delegate onDestroy");
        if (appView != null) {
            appView.handleDestroy();
        }
        AppMethodBeat.o(3934);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppMethodBeat.i(3937);
        if (appView != null) {
            appView.getPluginManager().postMessage("onOptionsItemSelected", item);
        }
        AppMethodBeat.o(3937);
        // Every item is reported as handled, whether or not a plugin acted on it.
        return true;
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(3932);
        super.onPause();
        MLog.i("Paused the cordova delegate.");
        if (appView != null) {
            // The view keeps running if the preference says so or a plugin still waits for an
            // activity result: with KeepRunning false and a camera request open, true is passed.
            appView.handlePause(keepRunning || CordovaInterfaceAccess.activityResultCallback(cordovaInterface) != null);
        }
        AppMethodBeat.o(3932);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        AppMethodBeat.i(3935);
        if (appView != null) {
            appView.getPluginManager().postMessage("onPrepareOptionsMenu", menu);
        }
        AppMethodBeat.o(3935);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AppMethodBeat.i(3942);
        try {
            cordovaInterface.onRequestPermissionResult(requestCode, permissions, grantResults);
        } catch (JSONException e) {
            MLog.e("JSONException: Parameters fed into the method are not valid");
            e.printStackTrace();
        }
        AppMethodBeat.o(3942);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(3931);
        super.onResume();
        MLog.i("Resumed the cordova delegate.");

        if (appView == null) {
            AppMethodBeat.o(3931);
            return;
        }

        // Moves focus to the window's decor view before the web view resumes.
        getActivity().getWindow().getDecorView().requestFocus();

        appView.handleResume(keepRunning);

        AppMethodBeat.o(3931);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppMethodBeat.i(3938);
        if (cordovaInterface != null) {
            // Stores the plugin still waiting for a result, which onCreate hands back through
            // restoreInstanceState.
            cordovaInterface.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
        AppMethodBeat.o(3938);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(3930);
        super.onStart();
        MLog.i("Started the cordova delegate.");

        if (appView == null) {
            AppMethodBeat.o(3930);
            return;
        }
        appView.handleStart();
        AppMethodBeat.o(3930);
    }

    @Override
    public void onStop() {
        AppMethodBeat.i(3933);
        super.onStop();
        MLog.i("Stopped the cordova delegate.");
        if (appView == null) {
            AppMethodBeat.o(3933);
            return;
        }
        appView.handleStop();
        AppMethodBeat.o(3933);
    }
}
