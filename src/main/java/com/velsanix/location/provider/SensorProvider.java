/*
 * Scans BLE advertisements through the default Bluetooth adapter and passes them on in batches.
 * The scan callback adds each advertisement, as hex text with its RSSI, to a pending list under a
 * lock. flushTask runs on the main looper, drains that list and reposts itself while mStarted
 * holds. stop removes the task, unregisters the state receiver and stops the scan. checkSensors is
 * separate from start: it succeeds at once when Bluetooth is on, fails at once without an Activity
 * or manager, and otherwise shows a dialog whose answer comes back through the listener objects.
 */
package com.velsanix.location.provider;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.dradebex.hgutils.hglog;
import com.velsanix.location.entity.BleScanRecord;
import com.velsanix.location.entity.WifiAp;
import com.velsanix.location.util.ErrorReporter;
import com.velsanix.location.util.ScanRecordUtil;

import java.util.ArrayList;

/**
 * The BLE source made by ProviderFactory.SensorProviderFactory: it scans with the system's
 * Bluetooth adapter itself (no foreground service) and sends the beacons heard to the handlers
 * once a second as message 1202 with a BleScanRecord. Before locating it checks that Bluetooth
 * is on and asks the user to turn it on; Bluetooth going off is reported as 504.
 */
public class SensorProvider extends LocationProvider2 {
    /**
     * The system intent action that asks the user to turn Bluetooth on, and the request code its
     * activity result comes back under.
     */
    public static final String enableBleAction = BluetoothAdapter.ACTION_REQUEST_ENABLE;
    public static final int requestCodeEnableBle = 0x1B1F;
    /** Check result when Bluetooth stays off. */
    public static final int bleDisabledErrorCode = 9;
    /**
     * Milliseconds between flushes, and also the delay before the first flush after start.
     */
    static final long FLUSH_INTERVAL = 1000;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile SensorProvider sInstance;

    /** The name the provider stands under in its SensorCheckManager. */
    String mConfig = "provider_ble";
    /**
     * Makes start and stop no-ops when repeated, and tells flushTask whether to post itself again.
     */
    boolean mStarted = false;
    int mBluetoothState = Integer.MIN_VALUE;
    /** The listener of the check in progress. */
    SensorCheckListener callback;
    final SensorCheckManager.ActivityResultListener resultListener = new ActivityResultHandler2(this);
    private final BluetoothStateReceiver stateReceiver = new BluetoothStateReceiver(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<WifiAp> pending = new ArrayList<>();
    /**
     * The adapter may call this off the main thread, so pending is only touched under its own
     * lock, which flush shares.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            synchronized (pending) {
                pending.add(new WifiAp(ScanRecordUtil.toRecordString(scanRecord), rssi));
            }
        }
    };
    /**
     * Flushes first and reposts only while started. After stop, flushTask is also removed from the
     * handler, so no further batch goes out.
     */
    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            flush();
            if (mStarted) {
                handler.postDelayed(this, FLUSH_INTERVAL);
            }
        }
    };

    protected SensorProvider() {
    }

    public static SensorProvider getInstance() {
        if (sInstance == null) {
            synchronized (SensorProvider.class) {
                if (sInstance == null) {
                    sInstance = new SensorProvider();
                }
            }
        }
        return sInstance;
    }

    static boolean isBleEnabled(SensorProvider provider) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Bluetooth was turned on from the request: the check ends with success shortly after. */
    static void onBleEnabled(SensorProvider provider) {
        if (provider.mProviderManager != null) {
            provider.mProviderManager.removeActivityResultListener(provider.resultListener);
        }
        // Posted on the main handler; stop only removes flushTask, so this finish still runs after
        // a stop.
        provider.handler.postDelayed(new ProviderFinishRunnable(provider), 500);
    }

    /** Ends the check in progress with success. */
    static void finish(SensorProvider provider) {
        SensorCheckListener listener = provider.callback;
        if (listener != null) {
            // The callback is cleared before the listener is called, so a second finish, or one
            // from inside the listener, delivers nothing: one result per check.
            provider.callback = null;
            listener.onCheckResult(0, "");
        }
    }

    void flush() {
        ArrayList<WifiAp> batch;
        // Copies and clears the list under the lock so the scan callback can keep adding while the
        // message is sent outside it. A second with no advertisements sends no 1202 at all.
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        ErrorReporter.sendMessage(mOuterHandlers, 1202, new BleScanRecord(System.currentTimeMillis(), BleScanRecord.STATUS_ACTIVE, batch));
    }

    @Override
    public int start() {
        // Without a context nothing starts, yet 0 is still returned.
        if (mStarted || mContext == null) {
            return 0;
        }
        mStarted = true;
        running = true;
        // Registered on the application context; stop unregisters on the same one.
        mContext.getApplicationContext().registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // Does nothing while Bluetooth is off; restartScan starts the scan once Bluetooth comes
        // back on.
        startScan();
        handler.postDelayed(flushTask, FLUSH_INTERVAL);
        return 0;
    }

    @Override
    public boolean stop() {
        if (!mStarted) {
            return true;
        }
        mStarted = false;
        running = false;
        handler.removeCallbacks(flushTask);
        try {
            mContext.getApplicationContext().unregisterReceiver(stateReceiver);
        } catch (IllegalArgumentException e) {
            hglog.d(e);
        }
        stopScan();
        return true;
    }

    /** Bluetooth came back on: the scan starts anew. */
    void restartScan() {
        // Stopping first keeps the same callback from being registered with the adapter twice.
        stopScan();
        startScan();
    }

    @SuppressWarnings("MissingPermission")
    private void startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return;
        }
        try {
            // If the scan permission is missing, the exception is only logged and the provider
            // stays started without scanning.
            adapter.startLeScan(leScanCallback);
        } catch (SecurityException e) {
            hglog.d(e);
        }
    }

    @SuppressWarnings("MissingPermission")
    private void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        try {
            adapter.stopLeScan(leScanCallback);
        } catch (SecurityException e) {
            hglog.d(e);
        }
    }

    @Override
    public boolean needCheckSensors() {
        return true;
    }

    /** Bluetooth must be on; if it is not, the user is asked to turn it on. */
    @Override
    public void checkSensors(SensorCheckListener listener) {
        // Stored before the check so that finish, here or later from the dialog path, can reach
        // it.
        callback = listener;
        if (isBleEnabled(this)) {
            finish(this);
            return;
        }
        // The dialog needs an Activity, and waiting for the settings result needs the manager;
        // without either, the check fails with bleDisabledErrorCode.
        if (!(mContext instanceof Activity) || mProviderManager == null) {
            callback = null;
            listener.onCheckResult(bleDisabledErrorCode, "");
            return;
        }
        Activity activity = (Activity) mContext;
        // Added before the dialog shows, so the activity result from the enable request reaches
        // resultListener.
        mProviderManager.addActivityResultListener(resultListener);
        new AlertDialog.Builder(activity)
                .setMessage("Turn on Bluetooth to locate indoors.")
                .setPositiveButton("Settings", new SettingsIntentClickListener(this, activity))
                .setNegativeButton("Cancel", new ProviderErrorDialogListener(this))
                .setOnCancelListener(dialog -> listener.onCheckResult(bleDisabledErrorCode, ""))
                .show();
    }
}
