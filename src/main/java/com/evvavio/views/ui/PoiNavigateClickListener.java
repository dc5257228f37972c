/*
 * Click handler that runs the POI controller's replyCommand through DXMapApi.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class PoiNavigateClickListener implements View.OnClickListener {
    final AMapPoiExtraViewController controller;

    PoiNavigateClickListener(AMapPoiExtraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(46858);
        // Clicks that isFastClick judges too fast are dropped, so a burst of taps runs the command
        // once.
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(46858);
            return;
        }
        DXMapApi.getInstance().runCommand(controller.replyCommand);
        AppMethodBeat.o(46858);
    }
}
