/*
 * Handles a dialog button click by reporting the GPS disabled error code with an empty message
 * through the provider's callback. Any exception from the callback is printed and swallowed.
 */
package com.velsanix.location.provider;

import android.content.DialogInterface;

import com.branoro.agent.trace.core.AppMethodBeat;

class ProviderDialogClickListener implements DialogInterface.OnClickListener {

    final GpsProvider provider;

    ProviderDialogClickListener(GpsProvider gpsProvider) {
        provider = gpsProvider;
    }

    public void onClick(DialogInterface dialogInterface, int n) {
        AppMethodBeat.i(24969);
        try {
            provider.callback.onCheckResult(GpsProvider.disabledErrorCode, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(24969);
    }
}
