/*
 * Reacts to the result of the enable-Bluetooth activity request: for the provider's request code
 * it starts the provider once Bluetooth is enabled, or reports the disabled error code with an
 * empty message through the provider's callback.
 */
package com.velsanix.location.provider;

import android.content.Intent;

import com.branoro.agent.trace.core.AppMethodBeat;

class ActivityResultHandler2 implements SensorCheckManager.ActivityResultListener {

    final SensorProvider provider;

    ActivityResultHandler2(SensorProvider sensorProvider) {
        provider = sensorProvider;
    }

    @Override
    public boolean onActivityResult(int n, int n2, Intent intent) {
        AppMethodBeat.i(22605);
        if (n == SensorProvider.requestCodeEnableBle) {
            // The result code n2 and the intent are never read, so isBleEnabled alone decides the
            // outcome.
            if (SensorProvider.isBleEnabled(provider)) {
                SensorProvider.onBleEnabled(provider);
                SensorProvider sensorProvider = provider;
                sensorProvider.mProviderManager.startProvider(sensorProvider.mConfig);
            } else {
                provider.callback.onCheckResult(SensorProvider.bleDisabledErrorCode, "");
            }
            AppMethodBeat.o(22605);
            // Returning true claims this request code; any other code returns false and is left
            // unhandled.
            return true;
        }
        AppMethodBeat.o(22605);
        return false;
    }
}
