/*
 * Wraps SensorProvider.finish for the held provider, so that step can be passed anywhere a
 * Runnable is accepted.
 */
package com.velsanix.location.provider;

import com.branoro.agent.trace.core.AppMethodBeat;

class ProviderFinishRunnable implements Runnable {

    final SensorProvider provider;

    ProviderFinishRunnable(SensorProvider sensorProvider) {
        provider = sensorProvider;
    }

    public void run() {
        AppMethodBeat.i(22697);
        SensorProvider.finish(provider);
        AppMethodBeat.o(22697);
    }
}
