/*
 * Completion callback that IndoorNaviStep.stop passes to popControllerWithOptions, keeping the
 * step that created it.
 */
package com.evvavio.maproute;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;

class IndoorNaviCallback extends CommandCallback {
    final IndoorRouteSteps.IndoorNaviStep step;

    IndoorNaviCallback(IndoorRouteSteps.IndoorNaviStep step) {
        this.step = step;
    }

    @Override
    public void run(BridgeCommand command) {

    }
}
