/*
 * Forwards located results after a rolling indoor vote, with mBDID set to the configured building
 * id when the vote says indoor and to an empty string otherwise. The raw test behind each vote
 * comes from isIndoor, which first checks the configured range for source 100 results and then
 * checks the floor polygon.
 */
package com.velsanix.location.core;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.foundation.utils.GeoUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

public class GeofenceFilter extends IndoorVoteFilter {
    @Override // com.velsanix.location.core.IndoorVoteFilter
    public void notifyResult(DXLocationResult r, boolean forceIndoor) {
        AppMethodBeat.i(18023);
        // Results with longitude or latitude below 5 degrees are dropped unforwarded and never
        // vote.
        if (r.longitude < 5.0d || r.latitude < 5.0d) {
            AppMethodBeat.o(18023);
            return;
        }
        // Every result that gets this far adds one vote; forceIndoor plays no part here beyond
        // being passed on.
        r.mBDID = updateHistory(isIndoor(r)) ? DXLocationConfig.getInstance().mBdid : "";
        super.notifyResult(r, forceIndoor);
        AppMethodBeat.o(18023);
    }

    private boolean isIndoor(DXLocationResult r) {
        boolean isIndoorMap;
        AppMethodBeat.i(18027);
        // With outdoor support off, every result counts as indoor.
        if (DXLocationConfig.getInstance().mEnableOutdoor) {
            boolean contain = false;
            if (r.getSource() == 100) {
                InOutDoorConfig.GeoPoint tp = DXLocationConfig.getInstance().mCenterPoint;
                double dis = GeoUtils.distanceMeters(tp.longitude, tp.latitude, r.longitude, r.latitude);
                double range = DXLocationConfig.getInstance().mRange;
                // Contained when distance minus range minus accuracy is not positive, e.g. range
                // 200 m, accuracy 30 m and distance 220 m give -10, so inside.
                if (dis - range - r.Accuracy <= 0.0d) {
                    contain = true;
                }
                if (!contain) {
                    AppMethodBeat.o(18027);
                    return false;
                }
            }
            // Floors are keyed by the decimal string of Z; a floor missing from the map means not
            // indoor.
            InOutDoorConfig.Floor floor = DXLocationConfig.getInstance().mLocatingMap.get(String.valueOf(r.Z));
            if (floor != null) {
                InOutDoorConfig.GeoPoint point = new InOutDoorConfig.GeoPoint();
                point.longitude = r.longitude;
                point.latitude = r.latitude;
                isIndoorMap = floor.containsPoint(point);
            } else {
                isIndoorMap = false;
            }
            AppMethodBeat.o(18027);
            return isIndoorMap;
        }
        AppMethodBeat.o(18027);
        return true;
    }
}
