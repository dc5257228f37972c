/*
 * Click handler that exits bus navigation: it releases the shared NavigationController singleton,
 * then asks the map API to go back to the "MapStatePoi" state.
 */
package com.evvavio.views.navigation;

import android.view.View;

import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.NavigationController;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Releases navigation and returns to the POI state
 * */
class BusNaviExitListener implements View.OnClickListener {
    final AMapBusNaviViewController controller;

    BusNaviExitListener(AMapBusNaviViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(45924);
        // Release runs first, so navigation is torn down before the map API switches to the POI
        // state.
        NavigationController.getInstance().release();

        DXMapApi.getInstance().goBackToState("MapStatePoi");
        AppMethodBeat.o(45924);
    }
}
