/*
 * Runnable wrapper that calls BleProvider.handleRestart for one provider, so a restart can be
 * posted or scheduled.
 */
package com.velsanix.location.provider;

import com.branoro.agent.trace.core.AppMethodBeat;

class RestartScanTask implements Runnable {
   final BleProvider provider;

   RestartScanTask(BleProvider provider) {
      this.provider = provider;
   }

   @Override
   public void run() {
      AppMethodBeat.i(23021);
      BleProvider.handleRestart(this.provider);
      AppMethodBeat.o(23021);
   }
}
