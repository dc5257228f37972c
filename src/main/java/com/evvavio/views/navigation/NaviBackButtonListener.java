/*
 * Exit helper for the bus navigation button whose showExitDialog shows no dialog; it sends the map
 * API straight back to the "MapStateRoute" state, so pressing back has no confirmation step.
 */
package com.evvavio.views.navigation;

import android.content.Context;

import com.evvavio.api.DXMapApi;
import com.evvavio.views.component.DXNaviButtonView;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Back button
 * Returns to the route state
 * */
class NaviBackButtonListener extends DXNaviButtonView.NaviExitHelper {
    final AMapBusNaviViewController controller;

    NaviBackButtonListener(AMapBusNaviViewController controller) {
        this.controller = controller;
    }

    @Override
    public void showExitDialog(Context context) {
        AppMethodBeat.i(45917);
        DXMapApi.getInstance().goBackToState("MapStateRoute");
        AppMethodBeat.o(45917);
    }
}
