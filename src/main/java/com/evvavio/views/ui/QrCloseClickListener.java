/*
 * Click handler that hides the scan exit text and turns off QR code input in the integrated
 * location manager, ignoring clicks that UiUtils reports as too fast.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.branoro.agent.trace.core.AppMethodBeat;

class QrCloseClickListener implements View.OnClickListener {

    final DXIndoorNaviViewController controller;

    QrCloseClickListener(DXIndoorNaviViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(47778);
        // The early return still calls AppMethodBeat.o with the same id as the entry call, so
        // every exit path pairs i with o.
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(47778);
            return;
        }
        controller.scanExitText.setVisibility(View.GONE);
        DXIntegratedLocationManager.getInstance().setEnableQRCode(false);
        AppMethodBeat.o(47778);
    }
}
