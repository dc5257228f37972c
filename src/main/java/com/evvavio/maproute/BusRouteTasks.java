/*
 * Route steps for the bus trip mode: one step only draws a bubble-style overlay and zooms to it,
 * one runs live navigation from location fixes, and one simulates the trip while taking callbacks
 * from its overlay. Each drawing step creates its overlay lazily in showRoute, adds it to a named
 * scene layer once, and calls onAdded on every show. Live navigation ends when a fix is indoor, or
 * when the previous fix was under 20 metres from the segment end; either case posts a finish
 * runnable to the UI thread. The simulation step passes itself to the overlay as a RouteCallback
 * and hands route-end and stop events to the UI thread.
 */
package com.evvavio.maproute;

import android.util.Log;

import com.dradebex.hgutils.hglog;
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
import com.evvavio.overlay.RouteCallback;
import com.evvavio.overlay.RouteModels;
import com.evvavio.overlay.RouteNavigationOverlay;
import com.branoro.agent.trace.core.AppMethodBeat;

public class BusRouteTasks {
    public static class BusRouteOverlayTask extends RouteStep {
        public BusRouteOverlayTask() {
            tripMode = TripMode.TripModeTypeBus;
        }

        /**
         * This field is created on the first showRoute and reused after that; start and hideRoute
         * do nothing while it is still null.
         */
        public RouteNavigationOverlay routeOverlay = null;

        @Override
        public void start() {
            AppMethodBeat.i(34547);
            if (routeOverlay != null) {
                routeOverlay.zoomToRoute();
            }
            AppMethodBeat.o(34547);
        }

        @Override
        public void showRoute() {
            AppMethodBeat.i(34545);
            DXSceneManager scene = MapViewController.getInstance().getMapViewFragment().getSceneManager();
            SceneFactory sceneFactory = SceneFactory.getInstance();
            // The overlay is built and added to the layer only on the first call, so repeated
            // showRoute calls reuse it and only run onAdded again.
            if (routeOverlay == null) {
                routeOverlay = sceneFactory.newBubbleOverlay(IdGenerator.generateId(),
                        "bus", route);
                // The overlay takes its display flags from the segment's level.
                routeOverlay.setDisplayFlags(route.level);
                routeOverlay.setMarkersVisible(true);
                scene.addChild(SceneHelpers.LayerUtils.getLayer(scene.getRoot(), "\u8def\u7b97\u7ed3\u679c"),
                        routeOverlay);
            }
            routeOverlay.onAdded();
            AppMethodBeat.o(34545);
        }

        @Override
        public void hideRoute() {
            AppMethodBeat.i(34548);
            if (routeOverlay != null) {
                routeOverlay.onRemoved();
            }
            AppMethodBeat.o(34548);
        }

        @Override
        public BoundingBox getBounds() {
            AppMethodBeat.i(34549);
            // The bounds come from the overlay, so showRoute must already have run for this step.
            BoundingBox box = routeOverlay.getBoundsRect();
            AppMethodBeat.o(34549);
            return box;
        }
    }

    public static class BusNavigationTask extends RouteStep {
        public BusNavigationTask() {
            tripMode = TripMode.TripModeTypeBus;
        }

        @Override
        public void start() {
            AppMethodBeat.i(34535);
            // The distance is reset so that no earlier value can end the new run; 1E100 can never
            // pass the 20 metre check.
            lastDistance = 1E100;
            if (route != null) {
                BridgeCommand params = buildRouteParams("");
                params.method = "startNavigation";
                params.putParam("routeStep", this);
                mapController.pushViewController("amapBusNavi", params);
                // Location updates start only after the navigation page has been pushed, and only
                // when a route exists.
                LocationService.getInstance().startLocation();
            }
            AppMethodBeat.o(34535);
        }

        @Override
        public void showRoute() {
            AppMethodBeat.i(34532);
            DXSceneManager scene = MapViewController.getInstance().getMapViewFragment().getSceneManager();
            SceneFactory sceneFactory = SceneFactory.getInstance();
            if (busOverlay == null) {
                busOverlay = sceneFactory.newRouteArrowOverlay(IdGenerator.generateId(),
                        "subway", route);
                busOverlay.setDisplayFlags(route.level);
                scene.addChild(SceneHelpers.LayerUtils.getLayer(scene.getRoot(), "\u5bfc\u822a\u8def\u7ebf"),
                        busOverlay);
            }
            busOverlay.onAdded();
            AppMethodBeat.o(34532);
        }

        /**
         * This overlay is shared by showRoute, which creates it, and pause, which zooms it.
         */
        public RouteNavigationOverlay busOverlay = null;

        @Override
        public void pause() {
            AppMethodBeat.i(34533);
            if (busOverlay != null) {
                // Pausing keeps the overlay on the map and only zooms the view to the whole route.
                busOverlay.zoomToRoute();
            }
            AppMethodBeat.o(34533);
        }

        @Override
        public void stop() {
            AppMethodBeat.i(34536);
            // The pop passes a BusNavigationCallback whose run is empty, so no further work
            // follows the pop here.
            mapController.popControllerWithOptions(false, true, new BusNavigationCallback(this));
            AppMethodBeat.o(34536);
        }

        /**
         * This holds the distance in metres from the previous fix to the segment end; it starts at
         * 1E100, so the finish check cannot pass before one real fix.
         */
        double lastDistance = 1E100;

        @Override
        public void onLocation(final DXLocationResult result) {
            AppMethodBeat.i(34539);
            hglog.d("%s, %s, %f, %f, %d", result.getBDID(), result.getFloorId(), result.getLongitude(),
                    result.getLatitude(), result.getType());
            super.onLocation(result);

            // An indoor fix posts the finish runnable but does not return, so the distance check
            // below still runs for the same fix.
            if (result.isIndoor()) {
                MapViewController.getInstance().activity.runOnUiThread(new BusNavigationFinishRunnable(this));
            }

            // minimum is this fix's distance in metres from the segment's end point, computed by
            // GeoUtils from longitude and latitude.
            final DXLatLng end = route.endPoint.getLocation();
            final double minimum = GeoUtils.distanceMeters(result.getLongitude(), result.getLatitude(),
                    end.getLongitude(), end.getLatitude());

            // The check reads the previous fix's distance, so finishing lags by one update. For
            // example, with lastDistance at 1E100, a fix at 15 m does not finish and sets
            // lastDistance to 15; the next fix, wherever it is, then finds 15 < 20 and posts the
            // finish.
            if (lastDistance < 20) {
                hglog.d("公交导航结束", minimum, lastDistance, result);
                MapViewController.getInstance().activity.runOnUiThread(new BusNavigationFinishRunnable(this));
            }
            lastDistance = minimum;
            AppMethodBeat.o(34539);
        }
    }

    /**
     * This simulation step implements RouteCallback, so the overlay can report position, route
     * end, messages and stops back to it after start passes it in.
     */
    public static class BusSimulateTask extends RouteStep implements RouteCallback {
        public BusSimulateTask() {
            tripMode = TripMode.TripModeTypeBus;
        }

        @Override
        public void start() {
            AppMethodBeat.i(34716);
            if (route != null) {
                BridgeCommand params = buildRouteParams("");
                params.method = "startSimulate";
                params.putParam("routeStep", this);
                mapController.pushViewController("amapBusSimulate", params);
                // Navigation along the line starts only if showRoute has already created the overlay.
                if (busOverlay != null) {
                    busOverlay.startNavigation(this);
                }
            }
            AppMethodBeat.o(34716);
        }

        @Override
        public void showRoute() {
            AppMethodBeat.i(34710);
            DXSceneManager scene = MapViewController.getInstance().getMapViewFragment().getSceneManager();
            SceneFactory sceneFactory = SceneFactory.getInstance();
            if (busOverlay == null) {
                busOverlay = sceneFactory.newRouteArrowOverlay(IdGenerator.generateId(),
                        "subway", route);
                busOverlay.setDisplayFlags(route.level);
                scene.addChild(SceneHelpers.LayerUtils.getLayer(scene.getRoot(), "\u5bfc\u822a\u8def\u7ebf"),
                        busOverlay);
            }
            busOverlay.onAdded();
            AppMethodBeat.o(34710);
        }

        public RouteNavigationOverlay busOverlay = null;

        @Override
        public void pause() {
            AppMethodBeat.i(34714);
            if (busOverlay != null) {
                busOverlay.zoomToRoute();
            }
            AppMethodBeat.o(34714);
        }

        @Override
        public void stop() {
            AppMethodBeat.i(34719);
            // The pop passes a DriveSimulateCallback built with this task.
            mapController.popControllerWithOptions(false, true, new DriveSimulateCallback(this));
            AppMethodBeat.o(34719);
        }

        /**
         * Position updates from the overlay are ignored by this step.
         */
        @Override
        public void onPositionChanged(DXLatLng position) {

        }

        @Override
        public void onRouteEnd() {
            AppMethodBeat.i(34727);
            // When the overlay reports the route end, this step posts a DriveSimulateEndTask for
            // itself through the activity's runOnUiThread.
            MapViewController.getInstance().activity.runOnUiThread(new DriveSimulateEndTask(this));
            AppMethodBeat.o(34727);
        }

        @Override
        public void showMessage(String message) {

        }

        @Override
        public void addCommand(RouteModels.IndoorPoint point) {
            AppMethodBeat.i(34725);
            Log.d("OnStationChanged", "Current Stop is:" + point.name);
            // Each stop reached is logged by name and then shown on the UI thread through a
            // StationToastTask that carries the stop point.
            MapViewController.getInstance().activity.runOnUiThread(new StationToastTask(this, point));
            AppMethodBeat.o(34725);
        }
    }
}
