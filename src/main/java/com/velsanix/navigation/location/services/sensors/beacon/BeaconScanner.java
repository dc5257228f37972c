/*
 * Funnels raw LE scan results onto one background thread where each is turned into a
 * signal-strength record. dispatchScanResult, called from leScanCallback or from
 * BeaconScanService's callback, first makes sure the worker thread exists. It then packs name,
 * address, type, RSSI and record bytes into a Bundle and posts it to the static handler. On that
 * thread the handler passes RSSI and bytes to BeaconParser.parseRecord, which notifies the
 * location listener, and stores the result in BeaconManager.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.velsanix.location.api.DXBeaconDevice;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.location.util.ScanRecordUtil;
import com.branoro.agent.trace.core.AppMethodBeat;

@SuppressLint("NewApi")
public class BeaconScanner {
    public static final String TAG = "BeaconScanner";
    /**
     * Assigned on the worker thread, not by the caller of startHandlerThread, so it stays null
     * until that thread has built it.
     */
    static Handler handler;
    /**
     * Set once the worker thread is started and never cleared, so startHandlerThread starts at
     * most one thread.
     */
    static boolean scanning = false;

    static {
        AppMethodBeat.i(28094);
        AppMethodBeat.o(28094);
    }

    private static BeaconScanner instance = null;

    /**
     * Entry for the older BluetoothAdapter scan API; it feeds the same dispatch path as
     * BeaconScanService.
     */
    public static BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            AppMethodBeat.i(28059);
            BeaconScanner.dispatchScanResult(device, rssi, scanRecord);
            AppMethodBeat.o(28059);
        }
    };


    public static synchronized void startHandlerThread() {
        AppMethodBeat.i(28092);
        if (true == scanning) {
            AppMethodBeat.o(28092);
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                AppMethodBeat.i(28033);
                // The thread prepares its own Looper and then blocks in Looper.loop, so it stays
                // alive and handles messages one at a time, in the order they were sent.
                if (handler == null) {
                    Looper.prepare();
                    handler = new Handler(Looper.myLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            AppMethodBeat.i(27961);
                            super.handleMessage(msg);
                            if (msg.what == 0) {
                                Bundle bundle = msg.getData();
                                String beaconName = bundle.getString("beacon_name");
                                String beaconMac = bundle.getString("beacon_mac");
                                int beaconType = bundle.getInt("type");
                                int rssi = bundle.getInt("rssi");
                                byte[] BeaconScanRecord = bundle.getByteArray("beacon_req");
                                // The parser gets no device, only the RSSI and record bytes from
                                // the bundle.
                                BeaconMacRssRecord record = BeaconParser.parseRecord(null, rssi, BeaconScanRecord, true);
                                BeaconManager.getInstance().addRecord(record);
                            }
                            AppMethodBeat.o(27961);
                        }
                    };
                    Looper.loop();
                }
                AppMethodBeat.o(28033);
            }
        });
        thread.start();
        scanning = true;
        AppMethodBeat.o(28092);
    }

    /**
     * Creates the single instance lazily on first call.
     */
    public static BeaconScanner getInstance() {
        AppMethodBeat.i(28091);
        if (instance == null) {
            instance = new BeaconScanner();
        }
        BeaconScanner beaconScanner = BeaconScanner.instance;
        AppMethodBeat.o(28091);
        return beaconScanner;
    }

    public static void dispatchScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        AppMethodBeat.i(28093);
        // On the first result the worker has only just been started and handler may still be null,
        // in which case that result is not posted.
        startHandlerThread();
        if (handler != null) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("beacon_name", device.getName());
            bundle.putString("beacon_mac", device.getAddress());
            bundle.putInt("beacon_type", device.getType());
            bundle.putInt("rssi", rssi);
            bundle.putByteArray("beacon_req", scanRecord);
            msg.what = 0;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
        AppMethodBeat.o(28093);
    }

    /**
     * 解析Beacon设备数据，生成信号强度记录并通知定位监听
     */
    public static class BeaconParser {
        /**
         * Uses the string ScanRecordUtil makes from the record bytes as the key for both the
         * returned record and the DXBeaconDevice, calls the listener synchronously on the calling
         * thread, and logs major, minor and RSSI when mShowLog is set.
         */
        public static BeaconMacRssRecord parseRecord(BluetoothDevice device, int rssi, byte[] scanRecord, boolean atomicDistance) {
            AppMethodBeat.i(28060);
            String mac = ScanRecordUtil.toRecordString(scanRecord);
            BeaconMacRssRecord record = new BeaconMacRssRecord(mac, rssi);
            DXBeaconDevice beaconData = new DXBeaconDevice(mac, rssi);
            DXIntegratedLocationManager.getInstance().mLocationListener.onBeaconDataUpdated(beaconData);
            if (DXLocationConfig.getInstance().mShowLog) {
                Log.d("onScanResult", beaconData.getMajor() + ";" + beaconData.getMinor() + ";" + rssi);
            }
            AppMethodBeat.o(28060);
            return record;
        }

    }
}
