/*
 * Classifies each result as indoor, outdoor or unknown, feeds known classes into the inherited
 * rolling vote, and forwards a result only when the vote matches its isIndoor flag, after setting
 * mBDID to the configured building id when indoor and to an empty string otherwise. Results from
 * sources other than 100 are judged by BLE freshness and floor polygons; source 100 results are
 * judged by fix type and distance from the configured center.
 */
package com.velsanix.location.core;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.foundation.utils.GeoUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

public class IndoorOutdoorFilter extends IndoorVoteFilter {
    /**
     * Kept between calls: a source 100 result reads the value left by the latest result from
     * another source.
     */
    private boolean bleIndoor = false;
    public int locationStatus = DXIntegratedLocationManager.LocationStatusUnknown;
    protected long lastGpsTime = 0;

    public void reset() {
    }

    public void onLocation(DXLocationResult result) {
    }

    private int classify(DXLocationResult result) {
        AppMethodBeat.i(17950);
        int outdoor = DXIntegratedLocationManager.LocationStatusUnknown;
        if (!DXLocationConfig.getInstance().mEnableOutdoor) {
            outdoor = DXIntegratedLocationManager.LocationStatusIndoor;
        }
        if (result.getSource() != 100) {
            long current = System.currentTimeMillis();
            if (result.getSource() == 3) {
                this.lastGpsTime = current;
            }
            if (result.LocationState != 1) {
                this.bleIndoor = false;
            } else {
                // BLE counts as indoor unless its timestamp is at least 15 s old and the source is
                // 1 or less.
                this.bleIndoor = (!(((double) current) - result.mLastBleUpateTimeStamp < 15000.0d) && result.getSource() <= 1) ? false : true;
            }
            // Fresh BLE decides indoor before the floor polygon is consulted.
            if (this.bleIndoor) {
                int indoorStatus = DXIntegratedLocationManager.LocationStatusIndoor;
                AppMethodBeat.o(17950);
                return indoorStatus;
            }
            boolean isindoorMap = false;
            InOutDoorConfig.Floor floor = DXLocationConfig.getInstance().mLocatingMap.get(String.valueOf(result.Z));
            if (floor != null) {
                InOutDoorConfig.GeoPoint tp = new InOutDoorConfig.GeoPoint();
                tp.longitude = result.longitude;
                tp.latitude = result.latitude;
                isindoorMap = floor.containsPoint(tp);
            }
            if (isindoorMap) {
                int indoorStatus = DXIntegratedLocationManager.LocationStatusIndoor;
                AppMethodBeat.o(17950);
                return indoorStatus;
            }
            // No polygon hit returns unknown, or indoor when outdoor support is off.
            AppMethodBeat.o(17950);
            return outdoor;
        }
        InOutDoorConfig.GeoPoint center = DXLocationConfig.getInstance().mCenterPoint;
        double dis = GeoUtils.distanceMeters(center.longitude, center.latitude, result.longitude, result.latitude);
        double range = DXLocationConfig.getInstance().mRange;
        // Fix type 1 is outdoor regardless of distance.
        if (result.mGPSLocationType == 1) {
            int outdoorStatus = DXIntegratedLocationManager.LocationStatusOutdoor;
            AppMethodBeat.o(17950);
            return outdoorStatus;
        }
        boolean inRange = false;
        // In range when distance is no more than range plus accuracy, e.g. range 100 m, accuracy
        // 20 m and distance 110 m give -10, so in range.
        if (dis - range - result.Accuracy <= 0.0d) {
            inRange = true;
        }
        // BLE indoor evidence or being in range leaves the default instead of outdoor.
        if (this.bleIndoor || inRange) {
            AppMethodBeat.o(17950);
            return outdoor;
        }
        int outdoorStatus = DXIntegratedLocationManager.LocationStatusOutdoor;
        AppMethodBeat.o(17950);
        return outdoorStatus;
    }

    @Override // com.velsanix.location.core.IndoorVoteFilter
    public void notifyResult(DXLocationResult result, boolean forceIndoor) {
        AppMethodBeat.i(17946);
        if (result.longitude < 5.0d || result.latitude < 5.0d) {
            AppMethodBeat.o(17946);
            return;
        }
        // forceIndoor forwards without voting and leaves mBDID as it arrived.
        if (forceIndoor) {
            super.notifyResult(result, forceIndoor);
            AppMethodBeat.o(17946);
            return;
        }
        int t = classify(result);
        if (t == DXIntegratedLocationManager.LocationStatusIndoor) {
            this.indoor = updateHistory(true);
        } else if (t == DXIntegratedLocationManager.LocationStatusOutdoor) {
            this.indoor = updateHistory(false);
        } else {
            AppMethodBeat.o(17946);
            return;
        }
        // A disagreeing result is dropped, but its vote stays in history.
        if (this.indoor != result.isIndoor()) {
            AppMethodBeat.o(17946);
            return;
        }
        result.mBDID = this.indoor ? DXLocationConfig.getInstance().mBdid : "";
        super.notifyResult(result, forceIndoor);
        AppMethodBeat.o(17946);
    }
}
