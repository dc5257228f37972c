/*
 * Handles the answer to the exit confirmation dialog that ScanMapState shows for a goBack command,
 * carrying that command's forceGoBack flag.
 */
package com.evvavio.mapstate;

import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class GoBackDialogListener extends NavModeDialog.DialogClickListener {
    final ScanMapState owner;
    final boolean forceGoBack;

    GoBackDialogListener(ScanMapState owner, boolean forceGoBack) {
        this.owner = owner;
        this.forceGoBack = forceGoBack;
    }

    @Override
    public void OnClick(NavModeDialog dialog, int which) {
        AppMethodBeat.i(37869);
        super.OnClick(dialog, which);
        // Only button index 0 leaves the map: QR-code location is turned off first, then goBack
        // runs with the stored flag.
        if (which == 0) {
            DXIntegratedLocationManager.getInstance().setEnableQRCode(false);
            DXMapApi.getInstance().goBack(forceGoBack, null);
        }
        AppMethodBeat.o(37869);
    }
}
