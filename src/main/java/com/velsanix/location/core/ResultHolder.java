/*
 * Keeps the last result passed to update; reset and onBeaconRecord do nothing.
 */
package com.velsanix.location.core;

import com.velsanix.foundation.utils.GeoUtils;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.navigation.location.services.sensors.beacon.BeaconMacRssRecord;
import com.branoro.agent.trace.core.AppMethodBeat;

public class ResultHolder {
    public DXLocationResult result;

    public void reset() {
    }

    public void update(DXLocationResult r) {
        AppMethodBeat.i(18071);
        // Stored first because the distance below reads this.result; a null argument replaces the
        // held result and then throws there.
        this.result = r;
        IndoorMapConfig.getInstance().getBuildings();
        InOutDoorConfig.GeoPoint tp = DXLocationConfig.getInstance().mCenterPoint;
        // Distance in meters from the configured center; neither it nor range is used outside this
        // method.
        double dis = GeoUtils.distanceMeters(tp.longitude, tp.latitude, this.result.longitude, this.result.latitude);
        double range = DXLocationConfig.getInstance().mRange;
        AppMethodBeat.o(18071);
    }

    public void onBeaconRecord(BeaconMacRssRecord r) {
    }
}
