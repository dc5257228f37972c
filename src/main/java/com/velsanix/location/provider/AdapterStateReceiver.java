/*
 * Reacts to Bluetooth adapter state broadcasts for DXBLEProviderService. When the adapter turns
 * on, the service is closed and then reopened. When it turns off, an EnableBluetoothTask is posted
 * to the service handler to switch it back on.
 */
package com.velsanix.location.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Objects;

class AdapterStateReceiver extends BroadcastReceiver {
   final DXBLEProviderService service;

   AdapterStateReceiver(DXBLEProviderService service) {
      super();
      this.service = service;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      AppMethodBeat.i(23287);
      hglog.d(intent);
      // Below KITKAT each broadcast is only logged.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
         String action = intent.getAction();
         Objects.requireNonNull(action);
         if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
            // A missing state extra reads as 0, which matches neither branch, so nothing happens.
            int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
            hglog.d(intent.getAction(), new Object[]{state});
            // 10 = STATE_OFF, 12 = STATE_ON
            if (state != 10) {
               if (state == 12) {
                  this.service.onClose();
                  this.service.onOpen();
               }
            } else {
               DXBLEProviderService service = this.service;
               // Posting with a 500 ms delay runs the enable attempt later on the service handler
               // instead of inside this broadcast callback.
               service.handler.postDelayed(new EnableBluetoothTask(this), 500L);
            }
         }
      }

      AppMethodBeat.o(23287);
   }
}
