/*
 * Click handler that re-runs the controller's pending command through DXMapApi, ignoring taps that
 * UiUtils counts as too fast.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class BackClickListener implements View.OnClickListener {
    final AMapPoiDetailViewController controller;

    BackClickListener(AMapPoiDetailViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(46736);
        // A tap flagged by isFastClick does nothing, so double taps do not run the command twice.
        if (!UiUtils.isFastClick()) {
            DXMapApi.getInstance().runCommand(this.controller.pendingCommand);
        }
        AppMethodBeat.o(46736);
    }
}
