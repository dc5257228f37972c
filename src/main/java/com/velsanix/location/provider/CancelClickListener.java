/*
 * On a dialog click, reports the provider's error message through its check manager. Any exception
 * from that report is printed and swallowed, so the click handler itself never throws.
 */
package com.velsanix.location.provider;

import android.content.DialogInterface;

import com.branoro.agent.trace.core.AppMethodBeat;

class CancelClickListener implements DialogInterface.OnClickListener {
   final BleProvider provider;

   CancelClickListener(BleProvider provider) {
      this.provider = provider;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      AppMethodBeat.i(22968);

      try {
         this.provider.checkManager.onCheckResult(BleProvider.ERROR_MESSAGE, "");
      } catch (Exception e) {
         e.printStackTrace();
      }

      AppMethodBeat.o(22968);
   }
}
