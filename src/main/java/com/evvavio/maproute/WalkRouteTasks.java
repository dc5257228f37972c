/*
 * Route steps for walking: one step only draws the route-line overlay, one runs live navigation
 * and decides from location fixes when the walk has ended, and one only pushes and pops a
 * simulation page. The navigation step keeps finished, lastDistance and minDistance between fixes;
 * start resets them, and stop sets finished so later fixes are ignored. The walk ends when a
 * WalkNavigationFinishRunnable is posted to the UI thread.
 */
package com.evvavio.maproute;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.GeoUtils;
import com.velsanix.foundation.utils.InOutDoorConfig.BoundingBox;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.location.core.LocationService;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.TripMode;
import com.velsanix.scene.DXSceneManager;
import com.velsanix.scene.IdGenerator;
import com.evvavio.marker.SceneFactory;
import com.evvavio.marker.SceneHelpers;
import com.evvavio.overlay.RouteModels;
import com.evvavio.overlay.WalkRouteOverlay2;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

public class WalkRouteTasks {
    public static class RouteOverlayTask extends RouteStep {
        public RouteOverlayTask() {
            // This display step takes the bus trip mode, while the other two steps in this file
            // use the walk mode.
            tripMode = TripMode.TripModeTypeBus;
        }

        /**
         * This field is created on the first showRoute and reused after that; start, hideRoute and
         * getBounds depend on it.
         */
        WalkRouteOverlay2 routeOverlay = null;

        @Override
        public void start() {
            AppMethodBeat.i(35902);
            if (routeOverlay != null) {
                routeOverlay.zoomToRoute();
            }
            AppMethodBeat.o(35902);
        }

        @Override
        public void showRoute() {
            AppMethodBeat.i(35899);
            DXSceneManager scene = MapViewController.getInstance().getMapViewFragment().getSceneManager();
            SceneFactory sceneFactory = SceneFactory.getInstance();
            // The line overlay is built and added to the layer only once, so later showRoute calls
            // only run onAdded again.
            if (routeOverlay == null) {
                routeOverlay = sceneFactory.newRouteLineOverlay(IdGenerator.generateId(),
                                                                "walk", route);
                routeOverlay.setDisplayFlags(route.level);
                scene.addChild(SceneHelpers.LayerUtils.getLayer(scene.getRoot(), "\u8def\u7b97\u7ed3\u679c"),
                               routeOverlay);
            }
            routeOverlay.onAdded();
            AppMethodBeat.o(35899);
        }

        @Override
        public void hideRoute() {
            AppMethodBeat.i(35904);
            if (routeOverlay != null) {
                routeOverlay.onRemoved();
            }
            AppMethodBeat.o(35904);
        }

        @Override
        public BoundingBox getBounds() {
            AppMethodBeat.i(35909);
            // The bounds come from the overlay, so showRoute must already have run for this step.
            BoundingBox box = routeOverlay.getBoundsRect();
            AppMethodBeat.o(35909);
            return box;
        }
    }

    public static class WalkNavigationTask extends RouteStep {
        public WalkNavigationTask() {
            tripMode = TripMode.TripModeTypeWalk;
        }

        @Override
        public void start() {
            AppMethodBeat.i(35774);
            // All three state fields are reset before anything else, so a restarted step does not
            // keep the distances or the finished flag from an earlier run.
            finished = false;
            lastDistance = 1E100;
            minDistance = 1E100;
            if (route != null) {
                BridgeCommand params = buildRouteParams("");
                params.method = "startNavigation";
                mapController.pushViewController("amapWalkNavi", params);
                // Location updates start only after the walking page has been pushed, and only
                // when a route exists.
                LocationService.getInstance().startLocation();
            }
            AppMethodBeat.o(35774);
        }

        @Override
        public void stop() {
            AppMethodBeat.i(35776);
            // finished is set before the pop, so any fix that arrives afterwards returns at once
            // from onLocation.
            finished = true;
            mapController.popControllerWithOptions(false, true, new WalkNavigationCallback(this));
            AppMethodBeat.o(35776);
        }

        /**
         * This holds the previous fix's distance in metres to the segment end.
         */
        double lastDistance = 1E100;
        /**
         * This holds the smallest distance to the segment end seen since start; it only ever
         * decreases.
         */
        double minDistance = 1E100;

        @Override
        public void onLocation(final DXLocationResult result) {
            AppMethodBeat.i(35777);
            // The early return calls the exit trace marker itself, so the enter and exit pair
            // stays matched.
            if (finished) {
                AppMethodBeat.o(35777);
                return;
            }
            super.onLocation(result);
            final DXLatLng end = route.endPoint.getLocation();
            final double minimum = GeoUtils.distanceMeters(result.getLongitude(), result.getLatitude(),
                                                           end.getLongitude(), end.getLatitude());

            boolean inIndoor = false;
            List<RouteModels.BaseRouteNode> routeStrategy = route.getStrategy().getNodes();
            // This looks at the strategy node just after this segment's endIndex. If that node's
            // type equals the fix's non-empty mBDID, inIndoor is set. The bounds test stops the
            // last segment from reading past the end of the list.
            if (route.endIndex+1 < routeStrategy.size()) {
                RouteModels.BaseRouteNode nextNode = routeStrategy.get(route.endIndex+1);
                if (nextNode!=null && !hgutils.isEmpty(result.mBDID) && hgutils.isEqual(nextNode.type, result.mBDID)) {
                    hglog.d("进入室内", nextNode.type, result.getBDID());
                    inIndoor = true;
                }
            }
            // There are three ways to end: a non-empty building id together with a closest
            // approach under 30 m, a previous fix under 10 m, or the next-node match. Both
            // distances come from earlier fixes. For example, fixes at 25 m and then 40 m with an
            // id present: the first fix sets minDistance to 25, and the second fix ends the walk.
            if ((!hgutils.isEmpty(result.mBDID) && minDistance<30) || lastDistance < 10 || inIndoor) {
                hglog.d("室外步行导航结束", minimum, minDistance, lastDistance, result);
                MapViewController.getInstance().activity.runOnUiThread(new WalkNavigationFinishRunnable(this));
            }
            lastDistance = minimum;
            // minDistance is updated after the check and only moves downwards, so an approach
            // followed by a retreat is still remembered.
            if (minDistance>minimum) {
                minDistance = minimum;
            }

            AppMethodBeat.o(35777);
        }
    }

    public static class WalkSimulateTask extends RouteStep {
        public WalkSimulateTask() {
            tripMode = TripMode.TripModeTypeWalk;
        }

        @Override
        public void start() {
            AppMethodBeat.i(35979);
            if (route != null) {
              BridgeCommand params = buildRouteParams("");
              params.method = "startSimulate";
              // Simulation only pushes the page; unlike live navigation, it does not start
              // location updates or keep any state.
              mapController.pushViewController("amapWalkSimulate", params);
            }
            AppMethodBeat.o(35979);
        }

        @Override
        public void stop() {
            AppMethodBeat.i(35981);
            // The pop passes a WalkSimulateCallback, whose run does nothing.
            mapController.popControllerWithOptions(false, true, new WalkSimulateCallback(this));
            AppMethodBeat.o(35981);
        }
    }
}
