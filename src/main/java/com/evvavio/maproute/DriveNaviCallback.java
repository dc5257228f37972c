/*
 * Completion callback that DriveNaviStep.stop passes to popControllerWithOptions; it keeps a
 * reference to the step that created it.
 */
package com.evvavio.maproute;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;

class DriveNaviCallback extends CommandCallback {
    final DriveRouteSteps.DriveNaviStep step;

    DriveNaviCallback(DriveRouteSteps.DriveNaviStep step) {
        super();
        this.step = step;
    }

    @Override
    public void run(BridgeCommand command) {

    }
}
