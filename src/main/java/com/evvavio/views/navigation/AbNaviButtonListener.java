/*
 * Exit hooks for the A-to-B navigation screen's button view. Confirming finishes navigation on the
 * controller, and the exit-dialog hook shows no dialog but returns the app to the "MapStateRoute"
 * state.
 */
package com.evvavio.views.navigation;

import android.content.Context;

import com.evvavio.api.DXMapApi;
import com.evvavio.views.component.DXNaviButtonView;
import com.branoro.agent.trace.core.AppMethodBeat;

class AbNaviButtonListener extends DXNaviButtonView.NaviExitHelper {

    final AMapABNaviViewController controller;

    AbNaviButtonListener(AMapABNaviViewController controller) {

        this.controller = controller;
    }

    @Override
    public void onConfirm() {
    	AppMethodBeat.i(45712);
        controller.finishNavigation();
        AppMethodBeat.o(45712);
    }

    /**
     * The context is not used.
     */
    @Override
    public void showExitDialog(Context context) {
    	AppMethodBeat.i(45713);
        DXMapApi.getInstance().goBackToState("MapStateRoute");
        AppMethodBeat.o(45713);
    }
}
