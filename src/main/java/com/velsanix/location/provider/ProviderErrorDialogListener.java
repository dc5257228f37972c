/*
 * Handles a dialog button click by reporting the Bluetooth disabled error code with an empty
 * message through the sensor provider's callback. Any exception it throws is printed and
 * swallowed, not propagated.
 */
package com.velsanix.location.provider;

import android.content.DialogInterface;

import com.branoro.agent.trace.core.AppMethodBeat;

class ProviderErrorDialogListener implements DialogInterface.OnClickListener {

    final SensorProvider provider;

    ProviderErrorDialogListener(SensorProvider sensorProvider) {
        provider = sensorProvider;
    }

    public void onClick(DialogInterface dialogInterface, int n) {
        AppMethodBeat.i(22656);
        try {
            provider.callback.onCheckResult(SensorProvider.bleDisabledErrorCode, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(22656);
    }
}
