/*
 * Classifies each result as indoor, outdoor or unknown from BLE freshness, floor polygons, the
 * configured range and the fix type, feeds known classes into the inherited rolling vote, and
 * forwards a result only when the vote agrees with the result's own isIndoor flag. Unknown classes
 * are dropped without voting. The time of the last fix-type-1 result switches classify between its
 * two branches: for 15 s after it, results of any source are judged by distance and fix type.
 */
package com.velsanix.location.core;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.foundation.utils.GeoUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

public class GpsAwareFilter extends IndoorVoteFilter {
    /**
     * Carries over between calls: the distance branch reads the value set by the latest
     * BLE/polygon classification.
     */
    private boolean bleIndoor = false;
    public int locationStatus = DXIntegratedLocationManager.LocationStatusUnknown;
    protected long lastGpsTime = 0;
    protected long lastOutdoorTime = 0;

    public void reset() {
    }

    public void onLocation(DXLocationResult result) {
    }

    private int classify(DXLocationResult result) {
        AppMethodBeat.i(17987);
        int outdoor = DXIntegratedLocationManager.LocationStatusUnknown;
        if (!DXLocationConfig.getInstance().mEnableOutdoor) {
            outdoor = DXIntegratedLocationManager.LocationStatusIndoor;
        }
        long currentTime = System.currentTimeMillis();
        // Non-GPS results are only classified once the last outdoor GPS fix is older than 15 s
        if (currentTime - this.lastOutdoorTime > 15000 && result.getSource() != 100) {
            boolean isindoorMap = false;
            if (result.getSource() == 3) {
                this.lastGpsTime = currentTime;
            }
            if (result.LocationState != 1) {
                this.bleIndoor = false;
            } else {
                // BLE counts as indoor unless its timestamp is over 15 s old and the source is 1
                // or less; e.g. a source 2 result keeps bleIndoor true whatever the timestamp.
                this.bleIndoor = ((((double) currentTime) - result.mLastBleUpateTimeStamp > 15000.0d) && result.getSource() <= 1) ? false : true;
            }
            if (!this.bleIndoor) {
                InOutDoorConfig.Floor floor = DXLocationConfig.getInstance().mLocatingMap.get(String.valueOf(result.Z));
                if (floor != null) {
                    InOutDoorConfig.GeoPoint tp = new InOutDoorConfig.GeoPoint();
                    tp.longitude = result.longitude;
                    tp.latitude = result.latitude;
                    isindoorMap = floor.containsPoint(tp);
                }
                // A polygon miss leaves the default: unknown, or indoor when outdoor support is
                // off.
                if (isindoorMap) {
                    outdoor = DXIntegratedLocationManager.LocationStatusIndoor;
                }
            } else {
                outdoor = DXIntegratedLocationManager.LocationStatusIndoor;
            }
            AppMethodBeat.o(17987);
            return outdoor;
        }
        InOutDoorConfig.GeoPoint center = DXLocationConfig.getInstance().mCenterPoint;
        double dis = GeoUtils.distanceMeters(center.longitude, center.latitude, result.longitude, result.latitude);
        double range = DXLocationConfig.getInstance().mRange;
        // Fix type 1 is outdoor outright and restarts the 15 s window that keeps later results on
        // this branch.
        if (result.mGPSLocationType == 1) {
            outdoor = DXIntegratedLocationManager.LocationStatusOutdoor;
            this.lastOutdoorTime = currentTime;
        } else {
            boolean inRange = false;
            if (dis - range - result.Accuracy <= 0.0d) {
                inRange = true;
            }
            // Lying beyond range plus accuracy without BLE indoor evidence means outdoor;
            // otherwise the default stands.
            if (!this.bleIndoor && !inRange) {
                outdoor = DXIntegratedLocationManager.LocationStatusOutdoor;
            }
        }
        AppMethodBeat.o(17987);
        return outdoor;
    }

    @Override // com.velsanix.location.core.IndoorVoteFilter
    public void notifyResult(DXLocationResult r, boolean forceIndoor) {
        AppMethodBeat.i(17986);
        if (r.longitude < 5.0d || r.latitude < 5.0d) {
            AppMethodBeat.o(17986);
            return;
        }
        // forceIndoor skips classification and the vote entirely, leaving history and indoor
        // unchanged.
        if (forceIndoor) {
            super.notifyResult(r, forceIndoor);
            AppMethodBeat.o(17986);
            return;
        }
        int t = classify(r);
        if (t == DXIntegratedLocationManager.LocationStatusIndoor) {
            this.indoor = updateHistory(true);
        } else if (t == DXIntegratedLocationManager.LocationStatusOutdoor) {
            this.indoor = updateHistory(false);
        } else {
            AppMethodBeat.o(17986);
            return;
        }
        // A result whose own indoor flag disagrees with the vote is dropped, so indoor results
        // pass only while the vote says indoor, and outdoor results only while it says outdoor.
        if (this.indoor != r.isIndoor()) {
            AppMethodBeat.o(17986);
            return;
        }
        if (this.indoor) {
            String bdid = DXLocationConfig.getInstance().mBdid;
        }
        super.notifyResult(r, forceIndoor);
        AppMethodBeat.o(17986);
    }
}
