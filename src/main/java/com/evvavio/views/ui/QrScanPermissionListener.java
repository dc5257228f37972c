/*
 * Receives the result of the camera permission request made by QrScanClickListener. When every
 * requested permission is granted it launches the QR scan activity named by SystemConfig, and when
 * any permission is denied it does nothing.
 */
package com.evvavio.views.ui;

import com.velsanix.foundation.utils.SystemConfig;
import com.evvavio.api.DXPermissionListener;
import com.evvavio.api.EvvaVio;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

/**
 * Starts the QR scan activity with EvvaVio.QRSCAN_REQUEST_CODE, so the result comes back under
 * that code.
 */
class QrScanPermissionListener extends DXPermissionListener {

    final QrScanClickListener owner;

    QrScanPermissionListener(QrScanClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void hasPermission(List<String> permissions, boolean all) {
        AppMethodBeat.i(47757);
        // When all is false, no activity is started, and noPermission likewise takes no action.
        if (all) {
            EvvaVio.getInstance().startActivityByName(SystemConfig.getInstance().getQRCodeScanActivity(), EvvaVio.QRSCAN_REQUEST_CODE);
        }
        AppMethodBeat.o(47757);
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
    }
}
