/*
 * Route steps for driving parts of a route, each a RouteStep subclass set to drive trip mode.
 * DriveRouteStep draws the computed drive path as a scene overlay, building it once and reusing it
 * across show and hide. DriveNaviStep pushes a driving navigation view and watches location
 * updates to decide when the driver has arrived. DriveSimulateStep pushes a simulated drive view.
 * Both view-pushing steps build their parameters with RouteStep.buildRouteParams and go through
 * the shared map controller.
 */
package com.evvavio.maproute;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.GeoUtils;
import com.velsanix.foundation.utils.InOutDoorConfig.BoundingBox;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.location.core.LocationService;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.TripMode;
import com.velsanix.scene.DXSceneManager;
import com.velsanix.scene.DXSceneNode;
import com.velsanix.scene.IdGenerator;
import com.evvavio.overlay.NaviRouteOverlay;
import com.evvavio.overlay.RouteModels.AmapRouteNode;
import com.evvavio.overlay.RouteModels.BaseRouteNode;
import com.evvavio.marker.SceneFactory;
import com.evvavio.marker.SceneHelpers;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

public class DriveRouteSteps {
    /**
     * Preview step that draws the drive path; it opens no navigation view, and starting it only
     * fits the camera to the overlay.
     */
    public static class DriveRouteStep extends RouteStep {
        NaviRouteOverlay overlay = null;

        public DriveRouteStep() {
            tripMode = TripMode.TripModeTypeDrive;
        }

        @Override
        public void showRoute() {
            AppMethodBeat.i(34858);
            // route must be an AmapRouteNode here; any other node type throws ClassCastException.
            AmapRouteNode routeData = (AmapRouteNode) route;
            // Without a navigation path there is nothing to draw, so the step logs and returns
            // before touching the scene.
            if (routeData.naviPath == null) {
                hglog.e("routeData.naviPath == null");
                AppMethodBeat.o(34858);
                return;
            }

            DXSceneManager sceneManager = MapViewController.getInstance().getMapViewFragment().getSceneManager();
            SceneFactory factory = SceneFactory.getInstance();
            // Only the first call builds and attaches the overlay; later calls skip to onAdded, so
            // the same overlay is never added to the scene twice.
            if (overlay == null) {
                overlay = factory.newPointOverlay(IdGenerator.generateId(), "drive", routeData);
                overlay.setMarkersVisible(true);
                // Line width is 20 dp converted to pixels for the screen density.
                overlay.setWidth((float) UiUtils.dpToPx(20));
                overlay.setDisplayFlags(route.level);
                // The overlay is attached under the scene node that the finder locates by this
                // fixed name, starting from the scene root.
                DXSceneNode node = SceneHelpers.finder.findByName(sceneManager.getRoot(), "路算结果");
                sceneManager.addChild(node, overlay);
            }
            // Runs on every call, including the first, so an overlay hidden by hideRoute is shown
            // again.
            overlay.onAdded();
            AppMethodBeat.o(34858);
        }

        @Override
        public void hideRoute() {
            AppMethodBeat.i(34862);
            // Guards against hideRoute before any showRoute; the overlay object is kept so a later
            // showRoute can reuse it.
            if (overlay != null) {
                overlay.onRemoved();
            }
            AppMethodBeat.o(34862);
        }

        @Override
        public void start() {
            AppMethodBeat.i(34860);
            // Does nothing until showRoute has built the overlay.
            if (overlay != null) {
                overlay.zoomToRoute();
            }
            AppMethodBeat.o(34860);
        }

        @Override
        public BoundingBox getBounds() {
            AppMethodBeat.i(34864);
            // Null while no overlay exists; RouteStepManager.zoomToRoute skips steps whose bounds
            // are null.
            if (overlay != null) {
                BoundingBox box = overlay.getBoundsRect();
                AppMethodBeat.o(34864);
                return box;
            }
            AppMethodBeat.o(34864);
            return null;
        }
    }

    /**
     * Live driving navigation; arrival is judged from the straight-line distance to the route end
     * point over successive location fixes.
     */
    public static class DriveNaviStep extends RouteStep {
        /**
         * Meters from the previous fix to the end point; 1e100 means no fix yet, so it cannot pass
         * the under-10 test.
         */
        double lastDistance = 1e100;
        /**
         * Smallest distance seen since start; it also starts at 1e100 so the first real fix
         * replaces it.
         */
        double minDistance = 1e100;

        public DriveNaviStep() {
            tripMode = TripMode.TripModeTypeDrive;
        }

        @Override
        public void start() {
            AppMethodBeat.i(34827);
            // Reset on every start so a reused step carries no arrival state over from an earlier
            // run.
            finished = false;
            lastDistance = 1e100;
            minDistance = 1e100;
            if (route != null) {
                // An empty prefix makes funcName PosWithPos, PosWithId, IdWithPos or IdWithId,
                // depending on whether each endpoint has a bdid.
                BridgeCommand requestParams = buildRouteParams("");
                requestParams.method = "startNavigation";
                mapController.pushViewController("amapDriveNavi", requestParams);
                // The location service is told only when a view was pushed, because a null route
                // skips this whole block.
                LocationService.getInstance().onNavigationStarted();
            }
            AppMethodBeat.o(34827);
        }

        @Override
        public void stop() {
            AppMethodBeat.i(34828);
            // Set before popping so location updates that arrive during teardown are ignored by
            // onLocation.
            finished = true;
            mapController.popControllerWithOptions(false, true, new DriveNaviCallback(this));
            AppMethodBeat.o(34828);
        }

        @Override
        public void onLocation(DXLocationResult location) {
            AppMethodBeat.i(34829);
            // A stopped step ignores fixes entirely and does not forward them to the map
            // controller either.
            if (finished) {
                AppMethodBeat.o(34829);
                return;
            }

            super.onLocation(location);
            DXLatLng end = route.endPoint.getLocation();
            // This distance only feeds lastDistance and minDistance after the test below, so the
            // arrival test always looks at earlier fixes.
            double distance = GeoUtils.distanceMeters(location.getLongitude(), location.getLatitude(), end.getLongitude(), end.getLatitude());
            List<BaseRouteNode> nodes = route.getStrategy().getNodes();

            boolean nextIsIndoor = false;
            // Checks the node after this step's endIndex; when its type equals the fix's building
            // ID, the fix already reports the next node's building.
            if (route.endIndex + 1 < nodes.size()) {
                BaseRouteNode node = nodes.get(route.endIndex + 1);
                if (node != null && !hgutils.isEmpty(location.mBDID) && hgutils.isEqual(node.type, location.mBDID)) {
                    hglog.d("进入室内", node.type, location.getBDID());
                    nextIsIndoor = true;
                }
            }
            // Ends when the fix has a building ID and an earlier fix came within 30 m, when the
            // previous fix was within 10 m, or when the next node's building matched. Example:
            // fixes at 25 m then 40 m, the second with a building ID: at the second, minDistance
            // is 25, so navigation ends.
            if (((!hgutils.isEmpty(location.mBDID) && minDistance < 30) || lastDistance < 10) || nextIsIndoor) {
                hglog.d("室外驾车导航结束", distance, minDistance, lastDistance, location);
                // This method does not set finished, so later fixes that still pass the test post
                // the task again until stop runs.
                MapViewController.getInstance().activity.runOnUiThread(new DriveNaviEndTask(this));
            }

            lastDistance = distance;

            // minDistance only ever decreases while the step runs.
            if (minDistance > distance) {
                minDistance = distance;
            }
            AppMethodBeat.o(34829);
        }
    }

    /**
     * Simulated drive; it overrides neither stop nor onLocation, so it uses RouteStep's empty stop
     * and its plain forwarding of fixes.
     */
    public static class DriveSimulateStep extends RouteStep {
        public DriveSimulateStep() {
            tripMode = TripMode.TripModeTypeDrive;
        }

        @Override
        public void start() {
            AppMethodBeat.i(34866);
            if (route != null) {
                // Same parameters as real navigation; only the method name and the pushed view
                // differ.
                BridgeCommand requestParams = buildRouteParams("");
                requestParams.method = "startSimulate";
                mapController.pushViewController("amapDriveSimulate", requestParams);
            }
            AppMethodBeat.o(34866);
        }
    }
}
