/*
 * Map state for navigating a planned route that is split into steps. openPage first tries to start
 * at once from NavigationController's current segment. If there is none, it plans an
 * indoor-to-indoor route, and NaviStepListener retries startNavigation when the plan arrives, or
 * else it shows the outdoor navigation page. The RouteStepManager built by startNavigation holds
 * the active step. That step advances when the map reports a step finished under the "immediately"
 * strategy, or when a location update shows another step's building under the "location" strategy.
 */
package com.evvavio.mapstate;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.DirectionMode;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.TripMode;
import com.velsanix.navigation.api.NavigateSDK;
import com.evvavio.api.DXMapApi;
import com.evvavio.maproute.RouteStep;
import com.evvavio.maproute.RouteStepManager;
import com.evvavio.maproute.WalkRouteBuilder;
import com.evvavio.navigation.NavigationController;
import com.evvavio.overlay.RouteModels.RouteStrategy;

import java.util.ArrayList;
import java.util.List;

public class NaviState extends MapState {
    protected List<RouteStep> steps = new ArrayList<>();
    protected RouteStep currentStep = null;
    protected int stepIndex = -1;
    /**
     * Null until startNavigation builds a route; onRouteFinished and updateLocation do nothing
     * while it is null.
     */
    protected RouteStepManager routeController = null;
    private int savedStepIndex = -1;

    @Override
    public void init() {
        super.init();
        this.stateName = "MapStateNavi";
    }

    @Override
    public void openPage(BridgeCommand command) {
        hglog.d(command);
        // Adds the configured OverSpeedLimit, default "0", to the command; only the outdoor push
        // below passes the command on to a page.
        if(command != null){
            command.putParam("OverSpeedLimit", NavigateSDK.getInstance().getConfig("OverSpeedLimit", "0"));
        }
        // Set before starting; onShow sets it back to false.
        NavigationController.getInstance().active = true;
        // When a segment is already planned, the route is built and no page is pushed here.
        if (startNavigation()) {
            return;
        }

        MapViewController mapViewController = MapViewController.getInstance();

        if (mapViewController.directionMode == DirectionMode.DirectionModeIndoorToIndoor) {
            final TripMode tripMode = MapViewController.getInstance().tripMode;

            // Planning finishes later; NaviStepListener calls startNavigation again once any route
            // type comes back.
            NavigationController.getInstance().planRoute(tripMode, null, null, new NaviStepListener(this));
        } else {
            setMapType(MapType.DXMapTypeOutdoor);
            mapViewController.pushViewController(this.getStateName(), command);
        }
    }

    public boolean startNavigation() {
        RouteStrategy routeStrategy = NavigationController.getInstance().getCurrentSegment();
        if (routeStrategy != null) {
            checkVolume();
            // Each call builds a new RouteStepManager for the current segment and activates step
            // 0.
            routeController = WalkRouteBuilder.getInstance().buildRoute(routeStrategy, this);
            routeController.activateStep(0);
            return true;
        }
        return false;
    }

    @Override
    public void onShow() {
        super.onShow();
        NavigationController.getInstance().active = false;
        MapViewController.getInstance().getNavigationConfig().pause();
    }

    @Override
    public void runCommand2(final BridgeCommand command) {
        hglog.d("runCommand:", command);
        // onNavigationFinished is handled here and then still reaches super.runCommand2, because
        // the exitNavigation test is a separate if.
        if (command.method.equals("onNavigationFinished")) {
            onRouteFinished(command);
        }
        if (command.method.equals("exitNavigation")) {
            DXMapApi.getInstance().goBackToState("MapStatePoi");
        } else
            super.runCommand2(command);
    }

    public void onRouteFinished(BridgeCommand command) {
        // No routeController yet (no route built) or an active index of -1 means no step is
        // running.
        if (routeController == null) {
            return;
        }
        int curStepIndex = routeController.getActiveIndex();
        hglog.d("getCurStepIndex=%d, getStepCount=%d", curStepIndex, routeController.getStepCount());
        hglog.callers("OnMapRouteFinished");
        hglog.d(command);
        if (curStepIndex == -1) {
            return;
        }

        // A missing currentRoute defaults to the active index, so it counts as the current step; a
        // different index is logged and ignored.
        if (command.getInt("currentRoute", curStepIndex) != curStepIndex) {
            hglog.d("OnMapRouteFinished 不是当前导航段", command.getInt("currentRoute", curStepIndex), curStepIndex);
            return;
        }

        // With 3 steps and step 1 active, next is 2: the page is popped, the manager reset and
        // step 2 activated. With step 2 active, next is 3, which is not below 3, so
        // onNavigationFinished runs in the page, the arrival text is loaded and the manager is
        // reset. Under a strategy other than "immediately", an intermediate step does not advance
        // here.
        int nextStepIndex = curStepIndex + 1;
        if (nextStepIndex < routeController.getStepCount()) {
            if (hgutils.isEqual("immediately", NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.DefaultStrategyForNextStep, "immediately"))) {
                MapViewController.getInstance().popControllerAndNotify(true, false, null, true);
                routeController.reset();
                routeController.activateStep(nextStepIndex);

            }
        } else {
            super.runInPage(BridgeCommand.ofMethod("onNavigationFinished"));
            MapViewController.getInstance().getNavigationConfig().loadUrl("到达目的地，导航结束");
            routeController.reset();
        }
    }


    @Override
    public void updateLocation(DXLocationResult dxLocationResult) {

        if (routeController == null) {
            return;
        }
        routeController.onLocation(dxLocationResult);
        // Only the "location" strategy lets a location update switch steps.
        if (hgutils.isEqual("location", NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.DefaultStrategyForNextStep, "immediately"))) {
            int activeIndex = routeController.getActiveIndex();
            List<RouteStep> steps = routeController.steps;
            if (hgutils.isEmpty(steps) || routeController.getStepCount() != steps.size()) {
                hglog.d(routeController.getStepCount(), steps);
                return;
            }
            // Nothing switches while no step is active or while the last step is active.
            if (activeIndex < 0 || activeIndex >= steps.size() - 1)
                return;
            RouteStep activeStep = steps.get(activeIndex);

            //用户仍在当前步骤所在的建筑内,无需切换步骤
            if (hgutils.isEqual(activeStep.route.type, dxLocationResult.mBDID)) {
                return;
            }

            //尝试找到用户所处的步骤
            for (int i = 0; i < steps.size(); i++) {
                RouteStep step = steps.get(i);
                if (hgutils.isEqual(step.route.type, dxLocationResult.mBDID)) {
                    hglog.d("activeStep", activeIndex, activeStep.route.type, i, step.route.type, dxLocationResult);
                    MapViewController.getInstance().popControllerAndNotify(true, false, null, true);
                    routeController.reset();
                    routeController.activateStep(i);
                    return;
                }
            }
            return;
        }
    }
}
