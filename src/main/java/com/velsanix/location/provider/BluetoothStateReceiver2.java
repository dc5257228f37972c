/*
 * Watches adapter state broadcasts for a running BleProvider and acts only on real on/off
 * transitions. Turning on restarts the LE scan, and turning off reports error 504 to the
 * provider's outer handlers. lastBluetoothState holds the last handled state so that a repeated
 * broadcast is ignored.
 */
package com.velsanix.location.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velsanix.location.util.ErrorReporter;
import com.velsanix.location.util.Logger;
import com.branoro.agent.trace.core.AppMethodBeat;

class BluetoothStateReceiver2 extends BroadcastReceiver {
   final BleProvider provider;

   BluetoothStateReceiver2(BleProvider provider) {
      super();
      this.provider = provider;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      AppMethodBeat.i(22873);
      String action = intent.getAction();
      int state;
      // Nothing happens unless the provider is started and has at least one outer handler.
      if (this.provider.started && !this.provider.mOuterHandlers.isEmpty() && action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
         // The Integer.MIN_VALUE default puts a missing extra outside both handled states.
         state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
         // 10 = STATE_OFF, 12 = STATE_ON
         if (state == 10 || state == 12) {
            if (state != this.provider.lastBluetoothState) {
               if (state != 10) {
                  if (state == 12) {
                     Logger.log("BLE opend, we should restart LeScanCallback");
                     this.provider.restartLeScan();
                  }
               } else {
                  Logger.log("BLE closed, no ble LeScanCallback recived");
                  ErrorReporter.report(this.provider.mOuterHandlers, 504);
               }

               // Only 10 or 12 are stored, so a broadcast of 12 followed by another 12 restarts
               // the scan once.
               this.provider.lastBluetoothState = state;
            }
         }
      }

      AppMethodBeat.o(22873);
   }
}
