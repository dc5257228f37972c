/*
 * Click handler that, unless the click is rejected as too fast, requests the camera permissions
 * through the map's activity and hands the outcome to a QrScanPermissionListener.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.permission.PermissionRequest;
import com.branoro.agent.trace.core.AppMethodBeat;

class QrScanClickListener implements View.OnClickListener {

    final DXIndoorNaviViewController controller;

    QrScanClickListener(DXIndoorNaviViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(47768);
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(47768);
            return;
        }
        // The scan does not start here: it starts only inside the listener's hasPermission
        // callback, and only once all permissions are granted.
        PermissionRequest.request(MapViewController.getInstance().activity)
                .permissions(DXIndoorNaviViewController.CAMERA_PERMISSIONS)
                .listener(new QrScanPermissionListener(this));
        AppMethodBeat.o(47768);
    }
}
