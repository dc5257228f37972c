/*
 * Route steps for indoor parts of a route, each set to indoor trip mode. IndoorNaviStep builds
 * navigation parameters from an IndoorRouteNode, pushes the indoor walking navigation view, and
 * can pin the indoor location to the start floor. It then ends the step from location updates
 * using distance, direction of travel and a timeout. IndoorBusStep draws the indoor path as a
 * walking overlay that is created once and reused, and IndoorSimulateStep pushes a simulated
 * indoor walk. Unlike the drive steps, the navi and simulate steps fill their parameters by hand
 * instead of through buildRouteParams, taking the building ID from the route's type.
 */
package com.evvavio.maproute;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.GeoUtils;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.TripMode;
import com.velsanix.navigation.api.NavigateSDK;
import com.velsanix.scene.DXSceneManager;
import com.velsanix.scene.DXSceneNode;
import com.velsanix.scene.IdGenerator;
import com.evvavio.overlay.WalkRouteOverlay;
import com.evvavio.overlay.RouteModels.BaseRouteNode;
import com.evvavio.overlay.RouteModels.IndoorRouteNode;
import com.evvavio.overlay.RouteModels.RouteEndpoint;
import com.evvavio.marker.SceneFactory;
import com.evvavio.marker.SceneHelpers;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

public class IndoorRouteSteps {
    /**
     * Live indoor walking navigation; route must be an IndoorRouteNode, or the casts in start and
     * onLocation throw ClassCastException.
     */
    public static class IndoorNaviStep extends RouteStep {
        /**
         * Time in ms of the first fix since start or of the latest fix inside the route's
         * building; 0 means no fix since start.
         */
        long lastMoveTime = 0;
        /**
         * Floor-adjusted distance of the previous fix; 1e100 at start, so the first fix can never
         * count as moving away from the end.
         */
        double lastDistance = 1e100;

        public IndoorNaviStep() {
            tripMode = TripMode.TripModeTypeIndoor;
        }

        @Override
        public void start() {
            AppMethodBeat.i(35040);
            // Reset on every start so arrival and timeout state never carry over from an earlier
            // run.
            finished = false;
            lastMoveTime = 0;
            lastDistance = 1e100;
            if (route != null) {
                IndoorRouteNode routeData = (IndoorRouteNode) route;
                // funcName is always showRoutePosWithPos here, since both ends are sent as
                // coordinates, floor ID and name.
                BridgeCommand requestParams = BridgeCommand.ofMethod("startNavigation");
                // The route's type is sent as the building ID, and onLocation compares fixes
                // against the same value.
                requestParams.putParam("bdid", routeData.type);
                requestParams.putParam("level", routeData.indoorPath.getEndName());
                requestParams.putParam("routeState", routeState);
                RouteEndpoint startPoint = routeData.startPoint;
                RouteEndpoint endPoint = routeData.endPoint;
                requestParams.putParam("startLon", startPoint.location.getLongitude());
                requestParams.putParam("startLat", startPoint.location.getLatitude());
                requestParams.putParam("startFloorId", startPoint.floorId);
                requestParams.putParam("startName", startPoint.name);
                requestParams.putParam("targetLon", endPoint.location.getLongitude());
                requestParams.putParam("targetLat", endPoint.location.getLatitude());
                requestParams.putParam("targetFloorId", endPoint.floorId);
                requestParams.putParam("targetName", endPoint.name);
                requestParams.putParam("currentRoute", route.endIndex);
                requestParams.putParam("funcName", "showRoutePosWithPos");
                requestParams.putParam("OverSpeedLimit", NavigateSDK.getInstance().getConfig("OverSpeedLimit", "0"));
                requestParams.putParam("transittype", MapViewController.getInstance().tripMode.getTransitType());

                String routeDataText = routeData.indoorPath.json.toString();
                // The path's JSON text is the fallback argument of the config lookup, so a
                // configured emergency route, when set, takes its place.
                requestParams.putParam("routeData", NavigateSDK.getInstance().getConfig("mEmergencyRouteData", routeDataText));
                mapController.pushViewController("indoorWalkNavi", requestParams);
                // When forced indoor location is enabled, location is pinned to the route's
                // building and start floor, and the current time is stored under
                // ForceIndoorLocation; stop and RouteStepManager.activateStep clear it by storing
                // 0.
                if (NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.EnableForceIndoorLocation, false)) {
                    NavigateSDK.getInstance().setConfig(NavigateSDK.ConfigType.ForceIndoorLocationBuildingId, routeData.type);
                    NavigateSDK.getInstance().setConfig(NavigateSDK.ConfigType.ForceIndoorLocationFloorId, startPoint.floorId);
                    NavigateSDK.getInstance().setConfig(NavigateSDK.ConfigType.ForceIndoorLocation, System.currentTimeMillis());
                }
            }
            AppMethodBeat.o(35040);
        }

        @Override
        public void stop() {
            AppMethodBeat.i(35044);
            // Clears any forced indoor location set by start before the view is popped.
            NavigateSDK.getInstance().setConfig(NavigateSDK.ConfigType.ForceIndoorLocation, 0L);
            finished = true;
            mapController.popControllerWithOptions(false, true, new IndoorNaviCallback(this));
            AppMethodBeat.o(35044);
        }

        @Override
        public void onLocation(DXLocationResult location) {
            AppMethodBeat.i(35049);
            // A stopped step ignores fixes and forwards nothing to the map controller.
            if (finished) {
                AppMethodBeat.o(35049);
                return;
            }
            super.onLocation(location);

            DXLatLng end = route.endPoint.getLocation();
            double distance = GeoUtils.distanceMeters(location.getLongitude(), location.getLatitude(), end.getLongitude(), end.getLatitude());

            IndoorRouteNode routeData = (IndoorRouteNode) route;
            // A fix on another floor than the end point gets 100 m added, so a spot right above or
            // below the target is not taken as arrival. Example: 3 m away on a different floor
            // counts as 103 m.
            if (!hgutils.isEqual(location.getFloorId(), route.endPoint.getFloorId())) {
                // 楼层不同
                distance += 100;
            }
            long now = System.currentTimeMillis();
            // The clock restarts on each fix inside the route's building; fixes elsewhere let it
            // age, which feeds the timeout test below.
            if (lastMoveTime == 0 || hgutils.isEqual(location.getBDID(), routeData.type)) {
                lastMoveTime = now;
            }
            List<BaseRouteNode> items = route.getStrategy().getNodes();
            // Ends in three cases: near the end (this or the last fix under 10 m) and now moving
            // away, unless the fix is in one fixed building; within 2 m; or no in-building fix for
            // longer than the configured time (3000 ms fallback) while endIndex is not the
            // strategy's last node. Example: fixes at 6 m then 8 m end it on the second, and 1.5 m
            // ends it at once.
            if (((distance < 10 || lastDistance < 10) && distance > lastDistance && !hgutils.isEqual(location.getBDID(), "B000A11DJL1")) || (distance < 2) || (now - lastMoveTime > NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.DefaultTimeToFinishIndoorNavigationWithoutLocation, 3000.0) && route.endIndex < items.size() - 1)) {
                // 当前距离结果大于上一个位置时，则认为已到达站点
                hglog.d("室内步行导航结束", distance, lastDistance, now, lastMoveTime, (now - lastMoveTime), location);
                // finished is not set here, so later fixes that still pass the test post the task
                // again until stop runs.
                MapViewController.getInstance().activity.runOnUiThread(new IndoorNaviEndTask(this));
            }

            // Stores the floor-adjusted distance, so the next comparison uses the same measure.
            lastDistance = distance;
            AppMethodBeat.o(35049);
        }
    }

    /**
     * Draws an indoor path as a walking overlay that is built once and reused; it pushes no view.
     */
    public static class IndoorBusStep extends RouteStep {
        WalkRouteOverlay overlay = null;
        BridgeCommand requestParams = null;

        public IndoorBusStep() {
            AppMethodBeat.i(35065);
            tripMode = TripMode.TripModeTypeIndoor;
            hglog.d("%s", this);
            AppMethodBeat.o(35065);
        }

        @Override
        public void showRoute() {
            AppMethodBeat.i(35066);
            hglog.d("%s", this);
            DXSceneManager sceneManager = MapViewController.getInstance().getMapViewFragment().getSceneManager();
            SceneFactory factory = SceneFactory.getInstance();
            // Only the first call builds and attaches the overlay; later calls go straight to
            // onAdded.
            if (overlay == null) {
                overlay = factory.newWalkRouteOverlay(IdGenerator.generateId(), "bus", route);
                overlay.setMarkersVisible(true);
                // Line width is 7 dp converted to pixels, thinner than the drive overlay.
                overlay.setWidth((float) UiUtils.dpToPx(7));

                // Attached under the scene node found by the same fixed name the drive overlay
                // uses.
                DXSceneNode node = SceneHelpers.finder.findByName(sceneManager.getRoot(), "路算结果");
                hglog.d(node);
                sceneManager.addChild(node, overlay);
            }
            // Called on every show, so an overlay removed by hideRoute comes back.
            overlay.onAdded();
            AppMethodBeat.o(35066);
        }

        @Override
        public void hideRoute() {
            AppMethodBeat.i(35068);
            // Nothing to remove before showRoute has built the overlay; the overlay object is kept
            // for reuse.
            if (route != null) {
                if (overlay != null) {
                    overlay.onRemoved();
                }
            }
            AppMethodBeat.o(35068);
        }

        @Override
        public void start() {
            AppMethodBeat.i(35067);
            // Starting only re-shows an overlay that already exists; RouteStepManager.zoomToRoute
            // calls this when the route is a single indoor bus step.
            if (route != null) {
                if (overlay != null) {
                    overlay.onAdded();
                }
            }
            AppMethodBeat.o(35067);
        }
    }

    /**
     * Simulated indoor walk; it has no finished flag handling and no location logic of its own.
     */
    public static class IndoorSimulateStep extends RouteStep {
        public IndoorSimulateStep() {
            tripMode = TripMode.TripModeTypeIndoor;
        }

        @Override
        public void start() {
            AppMethodBeat.i(35107);
            if (route != null) {
                IndoorRouteNode routeData = (IndoorRouteNode) route;
                // Same parameter set as IndoorNaviStep.start plus simulate=true, but without
                // OverSpeedLimit, and routeData is the path's JSON object itself with no
                // configured override.
                BridgeCommand requestParams = BridgeCommand.ofMethod("startSimulate");
                requestParams.putParam("simulate", "true");
                requestParams.putParam("bdid", routeData.type);
                requestParams.putParam("level", routeData.indoorPath.getEndName());
                requestParams.putParam("routeState", routeState);
                RouteEndpoint startPoint = routeData.startPoint;
                RouteEndpoint endPoint = routeData.endPoint;
                requestParams.putParam("startLon", startPoint.location.getLongitude());
                requestParams.putParam("startLat", startPoint.location.getLatitude());
                requestParams.putParam("startFloorId", startPoint.floorId);
                requestParams.putParam("startName", startPoint.name);
                requestParams.putParam("targetLon", endPoint.location.getLongitude());
                requestParams.putParam("targetLat", endPoint.location.getLatitude());
                requestParams.putParam("targetFloorId", endPoint.floorId);
                requestParams.putParam("targetName", endPoint.name);
                requestParams.putParam("funcName", "showRoutePosWithPos");
                requestParams.putParam("currentRoute", route.endIndex);
                requestParams.putParam("transittype", MapViewController.getInstance().tripMode.getTransitType());
                requestParams.putParam("routeData", routeData.indoorPath.json);
                mapController.pushViewController("indoorWalkSimulate", requestParams);
            }
            AppMethodBeat.o(35107);
        }

        @Override
        public void stop() {
            AppMethodBeat.i(35108);
            // Pops the simulation view; unlike IndoorNaviStep.stop it neither sets finished nor
            // clears forced indoor location.
            mapController.popControllerWithOptions(false, true, new IndoorSimulateCallback(this));
            AppMethodBeat.o(35108);
        }
    }
}
