/*
 * Click handler that, unless UiUtils.isFastClick() rejects the tap, hides
 * controller.mExitScanButton and turns QR code handling off in the shared
 * DXIntegratedLocationManager instance.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.branoro.agent.trace.core.AppMethodBeat;

class AMapBrowseQrCloseListener implements View.OnClickListener {
    final AMapBrowseViewController controller;

    AMapBrowseQrCloseListener(AMapBrowseViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(46435);
        // AppMethodBeat.o runs before this return so each i call is paired with an o.
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(46435);
            return;
        }
        controller.mExitScanButton.setVisibility(View.GONE);
        DXIntegratedLocationManager.getInstance().setEnableQRCode(false);
        AppMethodBeat.o(46435);
    }
}
