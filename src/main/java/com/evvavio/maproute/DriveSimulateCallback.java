/*
 * Command callback that carries a bus simulate task in its step field, for use where a
 * CommandCallback is required.
 */
package com.evvavio.maproute;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;

class DriveSimulateCallback extends CommandCallback {
    final BusRouteTasks.BusSimulateTask step;

    DriveSimulateCallback(BusRouteTasks.BusSimulateTask step) {
        this.step = step;
    }

    @Override
    public void run(BridgeCommand command) {

    }
}
