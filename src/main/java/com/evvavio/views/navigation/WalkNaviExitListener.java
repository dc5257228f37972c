/*
 * Handles a button press on the network-error dialog. Choosing the first button clears the
 * controller's stopped flag, releases the shared navigation controller and leaves the map view.
 */
package com.evvavio.views.navigation;

import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.NavigationController;
import com.velsanix.foundation.utils.NavModeDialog;
import com.branoro.agent.trace.core.AppMethodBeat;

class WalkNaviExitListener extends NavModeDialog.DialogClickListener {
    final WalkNaviLoadListener listener;

    WalkNaviExitListener(WalkNaviLoadListener loadListener) {
        this.listener = loadListener;
    }

    @Override
    public void OnClick(NavModeDialog dialog, int position) {
        AppMethodBeat.i(46109);
        // The parent handler runs first for every position. Every position other than 0 does
        // nothing more.
        super.OnClick(dialog, position);
        if (position == 0) {
            listener.controller.stopped = false;
            NavigationController.getInstance().release();
            DXMapApi.getInstance().goBack(true, null);
        }
        AppMethodBeat.o(46109);
    }
}
