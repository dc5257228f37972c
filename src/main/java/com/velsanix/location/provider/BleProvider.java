/*
 * Singleton BLE source. init must run before start, because start does nothing while mContext is
 * null. init installs a scan callback that passes each advertisement to onBleScan, which queues it
 * in pending under a lock. start registers the Bluetooth state receiver, launches
 * DXBLEProviderService and arms flushTask; flushTask drains pending into one 1202 message per
 * second. stop undoes these steps in reverse. checkSensors reports 0 when the adapter is on;
 * otherwise it asks the user through a dialog or fails with ERROR_MESSAGE.
 */
package com.velsanix.location.provider;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dradebex.hgutils.hglog;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.location.entity.BleScanRecord;
import com.velsanix.location.entity.WifiAp;
import com.velsanix.location.util.ErrorReporter;
import com.velsanix.location.util.ScanRecordUtil;

import java.util.ArrayList;

/**
 * The BLE beacon source ("provider_ble"). Scanning runs in DXBLEProviderService (a foreground
 * service), which hands each advertisement to leScanCallback; the beacons heard are sent to the
 * handlers once a second as message 1202 with a BleScanRecord. When Bluetooth goes off the
 * handlers get 504, and the scan restarts when it comes back on.
 */
public class BleProvider extends LocationProvider2 {
    public static final String ACTION_REQUEST_ENABLE = BluetoothAdapter.ACTION_REQUEST_ENABLE;
    public static final int REQUEST_ENABLE_BLUETOOTH = 0x1B1E;
    /** Check result when Bluetooth stays off. */
    public static final int ERROR_MESSAGE = 9;
    /**
     * Milliseconds between batches, and the delay before the first batch after start.
     */
    static final long FLUSH_INTERVAL = 1000;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * provider.
     */
    private static volatile BleProvider sInstance;

    public BluetoothAdapter.LeScanCallback leScanCallback;
    boolean started = false;
    int lastBluetoothState = Integer.MIN_VALUE;
    SensorCheckListener checkManager;
    final SensorCheckManager.ActivityResultListener locationListener = new ActivityResultHandler3(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothStateReceiver2 stateReceiver = new BluetoothStateReceiver2(this);
    private final ArrayList<WifiAp> pending = new ArrayList<>();
    /**
     * The task reposts itself only while started is true, so it ends on its next run once stop
     * clears the flag, even if stop ran while a run was already queued.
     */
    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            flush();
            if (started) {
                handler.postDelayed(this, FLUSH_INTERVAL);
            }
        }
    };

    protected BleProvider() {
    }

    /**
     * A beacon's MAC in the one form records keep: upper case, the bytes joined by dashes
     * ("aa:bb:cc:dd:ee:ff" gives "AA-BB-CC-DD-EE-FF"). Null stays null.
     */
    public static String normalize(String mac) {
        if (mac == null) {
            return null;
        }
        // Example: " 0a_1b " is trimmed to "0a_1b", upper-cased to "0A_1B" and becomes "0A-1B".
        return mac.trim().toUpperCase().replace(':', '-').replace('_', '-');
    }

    public static BleProvider getInstance() {
        if (sInstance == null) {
            synchronized (BleProvider.class) {
                if (sInstance == null) {
                    sInstance = new BleProvider();
                }
            }
        }
        return sInstance;
    }

    @Override
    public synchronized int init(Context context) {
        mContext = context;
        leScanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                // The device argument is ignored; the string ScanRecordUtil makes from the raw
                // scan record is passed as the mac, stamped with the arrival time.
                onBleScan(System.currentTimeMillis(), rssi, ScanRecordUtil.toRecordString(scanRecord));
            }
        };
        return 0;
    }

    /** One beacon heard (also from a replayed log); sent with the next batch. */
    public void onBleScan(long time, int rssi, String mac) {
        // pending is filled on the scan callback's thread and drained by flush on the main looper,
        // so both sides lock it.
        synchronized (pending) {
            pending.add(new WifiAp(mac, rssi));
        }
    }

    void flush() {
        ArrayList<WifiAp> batch;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            // Copying and clearing under one lock means a beacon added during the flush lands in
            // the next batch instead of being lost; the message itself is sent outside the lock.
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        ErrorReporter.sendMessage(mOuterHandlers, 1202, new BleScanRecord(System.currentTimeMillis(), BleScanRecord.STATUS_ACTIVE, batch));
    }

    @Override
    public int start() {
        // A second start is a no-op, and so is a start before init; both return 0.
        if (started || mContext == null) {
            return 0;
        }
        started = true;
        running = true;
        // The receiver is registered on the application context, and stop unregisters it from that
        // same context.
        mContext.getApplicationContext().registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        startService();
        handler.postDelayed(flushTask, FLUSH_INTERVAL);
        return 0;
    }

    @Override
    public boolean stop() {
        if (!started) {
            return true;
        }
        started = false;
        running = false;
        // Beacons still in pending are not cleared; they go out with the first batch after the
        // next start.
        handler.removeCallbacks(flushTask);
        try {
            mContext.getApplicationContext().unregisterReceiver(stateReceiver);
        } catch (IllegalArgumentException e) {
            hglog.d(e);
        }
        stopLeScan(this);
        return true;
    }

    private void startService() {
        Intent intent = new Intent(mContext, DXBLEProviderService.class);
        // A foreground service is started only on Android O and later when notifications are
        // enabled in DXLocationConfig; in every other case a plain service is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && DXLocationConfig.getInstance().mShowNotification) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }

    /** Bluetooth came back on: the scan restarts shortly. */
    void restartLeScan() {
        // Posted to the main-looper handler with a 500 ms delay.
        handler.postDelayed(new RestartScanTask(this), 500);
    }

    static void handleRestart(BleProvider provider) {
        // Ignored once stopped; otherwise the service is stopped and started again.
        if (provider.started) {
            stopLeScan(provider);
            provider.startService();
        }
    }

    static boolean isBluetoothReady(BleProvider provider) {
        BluetoothManager manager = (BluetoothManager) provider.mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing manager or adapter (no Bluetooth hardware) counts as not ready.
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    static void stopLeScan(BleProvider provider) {
        provider.mContext.stopService(new Intent(provider.mContext, DXBLEProviderService.class));
    }

    @Override
    public boolean needCheckSensors() {
        return true;
    }

    /** Bluetooth must be on; if it is not, the user is asked to turn it on. */
    @Override
    public void checkSensors(SensorCheckListener listener) {
        checkManager = listener;
        // Bluetooth already on: the check answers 0 immediately and no dialog is shown.
        if (isBluetoothReady(this)) {
            listener.onCheckResult(0, "");
            return;
        }
        // The dialog needs an Activity context, and the manager is needed to route the activity
        // result back; without either the check fails with ERROR_MESSAGE.
        if (!(mContext instanceof Activity) || mProviderManager == null) {
            listener.onCheckResult(ERROR_MESSAGE, "");
            return;
        }
        Activity activity = (Activity) mContext;
        // The result listener is registered before the dialog appears, so the answer from the
        // settings screen can reach it.
        mProviderManager.addActivityResultListener(locationListener);
        // Both Cancel and dismissing the dialog report ERROR_MESSAGE to the same listener.
        new AlertDialog.Builder(activity)
                .setMessage("Turn on Bluetooth to locate indoors.")
                .setPositiveButton("Settings", new SettingsClickListener(this, activity))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCheckResult(ERROR_MESSAGE, ""))
                .setOnCancelListener(dialog -> listener.onCheckResult(ERROR_MESSAGE, ""))
                .show();
    }
}
