/*
 * On a dialog click, starts an activity for BleProvider.ACTION_REQUEST_ENABLE from the given
 * activity. It uses BleProvider.REQUEST_ENABLE_BLUETOOTH as the request code, the same code
 * ActivityResultHandler3 matches when the result comes back.
 */
package com.velsanix.location.provider;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.branoro.agent.trace.core.AppMethodBeat;

class SettingsClickListener implements DialogInterface.OnClickListener {
   final Activity activity;
   final BleProvider provider;

   SettingsClickListener(BleProvider provider, Activity activity) {
      this.provider = provider;
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      AppMethodBeat.i(22894);
      Intent intent = new Intent(BleProvider.ACTION_REQUEST_ENABLE);
      this.activity.startActivityForResult(intent, BleProvider.REQUEST_ENABLE_BLUETOOTH);
      AppMethodBeat.o(22894);
   }
}
