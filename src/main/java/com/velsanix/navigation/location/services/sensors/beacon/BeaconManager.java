/*
 * Gathers BLE beacon readings, averages them per MAC and passes on a batch at most about once per
 * reportIntervalMs. start clears the buffer, arms a watchdog and begins scanning. On API 25+ with
 * EnableBackgroundScan set it uses a foreground BeaconScanService; otherwise it starts a direct LE
 * scan. Readings handed to addRecord are merged by MAC, and once enough time has passed since the
 * last report the averaged batch goes to the listener or to LocalizationHandler. The watchdog
 * restarts the scan when no report has happened for scanTimeoutMs. initialize must run before
 * start, because start uses the context and adapter that initialize stores.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.dradebex.hgutils.hgconfig;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.navigation.location.services.Config;
import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;
import com.velsanix.navigation.location.services.sensors.common.ISensorManager;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.ECLAIR)
public class BeaconManager implements ISensorManager {

    private static final String TAG = "BeaconManager";
    /**
     * start and stop both use this with the EnableBackgroundScan config to choose between the scan
     * service and a direct LE scan. They take the same path only as long as that config does not
     * change between the two calls.
     */
    private static final int MIN_FOREGROUND_SERVICE_SDK = 25;

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static BeaconManager instance;

    /**
     * Time of the last report, 0 until the first one. addRecord's throttle and the watchdog both
     * use it, and the watchdog ignores the timeout while it is 0.
     */
    long lastReportTime;
    /**
     * A report goes out only when strictly more than this many milliseconds have passed since the
     * last one.
     */
    int reportIntervalMs;
    /**
     * How often the watchdog checks again while no timeout has occurred.
     */
    int checkIntervalMs;
    /**
     * Length of silence since the last report after which the watchdog restarts the scan.
     */
    int scanTimeoutMs;

    /**
     * One accumulator per MAC; start clears it and so does every drain.
     */
    private HashMap<String, BeaconMacRssRecord> recordsByMac;

    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Gets batches only when mEnableOutputBleInfo is set; while it is null, those drained batches
     * are dropped.
     */
    public IBeaconUpdateListener listener;

    /**
     * Set only when start takes the service path; stop passes it to stopService.
     */
    Intent scanServiceIntent;

    Handler handler;
    Runnable timeoutChecker;
    private BroadcastReceiver stateReceiver;

    public BeaconManager(){
        AppMethodBeat.i(27705);
        lastReportTime = 0;
        reportIntervalMs = 1000;
        checkIntervalMs = 3000;
        scanTimeoutMs = 20000;
        recordsByMac = new HashMap<>();
        context = null;
        bluetoothAdapter = null;
        listener = null;
        scanServiceIntent = null;
        // Created with no Looper argument, so it binds to the Looper of the thread that first
        // calls getInstance.
        handler = new Handler(){

        };
        timeoutChecker = new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(27585);
                long now = System.currentTimeMillis();
                // Example: with scanTimeoutMs 20000 and the last report at t, a check at t+21000
                // restarts the scan, while a check at t+15000 reschedules after checkIntervalMs.
                // After a restart it does not repost itself, because start posts it again.
                if(now - lastReportTime > scanTimeoutMs && 0 != lastReportTime){
                    lastReportTime = now;
                    restartScan();
                }else{
                    handler.postDelayed(this, checkIntervalMs);
                }
                AppMethodBeat.o(27585);
            }
        };
        // Registered on every start and unregistered on stop; it only reads the new adapter state.
        stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AppMethodBeat.i(27662);
                if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                }
                AppMethodBeat.o(27662);
            }
        };
        AppMethodBeat.o(27705);
    }

    public static BeaconManager getInstance(){
        AppMethodBeat.i(27707);
        if(null == instance){
            instance = new BeaconManager();
        }
        BeaconManager beaconManager = instance;
        AppMethodBeat.o(27707);
        return beaconManager;
    }

    private IntentFilter createStateFilter() {
        AppMethodBeat.i(27745);
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        AppMethodBeat.o(27745);
        return filter;
    }

    @Override
    public boolean isEnabled() {
        return Config.enableLogging;
    }

    @SuppressLint("NewApi")
    @Override
    public int initialize(Context context) {
        AppMethodBeat.i(27717);
        this.context = context;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        AppMethodBeat.o(27717);
        return 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public int start() {
        AppMethodBeat.i(27721);
        boolean result = false;
        try {
            recordsByMac.clear();
            // The first watchdog check runs after 200 ms; while lastReportTime is 0 it only keeps
            // rescheduling itself.
            this.handler.postDelayed(timeoutChecker, 200);
            context.registerReceiver(stateReceiver, createStateFilter());
            if (bluetoothAdapter.isEnabled()) {
                 if (Build.VERSION.SDK_INT >= MIN_FOREGROUND_SERVICE_SDK)
                {
                    // stop evaluates this same condition again to choose how to stop.
                    boolean enableBackgroundScan = hgconfig.getDefaultConfig().getConfig("EnableBackgroundScan", DXLocationConfig.getInstance().mEnableBackgroundScan);
                    if (enableBackgroundScan) {
                        scanServiceIntent = new Intent(context, BeaconScanService.class);
                        context.startForegroundService(scanServiceIntent);
                        AppMethodBeat.o(27721);
                        return 0;
                    }
                }
                result = bluetoothAdapter.startLeScan(BeaconScanner.leScanCallback);
            } else {
                AppMethodBeat.o(27721);
                return 2;
            }
        } catch (Exception e) {
            AppMethodBeat.o(27721);
            return 2;
        }
        if(result) {
            AppMethodBeat.o(27721);
            return 0;
        } else {
            AppMethodBeat.o(27721);
            return 1;
        }
    }

    @Override
    public int stop() {
        AppMethodBeat.i(27723);
        if (Build.VERSION.SDK_INT >= MIN_FOREGROUND_SERVICE_SDK
                && hgconfig.getDefaultConfig().getConfig("EnableBackgroundScan", DXLocationConfig.getInstance().mEnableBackgroundScan)) {
            if (null != scanServiceIntent) {
                context.stopService(scanServiceIntent);
            }
        } else {
            if (null != bluetoothAdapter) {
                bluetoothAdapter.stopLeScan(BeaconScanner.leScanCallback);
            }
        }
        // Removing the pending watchdog check means a stop followed by start leaves only one check
        // in flight.
        this.handler.removeCallbacks(timeoutChecker);
        if(null != stateReceiver){
            try {
                if (stateReceiver.isOrderedBroadcast()) {
                    stateReceiver.abortBroadcast();
                    context.unregisterReceiver(this.stateReceiver);
                } else {
                    context.unregisterReceiver(this.stateReceiver);
                }
            } catch (Exception e) {
            }
        }
        AppMethodBeat.o(27723);
        return 0;
    }

    // 停止并重新启动扫描，两者都成功时返回0
    public int restartScan() {
        AppMethodBeat.i(27725);
        int ret1 = stop();
        int ret2 = start();
        if(0 == ret1 && 0 == ret2){
            AppMethodBeat.o(27725);
            return 0;
        }
        AppMethodBeat.o(27725);
        return 1;
    }

    // BLE 扫描需要 API 18 及以上
    public boolean isBleSdkSupported(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * Turns each accumulator into an average, returns them and empties the map. The returned
     * objects are the same ones that were in the map. Example: readings -60, -70 and -80 give rssi
     * -210 with count 3, drained as rssi -70 with count 1. Integer division truncates toward zero,
     * so -205/3 gives -68.
     */
    public ArrayList<BeaconMacRssRecord> drainRecords(){
        AppMethodBeat.i(27742);
        ArrayList<BeaconMacRssRecord> results = new ArrayList<>();
        Iterator<String> iter = recordsByMac.keySet().iterator();
        while(iter.hasNext()){
            String mac = iter.next();
            BeaconMacRssRecord record = recordsByMac.get(mac);
            // Records with count 0 are skipped, which avoids dividing by zero.
            if(0 == record.count) continue;

            record.rssi = record.rssi / record.count;
            record.count = 1;
            results.add(record);
        }
        recordsByMac.clear();
        AppMethodBeat.o(27742);
        return results;
    }

    @Override
    public boolean isSupported(Context context) {
        AppMethodBeat.i(27712);
        if(!hasBleFeature(context)){
            Log.e(TAG, "No Bluetooch Device!");
            AppMethodBeat.o(27712);
            return false;
        }
        if(!isBleSdkSupported()){
            Log.e(TAG, "Cannot Support BLE 4.0!");
            AppMethodBeat.o(27712);
            return false;
        }
        if(DXLocationConfig.getInstance().mMapStrategy == 0 && !isBluetoothReady(context) && !isBluetoothOn(context)){
            Log.e(TAG, "Cannot Enable Bluetooth Service!");
            AppMethodBeat.o(27712);
            return false;
        }

        AppMethodBeat.o(27712);
        return true;
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public boolean isBluetoothOn(Context context){
        AppMethodBeat.i(27733);
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();

        if(adapter.getState() != BluetoothAdapter.STATE_ON){
            AppMethodBeat.o(27733);
            return false;
        }
        AppMethodBeat.o(27733);
        return true;
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public boolean isBluetoothReady(Context context){
        AppMethodBeat.i(27730);
        BluetoothManager bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        if(null == adapter){
            AppMethodBeat.o(27730);
            return false;
        }
        if(adapter.isEnabled()){
        } else{
            if(!hasBluetoothPermissions(context)){
                AppMethodBeat.o(27730);
                return false;
            }
            AppMethodBeat.o(27730);
            return false;
        }
        AppMethodBeat.o(27730);
        return true;
    }

    @SuppressLint("NewApi")
    public boolean hasBluetoothPermissions(Context context){
        AppMethodBeat.i(27728);
        PackageManager pm = context.getPackageManager();
        int perm1 = pm.checkPermission(android.Manifest.permission.BLUETOOTH, context.getPackageName());
        int perm2 = pm.checkPermission(android.Manifest.permission.BLUETOOTH_ADMIN, context.getPackageName());
        boolean hasPermissions = perm1 == PackageManager.PERMISSION_GRANTED && perm2 == PackageManager.PERMISSION_GRANTED;
        AppMethodBeat.o(27728);
        return hasPermissions;
    }

    @SuppressLint("NewApi")
    public boolean hasBleFeature(Context context){
        AppMethodBeat.i(27726);
        PackageManager manager = context.getPackageManager();
        boolean result = manager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        AppMethodBeat.o(27726);
        return result;
    }

    /**
     * Merges a reading into its MAC's accumulator. The first reading for a MAC is stored as the
     * passed object itself; later readings add their RSSI, raise count and take the newest
     * timestamp. The report check runs on every call, so a batch goes out with the first reading
     * that arrives more than reportIntervalMs after the last report, and that reading is included.
     */
    public void addRecord(BeaconMacRssRecord record) {
        AppMethodBeat.i(27736);
        String mac = record.mac;
        if(recordsByMac.containsKey(mac)) {
            BeaconMacRssRecord existed = recordsByMac.get(mac);
            existed.rssi += record.rssi;
            existed.timestamp = record.timestamp;
            existed.count += 1;
        } else {
            recordsByMac.put(mac, record);
        }

        long now = System.currentTimeMillis();
        // lastReportTime starts at 0, so the very first reading is reported on its own. Steady
        // reports also keep the watchdog from restarting the scan.
        if((now - lastReportTime) > reportIntervalMs){
            ArrayList<BeaconMacRssRecord> records = drainRecords();
            if (DXLocationConfig.getInstance().mEnableOutputBleInfo) {
                if (null != listener) {
                    listener.onBeaconUpdated(records);
                }
            } else {
                // This overload always passes 0 as the scan source.
                LocalizationHandler.putBeaconScanData(records, 0);
            }
            lastReportTime = now;
        }
        AppMethodBeat.o(27736);
    }

    /**
     * Same merge and report steps as addRecord(record), except that scanSource is passed to
     * LocalizationHandler instead of 0.
     */
    public void addRecord(BeaconMacRssRecord record, int scanSource) {
        AppMethodBeat.i(27739);
        String mac = record.mac;
        if(recordsByMac.containsKey(mac)) {
            BeaconMacRssRecord existed = recordsByMac.get(mac);
            existed.rssi += record.rssi;
            existed.timestamp = record.timestamp;
            existed.count += 1;
        } else {
            recordsByMac.put(mac, record);
        }

        long now = System.currentTimeMillis();
        if((now - lastReportTime) > reportIntervalMs){
            ArrayList<BeaconMacRssRecord> records = drainRecords();
            if (DXLocationConfig.getInstance().mEnableOutputBleInfo) {
                if (null != listener) {
                    listener.onBeaconUpdated(records);
                }
            } else {
                LocalizationHandler.putBeaconScanData(records, scanSource);
            }
            lastReportTime = now;
        }
        AppMethodBeat.o(27739);
    }

    @Override
    public String getName() {
        return TAG;
    }

}
