/*
 * Runnable that AdapterStateReceiver posts after the adapter turns off. It turns the default
 * Bluetooth adapter back on when the service's context holds BLUETOOTH_CONNECT.
 */
package com.velsanix.location.provider;

import android.bluetooth.BluetoothAdapter;

import androidx.core.content.ContextCompat;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

class EnableBluetoothTask implements Runnable {
   final AdapterStateReceiver receiver;

   EnableBluetoothTask(AdapterStateReceiver receiver) {
      this.receiver = receiver;
   }

   @Override
   public void run() {
      AppMethodBeat.i(23277);
      hglog.d("bluetooth adapter try to enable");
      // A non-zero result means the permission is not granted, so the adapter is left as it is.
      if (ContextCompat.checkSelfPermission(this.receiver.service.getApplicationContext(), "android.permission.BLUETOOTH_CONNECT") != 0) {
         AppMethodBeat.o(23277);
      } else {
         hglog.d("BluetoothAdapter.getDefaultAdapter().enable()");
         BluetoothAdapter.getDefaultAdapter().enable();
         AppMethodBeat.o(23277);
      }
   }
}
