/*
 * Scans Wi-Fi access points with WifiManager and forwards the results. init must run before start:
 * it fetches the WifiManager and builds mInnerHandler. That handler turns a 1201 message carrying
 * a List of ScanResult into a WifiDataHandler call with the current time and the outer handlers.
 * start registers the scan receiver on the application context and starts the first scan unless a
 * sensor log is being replayed; stop unregisters it. checkSensors passes when GPS or network
 * location is on, fails without an Activity or manager, and otherwise asks through a dialog.
 */
package com.velsanix.location.provider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.IndoorMapConfig;

import java.util.List;

/**
 * The Wi-Fi access point source ("provider_wifi_ap"): scans with the system's WifiManager; each
 * new set of results (WifiScanReceiver) goes through the inner handler and WifiDataHandler to the
 * handlers as message 1201, and the next scan is started right away. Scan results need location
 * switched on, so the check asks the user to open the location settings.
 */
public class WifiProvider extends LocationProvider2 {
    public static final String LOCATION_SETTINGS_ACTION = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
    public static final int REQUEST_GPS_SETTINGS = 0x1B20;
    /** Check result when location stays off. */
    public static final int GPS_DISABLED_ERROR = 9;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile WifiProvider sInstance;

    /** The name the provider stands under in its SensorCheckManager. */
    String providerName = "provider_wifi_ap";
    /** The listener of the check in progress. */
    SensorCheckListener errorMonitor;
    /**
     * Null until init; start does nothing while it is null.
     */
    WifiManager wifiManager;
    /** The results last sent, to drop unchanged ones. */
    List<ScanResult> scanResults;
    /** 0 while scanning is wanted (started), 1 when stopped. */
    int scanState = 1;
    Handler mInnerHandler;
    final SensorCheckManager.ActivityResultListener resultListener = new ActivityResultHandler(this);
    private final WifiScanReceiver scanReceiver = new WifiScanReceiver(this);
    private final WifiDataHandler dataHandler = new WifiDataHandler();

    protected WifiProvider() {
    }

    public static WifiProvider getInstance() {
        if (sInstance == null) {
            synchronized (WifiProvider.class) {
                if (sInstance == null) {
                    sInstance = new WifiProvider();
                }
            }
        }
        return sInstance;
    }

    @Override
    public synchronized int init(Context context) {
        mContext = context;
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mInnerHandler = new Handler(Looper.getMainLooper(), msg -> {
            // Only 1201 is handled here; returning false for any other message lets Handler fall
            // through to its own handleMessage.
            if (msg.what == 1201) {
                @SuppressWarnings("unchecked")
                List<ScanResult> results = (List<ScanResult>) msg.obj;
                // The timestamp is taken when the main looper handles the message, not when the
                // scan finished.
                dataHandler.handleWifiData(System.currentTimeMillis(), results, mOuterHandlers);
                return true;
            }
            return false;
        });
        return 0;
    }

    /** The user came back from the location settings with location on: the check passes. */
    static void onSettingsEnabled(WifiProvider provider) {
        // The result listener is removed first, then success is delivered once and errorMonitor is
        // cleared so no later call repeats it.
        if (provider.mProviderManager != null) {
            provider.mProviderManager.removeActivityResultListener(provider.resultListener);
        }
        SensorCheckListener listener = provider.errorMonitor;
        if (listener != null) {
            provider.errorMonitor = null;
            listener.onCheckResult(0, "");
        }
    }

    /** Same access points with the same levels as the results last sent. */
    boolean isSameResults(List<ScanResult> results) {
        List<ScanResult> last = scanResults;
        // A null on either side or a size change counts as different. Because start resets
        // scanResults to null, the first results after a start are never dropped.
        if (last == null || results == null || last.size() != results.size()) {
            return false;
        }
        for (int i = 0; i < results.size(); i++) {
            ScanResult a = last.get(i);
            ScanResult b = results.get(i);
            // Compared position by position: the same access points in a different order, or a
            // null BSSID in the last results, count as changed.
            if (a.level != b.level || a.BSSID == null || !a.BSSID.equals(b.BSSID)) {
                return false;
            }
        }
        return true;
    }

    boolean isGpsEnabled() {
        // With no context this is false; either the GPS or the network location provider being on
        // is enough.
        LocationManager manager = mContext == null ? null : (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    @Override
    public int start() {
        // Repeated start and start before init both return 0 without doing anything.
        if (running || wifiManager == null) {
            return 0;
        }
        running = true;
        scanState = 0;
        scanResults = null;
        mContext.getApplicationContext().registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // During a sensor log replay no scan is started, but the receiver is still registered.
        if (!IndoorMapConfig.getInstance().replaySensorLog) {
            wifiManager.startScan();
        }
        return 0;
    }

    @Override
    public boolean stop() {
        // Set before the running check, so scanState reads 1 after any stop call, even one made
        // without a start.
        scanState = 1;
        if (!running) {
            return true;
        }
        running = false;
        try {
            mContext.getApplicationContext().unregisterReceiver(scanReceiver);
        } catch (IllegalArgumentException e) {
            // Thrown when the receiver is not registered; it is logged and stop still returns
            // true.
            hglog.d(e);
        }
        return true;
    }

    @Override
    public boolean needCheckSensors() {
        return true;
    }

    @Override
    public void checkSensors(SensorCheckListener listener) {
        errorMonitor = listener;
        if (isGpsEnabled()) {
            // errorMonitor is cleared before the listener is called, so this check delivers only
            // one result.
            errorMonitor = null;
            listener.onCheckResult(0, "");
            return;
        }
        // The dialog needs an Activity, and the settings result needs the manager; without either,
        // the check fails with GPS_DISABLED_ERROR.
        if (!(mContext instanceof Activity) || mProviderManager == null) {
            errorMonitor = null;
            listener.onCheckResult(GPS_DISABLED_ERROR, "");
            return;
        }
        Activity activity = (Activity) mContext;
        // Added before the dialog shows, so the result from the location settings reaches
        // resultListener.
        mProviderManager.addActivityResultListener(resultListener);
        new AlertDialog.Builder(activity)
                .setMessage("Turn on location to scan Wi-Fi for indoor positioning.")
                .setPositiveButton("Settings", new SettingsDialogClickListener(this, activity))
                .setNegativeButton("Cancel", (dialog, which) -> {
                    // Cancel button: stops waiting for the settings result and reports
                    // GPS_DISABLED_ERROR.
                    mProviderManager.removeActivityResultListener(resultListener);
                    listener.onCheckResult(GPS_DISABLED_ERROR, "");
                })
                .setOnCancelListener(dialog -> {
                    // The dialog was dismissed without a button (back key or touch outside it);
                    // the check fails the same way.
                    mProviderManager.removeActivityResultListener(resultListener);
                    errorMonitor = null;
                    listener.onCheckResult(GPS_DISABLED_ERROR, "");
                })
                .show();
    }
}
