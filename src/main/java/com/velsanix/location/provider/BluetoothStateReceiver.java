/*
 * Watches Bluetooth adapter state broadcasts while the provider is started and has outer handlers.
 * A switch to off reports error 504 to those handlers, and a switch to on restarts scanning.
 */
package com.velsanix.location.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velsanix.location.util.ErrorReporter;
import com.velsanix.location.util.Logger;
import com.branoro.agent.trace.core.AppMethodBeat;

class BluetoothStateReceiver extends BroadcastReceiver {


    final SensorProvider provider;

    BluetoothStateReceiver(SensorProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppMethodBeat.i(22557);
        String action = intent.getAction();
        // Broadcasts that arrive before start, or when no outer handlers exist, are dropped
        // without updating mBluetoothState.
        if (provider.mStarted && !provider.mOuterHandlers.isEmpty()) {
            if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                int i = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                // 10 = STATE_OFF, 12 = STATE_ON
                if ((i == 10 || i == 12) && i != provider.mBluetoothState) {
                    if (i == 10) {
                        Logger.log("BLE closed, no ble LeScanCallback recived");
                        ErrorReporter.report(provider.mOuterHandlers, 504);
                    } else if (i == 12) {
                        Logger.log("BLE opend, we should restart LeScanCallback");
                        provider.restartScan();
                    }
                    provider.mBluetoothState = i;
                }
            }
        }
        AppMethodBeat.o(22557);
    }
}
