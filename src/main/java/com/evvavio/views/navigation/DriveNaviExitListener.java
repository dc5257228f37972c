/*
 * Click handler that leaves drive navigation: it releases the NavigationController singleton, then
 * calls the map API's goBack with true and null, where the bus exit goes back to a named state.
 */
package com.evvavio.views.navigation;

import android.view.View;

import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.NavigationController;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Releases navigation and goes back from the drive navigation page
 * */
class DriveNaviExitListener implements View.OnClickListener {
    final AMapDriveNaviViewController controller;

    DriveNaviExitListener(AMapDriveNaviViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(46010);
        NavigationController.getInstance().release();

        DXMapApi.getInstance().goBack(true, null);
        AppMethodBeat.o(46010);
    }
}
