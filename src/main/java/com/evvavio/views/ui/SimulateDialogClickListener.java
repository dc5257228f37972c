/*
 * Handles the simulation exit dialog. Button index 0 exits navigation and then runs the optional
 * callback with a null command, while any other index resumes location. The controller's
 * exitDialog field is cleared before either branch, so it no longer points at this dialog.
 */
package com.evvavio.views.ui;

import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.map.interfaces.CommandCallback;
import com.branoro.agent.trace.core.AppMethodBeat;

class SimulateDialogClickListener extends NavModeDialog.DialogClickListener {

    final DXIndoorSimulateViewController controller;
    final CommandCallback callback;

    SimulateDialogClickListener(DXIndoorSimulateViewController controller, CommandCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void OnClick(NavModeDialog dialog, int which) {
        AppMethodBeat.i(47869);
        super.OnClick(dialog, which);
        controller.exitDialog = null;
        if (which == 0) {
            controller.exitNavigation();
            // Without a callback, exiting navigation is the whole effect.
            if (callback != null) {
                callback.run(null);
            }
        } else {
            controller.resumeLocation();
            controller.exitDialog = null;
        }
        AppMethodBeat.o(47869);
    }
}
