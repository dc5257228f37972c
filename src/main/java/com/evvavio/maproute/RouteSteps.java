/*
 * Defines route steps for bus, subway navigation and subway simulation. Each step sets its trip
 * mode in the constructor and, in showRoute, builds a route-arrow overlay from the inherited route
 * the first time, adding it to a named layer of the map scene. Both subway steps push a named view
 * controller with a bridge command that carries the step itself, then track progress stop by stop:
 * navigation from location fixes, simulation from the overlay's position callbacks. Each stop
 * change posts a small Runnable to the activity's UI thread, which reads the step's stop fields to
 * show a toast or finish the route.
 */
package com.evvavio.maproute;

import android.util.Log;
import android.widget.Toast;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.location.core.LocationService;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.TripMode;
import com.velsanix.scene.IdGenerator;
import com.velsanix.scene.DXSceneManager;
import com.evvavio.marker.SceneFactory;
import com.evvavio.marker.SceneHelpers;
import com.evvavio.overlay.RouteCallback;
import com.evvavio.overlay.RouteModels;
import com.evvavio.overlay.RouteNavigationOverlay;

/**
 * 行进步骤概念
 */
public class RouteSteps {

    /**
     * Bus step: start only zooms to the route, so it has a visible effect only after showRoute has
     * created the overlay; the overlay goes into its own scene layer.
     */
    public static class BusRouteStep extends RouteStep {
        public BusRouteStep() {
            tripMode = TripMode.TripModeTypeBus;
        }

        /**
         * Null until the first showRoute, then kept and reused for the life of the step.
         */
        public RouteNavigationOverlay overlay = null;

        @Override
        public void start() {
            if (this.overlay != null)
                overlay.zoomToRoute();
        }

        @Override
        public void showRoute() {
            DXSceneManager scene = MapViewController.getInstance().getMapViewFragment().getSceneManager();

            SceneFactory sceneFactory = SceneFactory.getInstance();

            // The overlay is built and attached only once, so repeated show and hide cycles never
            // add duplicate children to the layer.
            if (overlay == null) {
                this.overlay = sceneFactory.newRouteArrowOverlay(IdGenerator.generateId(), "subway", this.route);
                this.overlay.setDisplayFlags(route.level);
                scene.addChild(SceneHelpers.LayerUtils.getOrCreateLayer(scene.getRoot(), "路算结果"), overlay);
            }
            // Runs on every call, including the first, so a route hidden through onRemoved is
            // shown again.
            this.overlay.onAdded();
        }

        @Override
        public void hideRoute() {
            if (this.overlay != null)
                this.overlay.onRemoved();
        }

        @Override
        public InOutDoorConfig.BoundingBox getBounds() {
            // Precondition: showRoute has already created the overlay.
            return overlay.getBoundsRect();
        }
    }

    /**
     * Live subway navigation: start opens the navigation page and begins locating, and onLocation
     * matches each outdoor fix to the overlay's stop nodes.
     */
    public static class SubwayNaviStep extends RouteStep {

        public SubwayNaviStep() {
            tripMode = TripMode.TripModeTypeSubway;
        }

        public RouteNavigationOverlay overlay = null;

        @Override
        public void start() {
            if (route != null) {
                // Without a route, start does nothing: no page is pushed and locating does not
                // start.
                BridgeCommand command = buildRouteParams("");
                command.method = "startNavigation";
                command.putParam("routeStep", this);
                MapViewController.getInstance().pushViewController("amapSubwayNavi", command);
                // Locating starts only after the navigation page has been pushed.
                LocationService.getInstance().startLocating();
            }
        }

        @Override
        public void showRoute() {
            DXSceneManager scene = MapViewController.getInstance().getMapViewFragment().getSceneManager();

            SceneFactory sceneFactory = SceneFactory.getInstance();

            if (overlay == null) {
                this.overlay = sceneFactory.newRouteArrowOverlay(IdGenerator.generateId(), "subway", this.route);
                this.overlay.setDisplayFlags(route.level);
                scene.addChild(SceneHelpers.LayerUtils.getOrCreateLayer(scene.getRoot(), "导航路线"), overlay);
            }
            this.overlay.onAdded();
            // Unlike the bus and simulation steps, navigation also turns on route matching each
            // time the route is shown.
            this.overlay.startRouteMatching();
        }

        /**
         * The last stop announced and the next stop that was given a transfer hint; both are set
         * before the Runnables that read them are posted.
         */
        RouteModels.IndoorPoint currentStop = null;
        RouteModels.IndoorPoint nextTransferStop = null;

        /***
         * Finish the last step (Indoor Navigation)
         */
        @Override
        public void onLocation(DXLocationResult location) {
            hglog.d("%s, %s, %f, %f, %d", location.getBDID(), location.getFloorId(), location.getLongitude(),
                    location.getLatitude(), location.getType());

            // Before showRoute has created an overlay, each fix goes straight to the base class.
            if (overlay != null) {
                // Any indoor fix ends subway navigation; this branch posts the finish and does not
                // forward the fix to the base class.
                if (location.isIndoor()) {
                    MapViewController.getInstance().activity.runOnUiThread(new NaviFinishRunnable(this));
                } else {
                    // The local shadows the field, and the comparison is by reference, so only a
                    // change of nearest node counts; fixes nearest A, A, B give toasts for A and
                    // then B.
                    RouteModels.IndoorPoint currentStop = this.overlay.findNearestNode(new DXLatLng(location.latitude, location.longitude));
                    if (currentStop != null && this.currentStop != currentStop) {
                        Log.d("DXMapSubwayRouteStep", "Current Stop is:" + currentStop.name);
                        this.currentStop = currentStop;
                        // A flagged node marks the final stop, so StationStopRunnable also reports
                        // the route as finished before it shows its toast.
                        boolean reachedFinal = currentStop.flagged;

                        MapViewController.getInstance().activity.runOnUiThread(new StationStopRunnable(this,reachedFinal));

                        RouteModels.IndoorPoint nextStop = this.overlay.findNodeAfter(this.currentStop);
                        // The hint is skipped when there is no following node or when that node
                        // has already been hinted.
                        if (nextStop != null && nextStop != nextTransferStop) {
                            nextTransferStop = overlay.findNodeAfter(currentStop);

                            // The hint text is also passed to the navigation config's loadUrl
                            // before the toast is posted.
                            MapViewController.getInstance().getNavigationConfig().loadUrl("即将到达" + nextTransferStop.name + "请在此站换乘");
                            MapViewController.getInstance().activity.runOnUiThread(new TransferHintRunnable(this));
                        }
                    }
                    // Outdoor fixes reach the base class whether or not the stop changed.
                    super.onLocation(location);
                }
            } else {
                super.onLocation(location);
            }
        }
    }

    /**
     * Simulated subway ride: the overlay drives the movement and reports back through
     * RouteCallback. onPositionChanged does the work that onLocation does in navigation, and
     * onRouteEnd ends the route.
     */
    public static class SubwaySimulateStep extends RouteStep implements RouteCallback {

        public SubwaySimulateStep() {
            tripMode = TripMode.TripModeTypeSubway;
        }

        public RouteNavigationOverlay overlay = null;
        /**
         * Created once by StationToastRunnable and reused, so each new station name replaces the
         * text of the same toast.
         */
        Toast stationToast;
        /***
         * Simulate subway route
         */
        @Override
        public void start() {
            // Requires a route; the simulation page is pushed before movement along the overlay
            // begins.
            if (route != null) {
                BridgeCommand command = buildRouteParams("");
                command.method = "startSimulate";
                command.putParam("routeStep", this);

                MapViewController.getInstance().pushViewController("amapSubwaySimulate", command);
                // Navigation along the line starts only if showRoute() has already created the overlay.
                if (overlay != null)
                    overlay.startNavigation(this);
            }
        }

        @Override
        public void showRoute() {
            DXSceneManager scene = MapViewController.getInstance().getMapViewFragment().getSceneManager();

            SceneFactory sceneFactory = SceneFactory.getInstance();
            if (overlay == null) {
                this.overlay = sceneFactory.newRouteArrowOverlay(IdGenerator.generateId(), "subway", this.route);
                this.overlay.setDisplayFlags(route.level);
                scene.addChild(SceneHelpers.LayerUtils.getOrCreateLayer(scene.getRoot(), "导航路线"), overlay);
            }
            this.overlay.onAdded();
        }

        @Override
        public void pause() {
            if (overlay != null)
                overlay.zoomToRoute();
        }

        @Override
        public void stop() {
            // The page is popped, and SimulateCallback ignores the
            // reply.
            MapViewController.getInstance().popControllerWithOptions(false, true, new SimulateCallback(this));
        }

        @Override
        //Finish Simulate
        public void onRouteEnd() {
            // The finish report is posted to the activity's UI thread rather than run inside the
            // callback.
            MapViewController.getInstance().activity.runOnUiThread(new SimulateFinishRunnable(this));
        }

        @Override
        public void showMessage(String message) {

        }

        /**
         * The stop named in the latest transfer toast and the last station announced; the toast
         * Runnables read them on the UI thread.
         */
        RouteModels.IndoorPoint transferStop = null;
        RouteModels.IndoorPoint currentStop = null;
        @Override
        public void addCommand(RouteModels.IndoorPoint command) {

        }

        @Override
        public void onPositionChanged(DXLatLng position) {
            // Positions that arrive before showRoute has created the overlay are dropped.
            if (overlay == null) {
                return;
            }

            RouteModels.IndoorPoint currentStop = this.overlay.findNearestNode(position);
            // Same reference check as in navigation: positions nearest A, A, B announce A and then
            // B. There is no final-stop flag here, because onRouteEnd finishes the route.
            if (currentStop != null && this.currentStop != currentStop) {
                Log.d("DXMapSubwayRouteStep", "Current Stop is:" + currentStop.name);
                this.currentStop = currentStop;
                MapViewController.getInstance().activity.runOnUiThread(new StationToastRunnable(this));

                RouteModels.IndoorPoint nextStop = this.overlay.findNodeAfter(this.currentStop);
                // A transfer toast is posted for the following node unless there is none or it was
                // the last one announced.
                if (nextStop != null && nextStop != transferStop) {
                    transferStop = overlay.findNodeAfter(currentStop);
                    MapViewController.getInstance().activity.runOnUiThread(new TransferToastRunnable(this));
                }
            }
        }
    }
}
