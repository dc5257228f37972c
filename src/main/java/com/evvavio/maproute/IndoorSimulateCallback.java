package com.evvavio.maproute;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;

/**
 * Passed to popControllerWithOptions by IndoorSimulateStep.stop. It ignores the returned command.
 */
class IndoorSimulateCallback extends CommandCallback {
    final IndoorRouteSteps.IndoorSimulateStep step;

    IndoorSimulateCallback(IndoorRouteSteps.IndoorSimulateStep step) {
        this.step = step;
    }

    @Override
    public void run(BridgeCommand command) {

    }
}
