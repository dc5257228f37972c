/*
 * A walking simulation step passes this completion callback when it pops its map controller; it
 * keeps the owning task, but its run ignores the result command.
 */
package com.evvavio.maproute;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;

class WalkSimulateCallback extends CommandCallback {
    final WalkRouteTasks.WalkSimulateTask owner;

    WalkSimulateCallback(WalkRouteTasks.WalkSimulateTask owner) {
        this.owner = owner;
    }

    @Override
    public void run(BridgeCommand resultCommand) {
    }

}
