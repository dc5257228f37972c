/*
 * Handles the result of a location-state check. On success it cycles the tracking mode, then
 * locates the user and updates the locate icon with the resulting mode. On a failure code it posts
 * a GPS error message through DXMapApi.
 */
package com.evvavio.views;

import com.dradebex.hgutils.hglog;
import com.velsanix.location.api.OnCheckLocationStateListener;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class LocationStateCallback implements OnCheckLocationStateListener {

    final DXDualMapViewFragment dualMapFragment;

    LocationStateCallback(DXDualMapViewFragment dualMapFragment) {
        this.dualMapFragment = dualMapFragment;
    }

    // 0 means location is usable; 1 to 3 report why GPS cannot be used.
    @Override
    public void onCheckFinished(int i) {
        AppMethodBeat.i(43176);
        hglog.d("state=%d", i);
        if (i == 0) {
            // The cycle must run first so that getTrackingMode below returns the mode after the
            // change.
            DXDualMapViewFragment.requestTrackingModeCycle(dualMapFragment, null);
            UserTrackingMode mode = dualMapFragment.getTrackingMode();
            hglog.d("%s", mode);
            dualMapFragment.locateByMode(mode);
            dualMapFragment.updateLocateIcon(mode);
        } else if (i == 1) {
            // Each failure code maps to a fixed message with type 0. Codes outside 0 to 3 are only
            // logged.
            DXMapApi.getInstance().nofityMessageUpdate(0, "GPS模块没有初始化");
        } else if (i == 2) {
            DXMapApi.getInstance().nofityMessageUpdate(0, "没有打开GPS");
        } else if (i == 3) {
            DXMapApi.getInstance().nofityMessageUpdate(0, "没有获得GPS定位权限");
        }
        AppMethodBeat.o(43176);
    }
}
