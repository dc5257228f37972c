/*
 * Reacts to the indoor navigation exit dialog. Button index 0 stops navigation and then runs the
 * optional callback with a null command, while any other index resumes navigation. The
 * controller's exitDialog field is cleared before either branch runs.
 */
package com.evvavio.views.ui;

import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.map.interfaces.CommandCallback;
import com.branoro.agent.trace.core.AppMethodBeat;

class IndoorNaviDialogClickListener extends NavModeDialog.DialogClickListener {

    final DXIndoorNaviViewController controller;
    final CommandCallback callback;

    IndoorNaviDialogClickListener(DXIndoorNaviViewController controller, CommandCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void OnClick(NavModeDialog dialog, int which) {
        AppMethodBeat.i(47793);
        super.OnClick(dialog, which);
        controller.exitDialog = null;
        if (which == 0) {
            controller.stopNavigation();
            // When the callback is null, stopping navigation is the only effect.
            if (callback != null) {
                callback.run(null);
            }
        } else {
            controller.resumeNavigation();
            controller.exitDialog = null;
        }
        AppMethodBeat.o(47793);
    }
}
