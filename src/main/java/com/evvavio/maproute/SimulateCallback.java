/*
 * Callback given to popControllerWithOptions when a simulated subway step stops; it ignores the
 * bridge command it receives.
 */
package com.evvavio.maproute;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;

class SimulateCallback extends CommandCallback {
    final RouteSteps.SubwaySimulateStep step;

    SimulateCallback(RouteSteps.SubwaySimulateStep step) {
        this.step = step;
    }

    @Override
    public void run(final BridgeCommand data) {
    }
}
