/*
 * Bridges JavaScript calls to Bluetooth discovery and adapter-state queries. The "scanBLEDevices"
 * action runs on the UI thread: it installs a listener on a shared BTDeviceFinder, prepares the
 * adapter, and starts searching only once location permission is granted. Each found device is
 * cached in scanDevices, where getDeviceByMac can later look it up, and is streamed as JSON to the
 * saved scan callback. stopScan clears that callback and cancels the search, so devices found
 * afterwards are still cached but no longer reported.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.drarezo.log.MLog;
import com.branoro.connect.R;
import com.branoro.web.bluetooth.BTDeviceFinder;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothAdapterPlugin extends PermissionPlugin{
    private BTDeviceFinder mBtDevFinder ;

    private List<BluetoothDevice> scanDevices = new ArrayList<>();
    
    private BTDeviceFinder.OnDeviceFoundListener mBtDevFoundListener = null;
    
    private CallbackContext scanCallbackContext;

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        switch (action) {
            case "scanBLEDevices":
                cordova.getActivity().runOnUiThread(()->{
                    // Emptied on every new scan, so getDeviceByMac only sees devices from the
                    // latest scan.
                    scanDevices.clear();
                    // Replaces any earlier scan's callback, so only the latest caller receives
                    // results.
                    scanCallbackContext = callbackContext;

                    // Each found device is cached and reported to the scan callback, which stays open
                    mBtDevFoundListener = device -> {
                        scanDevices.add(device);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("mac",device.getAddress());
                            ParcelUuid[] uuids = device.getUuids();
                            // Stays null when the device has no cached UUIDs; Android's
                            // JSONObject.put then leaves the "uuid" key out.
                            JSONArray uuidArray = null;
                            if (uuids != null) {
                                uuidArray = new JSONArray();
                                for (ParcelUuid uuid : uuids) {
                                    uuidArray.put(uuid.toString());
                                }
                            }
                            jsonObject.put("uuid",uuidArray);
                            jsonObject.put("name",device.getName());
                            // Shifts Android's bond constants (10 none, 11 bonding, 12 bonded) to
                            // 0, 1, 2; for example, a bonded device gives 12 - 10 = 2.
                            jsonObject.put("state",device.getBondState() - 10);
                            MLog.i("find one bl device:" + new Gson().toJson(jsonObject));
                            // Null after stopScan, so later devices are cached but not sent.
                            if(scanCallbackContext != null){
                                PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonObject);
                                // Keeps the JavaScript callback open so that each later device can
                                // be sent to it as another result.
                                pluginResult.setKeepCallback(true);
                                scanCallbackContext.sendPluginResult(pluginResult);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    };
                    // Created lazily on the first scan and reused by later scans and by stopScan.
                    if(mBtDevFinder==null){
                        mBtDevFinder = BTDeviceFinder.getFinder(cordova.getActivity());
                    }
                    mBtDevFinder.setClientListener(mBtDevFoundListener);
                    mBtDevFinder.checkBTAdapter();
                    mBtDevFinder.openBTAdapter();
                    // If permission is denied, no search starts and the scan callback never
                    // receives a result.
                    requestPermissions( new Pair<>(cordova.getActivity().getResources().getString(R.string.location_permission_title),
                            cordova.getActivity().getResources().getString(R.string.location_permission_for_blue)),
                            Manifest.permission.ACCESS_FINE_LOCATION).subscribe(aBoolean -> {
                        if(aBoolean){
                            mBtDevFinder.searchtBTDevice();
                        }
                    });

                });
                return true;
            case "stopScan":
                stopScan();
                callbackContext.success();
                return true;
            case "getBlueToothState":
                // Returns null on hardware without Bluetooth, which maps to the unsupported state.
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                if (bluetoothAdapter == null) {
                    callbackContext.success("BlueToothStateUnsupported");
                } else if (!bluetoothAdapter.isEnabled()) {
                    callbackContext.success("BlueToothStatePoweredOff");
                } else {
                    callbackContext.success("BlueToothStatePoweredOn");
                }
                return true;
                // Actions not handled here fall through to PermissionPlugin.
                default: return super.execute(action, args, callbackContext);

        }
    }

    /**
     * Linear search of the last scan's cache; returns null when nothing matches or no scan has
     * run.
     */
    public BluetoothDevice getDeviceByMac(@NonNull String mac){
        for (BluetoothDevice bluetoothDevice:scanDevices) {
            if(bluetoothDevice == null){
                continue;
            }
            if(mac.equals(bluetoothDevice.getAddress())){
                return bluetoothDevice;
            }
        }
        return null;
    }

    protected void stopScan() {

        // Before any scan there is nothing to cancel, yet the "stopScan" action still reports
        // success.
        if (mBtDevFinder != null) {
            // 停止搜索
            scanCallbackContext = null;
            mBtDevFinder.cancleSearchDev();
        }
    }
}
