/*
 * Handles the answer to the bus navigation exit dialog. Button index 0 marks the controller as
 * exiting, stops the route and then runs the optional follow-up callback, while any other index
 * resumes the route. In both cases the controller's exitDialog reference is cleared first.
 */
package com.evvavio.views.ui;

import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.map.interfaces.CommandCallback;
import com.branoro.agent.trace.core.AppMethodBeat;

class BusNaviDialogClickListener extends NavModeDialog.DialogClickListener {

    final DXBusNaviViewController controller;
    final CommandCallback callback;

    BusNaviDialogClickListener(DXBusNaviViewController controller, CommandCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void OnClick(NavModeDialog dialog, int which) {
        AppMethodBeat.i(47648);
        super.OnClick(dialog, which);
        // Cleared before branching, so the controller does not keep a reference to this dialog
        // once it has been answered.
        controller.exitDialog = null;
        if (which == 0) {
            controller.exiting = true;
            controller.stopRoute();
            // The callback is optional and receives null as its command.
            if (callback != null) {
                callback.run(null);
            }
        } else {
            controller.resumeRoute();
            controller.exitDialog = null;
        }
        AppMethodBeat.o(47648);
    }
}
