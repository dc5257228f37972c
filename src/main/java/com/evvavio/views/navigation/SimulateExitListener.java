/*
 * Dialog click listener for leaving a walking simulation.
 */
package com.evvavio.views.navigation;

import com.velsanix.foundation.utils.NavModeDialog;
import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.NavigationController;
import com.branoro.agent.trace.core.AppMethodBeat;

class SimulateExitListener extends NavModeDialog.DialogClickListener {

    final WalkSimulateLoadListener simulateController;

    SimulateExitListener(WalkSimulateLoadListener simulateController) {
        this.simulateController = simulateController;
    }

    @Override
    public void OnClick(NavModeDialog dialog, int buttonIndex) {
    	AppMethodBeat.i(46141);
        super.OnClick(dialog, buttonIndex);
        if (buttonIndex == 0) {
            simulateController.controller.stopped = false;
            NavigationController.getInstance().release();
            DXMapApi.getInstance().goBack(true, null);
        }
        AppMethodBeat.o(46141);
    }

}
