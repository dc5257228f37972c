/*
 * Three map states for emergency pages. Each one opens its web page by adding the map id, the
 * building id from the current location result and a user id to the incoming command, then pushes
 * a named view controller. The exit and route states also reset the dual map when shown: they
 * switch it to a fixed floor label and send a removeRoute command for the current building. The
 * alarm state instead watches for a page-close command and leaves through the top-level goBack.
 * Every command handler delegates to MapState first, so its goBack, goBackToState and takeToThere
 * handling still applies.
 */
package com.evvavio.mapstate;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.navigation.api.NavigateSDK;
import com.evvavio.api.EvvaVio;
import com.evvavio.navigation.NavigationController;
import com.evvavio.views.DXDualMapViewFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

public class EmergencyStates {
    public static class EmergencyExitState extends MapState {

        @Override
        public void runCommand2(BridgeCommand command) {
            AppMethodBeat.i(36910);
            hglog.d(command);
            super.runCommand2(command);
            
            AppMethodBeat.o(36910);
        }

        @Override
        public void openPage(BridgeCommand command) {
            AppMethodBeat.i(36905);
            hglog.d(command);
            // Clears the navigation route before the exit page opens; the route state's openPage
            // does not take this step.
            NavigationController.getInstance().clearRoute();
            // Fills the incoming command in place, so the command must not be null; the pushed
            // page receives these params with the push below.
            command.putParam("token", IndoorMapConfig.getInstance().getMapId());
            // bdid comes from the latest location result here, whereas MetroTimelineState and
            // ShareGroupState take it from InOutDoorConfig.
            command.putParam("bdid", DXIntegratedLocationManager.getInstance().mLocationResult.getBDID());
            // Uses the configured user id, or the literal default given here when none is set.
            command.putParam("userId", NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.UserId, "lisi"));

            MapViewController.getInstance().pushViewController("EmergencyExit", command);
            
            AppMethodBeat.o(36905);
            return;
        }

        public void onShow() {
            AppMethodBeat.i(36908);
            hglog.d();
            super.onShow();
            // Requires the map view fragment to be a DXDualMapViewFragment; any other fragment
            // type makes this cast throw ClassCastException.
            DXDualMapViewFragment mapViewController = (DXDualMapViewFragment) MapViewController.getInstance().getMapViewFragment();
            mapViewController.onFloorChanged("路算结果");

            // Drops the route for the current building by handing a removeRoute command, carrying
            // that building's bdid, straight to the fragment.
            BridgeCommand removeRouteCommand = BridgeCommand.ofMethod("removeRoute");
            removeRouteCommand.putParam("bdid", DXIntegratedLocationManager.getInstance().mLocationResult.getBDID());
            mapViewController.onCommandResult(removeRouteCommand);
            
            AppMethodBeat.o(36908);
            return;
        }
    }

    public static class EmergencyAlarmState extends MapState {

        @Override
        public void runCommand2(BridgeCommand command) {
            AppMethodBeat.i(36800);
            hglog.d(command);
            super.runCommand2(command);
            // The base handler runs first and ignores this method name, so a page-close command
            // reaches only this goBack call.
            if ("emergencyPageClose".equals(command.method)) {
                EvvaVio.getInstance().goBack();
            }
            AppMethodBeat.o(36800);
        }

        @Override
        public void openPage(BridgeCommand command) {
            AppMethodBeat.i(36799);
            hglog.d(command, NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.UserId, "lisi"));
            command.putParam("token", IndoorMapConfig.getInstance().getMapId());
            command.putParam("bdid", DXIntegratedLocationManager.getInstance().mLocationResult.getBDID());
            // The alarm page also gets a platform tag and the user's display name, which falls
            // back to a fixed default; the exit and route pages get neither.
            command.putParam("platform", "android");
            command.putParam("userId", NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.UserId, "lisi"));
            command.putParam("userName", NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.UserName, "用户姓名"));

            MapViewController.getInstance().pushViewController("EmergencyAlarm", command);
            
            AppMethodBeat.o(36799);
        }
    }

    public static class EmergencyRouteState extends MapState {

        @Override
        public void runCommand2(BridgeCommand command) {
            AppMethodBeat.i(36942);
            hglog.d(command);
            super.runCommand2(command);
            
            AppMethodBeat.o(36942);
        }

        @Override
        public void openPage(BridgeCommand command) {
            AppMethodBeat.i(36940);
            hglog.d(command);
            command.putParam("token", IndoorMapConfig.getInstance().getMapId());
            command.putParam("bdid", DXIntegratedLocationManager.getInstance().mLocationResult.getBDID());
            command.putParam("userId", NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.UserId, "lisi"));

            MapViewController.getInstance().pushViewController("EmergencyRoute", command);
            
            AppMethodBeat.o(36940);
        }

        @Override
        public void onShow() {
            AppMethodBeat.i(36941);
            super.onShow();

            DXDualMapViewFragment mapViewController = (DXDualMapViewFragment) MapViewController.getInstance().getMapViewFragment();
            // Same reset as the exit state's onShow: set the fixed floor label, then send
            // removeRoute for the current building.
            mapViewController.onFloorChanged("路算结果");

            BridgeCommand removeRouteCommand = BridgeCommand.ofMethod("removeRoute");
            removeRouteCommand.putParam("bdid", DXIntegratedLocationManager.getInstance().mLocationResult.getBDID());
            mapViewController.onCommandResult(removeRouteCommand);
            
            AppMethodBeat.o(36941);
        }

    }
}
