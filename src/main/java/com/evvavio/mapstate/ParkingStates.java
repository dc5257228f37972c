/*
 * Holds the parking search-and-reserve map state. It opens the reservation page with the map id as
 * token and turns the page's go-there command into route parameters. Every command, handled or
 * not, then reaches MapState.runCommand2.
 */
package com.evvavio.mapstate;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.TripMode;
import com.velsanix.navigation.api.NavigateSDK;
import com.evvavio.api.DXMapApi;

public class ParkingStates {
    public static class ParkSearchReserveState extends MapState {
        @Override
        public void init() {
            super.init();
            stateName = "ParkSearchReserve";
        }

        @Override
        public void openPage(BridgeCommand command) {
            hglog.d(command, NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.UserId, "lisi"));
            command.putParam("token", IndoorMapConfig.getInstance().getMapId());
            command.putParam("platform", "android");
            MapViewController.getInstance().pushViewController("ParkSearchReserve", command);
        }

        @Override
        public void runCommand2(final BridgeCommand command) {
            hglog.d(command);
            // A booking request pushes ParkSearchReserve again with this command, and the command
            // is still passed to super.runCommand2 below.
            if ("bookingParkingSpace".equals(command.method)) {
                DXMapApi.getInstance().pushMapState("ParkSearchReserve", command);
            } else if ("takeToThere".equals(command.method)) {
                // gotoType is remapped to a TripMode ordinal: 1 becomes 2, 2 becomes 0, and any
                // other value, including the default 0, is used as is. An index outside TripMode's
                // values throws ArrayIndexOutOfBoundsException.
                int gotoType = command.getInt("gotoType", 0);
                int tripMode;
                if (gotoType == 1) {
                    tripMode = 2;
                } else if (gotoType == 2) {
                    tripMode = 0;
                } else {
                    tripMode = gotoType;
                }

                MapViewController.getInstance().tripMode = TripMode.values()[tripMode];
                // The start is set to the user's own position. The page's lon, lat, name, bdid and
                // floorId are copied into the target keys, with the target marked indoor, before
                // the base class handles takeToThere.
                command.putParam("startPosMode", "myPosition");
                command.putParam("endPosMode", "");
                command.putParam("targetLon", command.getParam("lon"));
                command.putParam("targetLat", command.getParam("lat"));
                command.putParam("targetName", command.getParam("name"));
                command.putParam("targetBDID", command.getParam("bdid"));
                command.putParam("targetFloorId", command.getParam("floorId"));
                command.putParam("targetPoiType", "indoor");

                hglog.d(MapViewController.getInstance().tripMode);
                hglog.d(command);
            }
            super.runCommand2(command);
        }
    }

}
