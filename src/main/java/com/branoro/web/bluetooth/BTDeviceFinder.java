/*
 * Wraps the default Bluetooth adapter for scanning. A caller gets the single finder, sets a
 * listener, may switch the adapter on, and then starts discovery. Each ACTION_FOUND broadcast that
 * the registered receiver gets is handed to the listener with its device. The first search
 * registers the receiver on the application context, and cancleSearchDev unregisters it;
 * receiverRegistered keeps the two in step so neither runs twice. Each adapter method first checks
 * for a null adapter, which means the device has no Bluetooth.
 */
package com.branoro.web.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.drarezo.log.MLog;

/**
 * Finds Bluetooth devices nearby through the default adapter's discovery and tells a listener of
 * each one found. One finder per process.
 */
@SuppressLint("MissingPermission")
public class BTDeviceFinder {
    /**
     * Created on the first getFinder call; the context passed to any later call is ignored.
     */
    private static BTDeviceFinder finder;

    private final Context context;
    private final BluetoothAdapter adapter;
    /**
     * Replaced, not added to: only the last listener set is told of found devices.
     */
    private OnDeviceFoundListener listener;
    private boolean receiverRegistered;

    public interface OnDeviceFoundListener {
        void onDeviceFound(BluetoothDevice device);
    }

    /**
     * Runs on each broadcast; while no listener is set, found devices are dropped rather than kept
     * for later.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null && listener != null) {
                    listener.onDeviceFound(device);
                }
            }
        }
    };

    private BTDeviceFinder(Context context) {
        // The application context, so the singleton holds no activity; registerReceiver and
        // unregisterReceiver both go through this same context.
        this.context = context.getApplicationContext();
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public static synchronized BTDeviceFinder getFinder(Context context) {
        if (finder == null) {
            finder = new BTDeviceFinder(context);
        }
        return finder;
    }

    public void setClientListener(OnDeviceFoundListener listener) {
        this.listener = listener;
    }

    /** Whether the device has a Bluetooth adapter. */
    public boolean checkBTAdapter() {
        if (adapter == null) {
            MLog.w("this device has no bluetooth adapter");
            return false;
        }
        return true;
    }

    /** Switches Bluetooth on when it is off. */
    public void openBTAdapter() {
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
    }

    /** Starts a discovery; found devices go to the listener. */
    public void searchtBTDevice() {
        if (adapter == null) {
            return;
        }
        // The flag stops a second search from registering the same receiver again.
        if (!receiverRegistered) {
            context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            receiverRegistered = true;
        }
        // A discovery already running is cancelled first, so startDiscovery begins a fresh scan.
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        adapter.startDiscovery();
    }

    public void cancleSearchDev() {
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        // Only unregisters what searchtBTDevice registered, so calling this without a search in
        // between does nothing more.
        if (receiverRegistered) {
            context.unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }
}
