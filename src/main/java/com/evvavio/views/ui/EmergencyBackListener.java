/*
 * Header listener for the emergency view that reacts only to the back button, since the tab,
 * start, end and reverse callbacks are empty. A back tap logs its callers, is dropped when
 * UiUtils.isFastClick() reports true, and otherwise sends a goBack bridge command through
 * DXMapApi.
 */
package com.evvavio.views.ui;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.BridgeCommand;
import com.evvavio.api.DXMapApi;
import com.evvavio.views.component.RouteTransitHeaderView;
import com.branoro.agent.trace.core.AppMethodBeat;

class EmergencyBackListener implements RouteTransitHeaderView.RouteListener {
    final EmergencyViewController controller;

    EmergencyBackListener(EmergencyViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onTabSelected(RouteTransitHeaderView.Station station) {
    }

    @Override
    public void onStartClick() {
    }

    @Override
    public void onEndClick() {
    }

    @Override
    public void onReverseClick() {
    }

    @Override
    public void onBackClick() {
        AppMethodBeat.i(48144);
        hglog.callers();
        // AppMethodBeat.o runs before the early return so the trace entered above is closed on
        // both paths.
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(48144);
            return;
        }
        BridgeCommand cmd = BridgeCommand.ofMethod("goBack");
        DXMapApi.getInstance().runCommand(cmd);
        AppMethodBeat.o(48144);
    }
}
