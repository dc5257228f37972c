/*
 * Button handler for the navigation exit dialog. Choice 0 exits navigation and then runs the
 * optional command callback; any other choice restarts positioning. Both paths clear the
 * controller's exitDialog reference.
 */
package com.evvavio.views.navigation;

import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.map.interfaces.CommandCallback;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Click listener for the navigation exit dialog
 * */
class NaviDialogClickListener extends NavModeDialog.DialogClickListener {
    final AMapBaseNaviViewController controller;
    final CommandCallback callback;

    NaviDialogClickListener(AMapBaseNaviViewController controller, CommandCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void OnClick(NavModeDialog dialog, int which) {
        AppMethodBeat.i(45755);
        super.OnClick(dialog, which);
        // Cleared right after the base handling, so the controller no longer holds the dialog on
        // either path.
        controller.exitDialog = null;

        if (which == 0) {
            controller.exitNavigation();
            if (callback != null){
                // This runs only after exitNavigation returns and receives null; a null callback
                // is skipped.
                callback.run(null);
            }
        } else {
            controller.startPositioning();
            controller.exitDialog = null;
        }
        AppMethodBeat.o(45755);
    }
}
