/*
 * Command callback that, when run, ignores the command it receives and pushes the page name and
 * parameters captured at construction onto the controller.
 */
package com.velsanix.map.interfaces;

class CallbackTask extends CommandCallback {

    @Override
    public void run(BridgeCommand command) {
        this.controller.pushViewController(this.pageName, this.params);
    }

    final MapViewController controller;
    final String pageName;
    final BridgeCommand params;

    CallbackTask(MapViewController controller, String pageName, BridgeCommand params) {
        this.controller = controller;
        this.pageName = pageName;
        this.params = params;
    }
}
