/*
 * Wraps GpsProvider.restart for the held provider, so each run of this Runnable restarts it.
 */
package com.velsanix.location.provider;

import com.branoro.agent.trace.core.AppMethodBeat;

class ProviderRestartRunnable implements Runnable {

    final GpsProvider provider;

    ProviderRestartRunnable(GpsProvider gpsProvider) {
        provider = gpsProvider;
    }

    @Override
    public void run() {
        AppMethodBeat.i(25004);
        GpsProvider.restart(provider);
        AppMethodBeat.o(25004);
    }
}
