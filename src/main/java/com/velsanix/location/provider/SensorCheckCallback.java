/*
 * Continues one step of SensorCheckManager's sequential sensor check. A result of 0 removes the
 * checked sensor from the head of the shared pending list and checks the next one; any other
 * result ends the chain.
 */
package com.velsanix.location.provider;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

class SensorCheckCallback implements LocationProvider2.SensorCheckListener {
   final SensorCheckManager manager;
   final ArrayList sensorList;

   SensorCheckCallback(SensorCheckManager manager, ArrayList sensorList) {
      this.manager = manager;
      this.sensorList = sensorList;
   }

   @Override
   public void onCheckResult(int result, String message) {
      AppMethodBeat.i(23557);
      if (result == 0) {
         this.sensorList.remove(0);
         this.manager.checkNextSensor(this.sensorList);
      } else {
         SensorCheckManager.CheckListener listener = this.manager.checkListener;
         if (listener != null) {
            // Failure is reported as 9, and the remaining sensors are never checked.
            listener.onCheckFinished(9);
         }
      }

      AppMethodBeat.o(23557);
   }
}
