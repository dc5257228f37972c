/*
 * Handles the result of the Bluetooth-enable request for a BleProvider. When Bluetooth is ready,
 * it stops the LE scan and removes the provider's location listener from its manager. Otherwise it
 * reports the provider's error message as the check result.
 */
package com.velsanix.location.provider;

import android.content.Intent;

import com.branoro.agent.trace.core.AppMethodBeat;

class ActivityResultHandler3 implements SensorCheckManager.ActivityResultListener {
   final BleProvider provider;

   ActivityResultHandler3(BleProvider provider) {
      this.provider = provider;
   }

   @Override
   public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
      AppMethodBeat.i(22875);
      // Only this request code is handled and answered with true. Any other code returns false
      // with no side effects, and SensorCheckManager.dispatchActivityResult ignores the value
      // either way.
      if (requestCode == BleProvider.REQUEST_ENABLE_BLUETOOTH) {
         if (BleProvider.isBluetoothReady(this.provider)) {
            BleProvider.stopLeScan(this.provider);
            this.provider.mProviderManager.removeActivityResultListener(this.provider.locationListener);
         } else {
            this.provider.checkManager.onCheckResult(BleProvider.ERROR_MESSAGE, "");
         }

         AppMethodBeat.o(22875);
         return true;
      } else {
         AppMethodBeat.o(22875);
         return false;
      }
   }
}
