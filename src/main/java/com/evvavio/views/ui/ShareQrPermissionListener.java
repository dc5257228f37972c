/*
 * Receives the camera permission outcome for a request tied to a BrowseSearchClickListener. When
 * all requested permissions are granted, it opens the QR scan activity named by SystemConfig; when
 * only some or none are granted, it takes no action.
 */
package com.evvavio.views.ui;

import com.velsanix.foundation.utils.SystemConfig;
import com.evvavio.api.DXPermissionListener;
import com.evvavio.api.EvvaVio;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

class ShareQrPermissionListener extends DXPermissionListener {

    final BrowseSearchClickListener owner;

    ShareQrPermissionListener(BrowseSearchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void hasPermission(List<String> permissions, boolean all) {
        AppMethodBeat.i(46417);
        if (all) {
            // Uses EvvaVio.QRSCAN_REQUEST_CODE, so the scan result comes back under that code.
            EvvaVio.getInstance().startActivityByName(SystemConfig.getInstance().getQRCodeScanActivity(), EvvaVio.QRSCAN_REQUEST_CODE);
        }
        AppMethodBeat.o(46417);
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
    }
}
