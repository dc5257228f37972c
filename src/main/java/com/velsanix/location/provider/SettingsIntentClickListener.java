/*
 * Handles a dialog button click by starting the provider's enable-Bluetooth intent action from the
 * given activity for a result.
 */
package com.velsanix.location.provider;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.branoro.agent.trace.core.AppMethodBeat;

class SettingsIntentClickListener implements DialogInterface.OnClickListener {

    final Activity activity;
    final SensorProvider provider;

    SettingsIntentClickListener(SensorProvider sensorProvider, Activity activity) {
        provider = sensorProvider;
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int n) {
        AppMethodBeat.i(22611);
        Intent intent = new Intent(SensorProvider.enableBleAction);
        // The request code must match the one ActivityResultHandler2 checks. The outcome arrives
        // later through onActivityResult, not in this click handler.
        activity.startActivityForResult(intent, SensorProvider.requestCodeEnableBle);
        AppMethodBeat.o(22611);
    }
}
