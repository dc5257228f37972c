/*
 * Forwards screen-on and screen-off broadcasts to DXBLEProviderService.onScreenChanged. Both
 * actions make the same call, and the action itself is not passed on.
 */
package com.velsanix.location.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

class ScreenStateReceiver extends BroadcastReceiver {
   final DXBLEProviderService service;

   ScreenStateReceiver(DXBLEProviderService service) {
      super();
      this.service = service;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      AppMethodBeat.i(23206);
      String action = intent.getAction();
      hglog.d(action);
      if (action.equals("android.intent.action.SCREEN_ON")) {
         DXBLEProviderService.onScreenChanged(this.service);
      } else if (action.equals("android.intent.action.SCREEN_OFF")) {
         DXBLEProviderService.onScreenChanged(this.service);
      } else {
         // USER_PRESENT and every other action lead to no call on the service.
         action.equals("android.intent.action.USER_PRESENT");
      }

      AppMethodBeat.o(23206);
   }
}
