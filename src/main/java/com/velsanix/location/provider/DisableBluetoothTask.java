package com.velsanix.location.provider;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

class DisableBluetoothTask implements Runnable {
   final DXBLEProviderService.BleScanCallback owner;

   DisableBluetoothTask(DXBLEProviderService.BleScanCallback owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      AppMethodBeat.i(23301);
      hglog.d("bluetooth adapter try to disable");
      // On Android 12 and above, without BLUETOOTH_CONNECT (a result other than 0, PERMISSION_GRANTED),
      // the task returns and the adapter is left as it is.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this.owner.service.getApplicationContext(), "android.permission.BLUETOOTH_CONNECT") != 0) {
         AppMethodBeat.o(23301);
      } else {
         hglog.d("BluetoothAdapter.getDefaultAdapter().disable()");
         // disable() only requests the change; the OFF state arrives later as a STATE_CHANGED
         // broadcast.
         BluetoothAdapter.getDefaultAdapter().disable();
         AppMethodBeat.o(23301);
      }
   }
}
