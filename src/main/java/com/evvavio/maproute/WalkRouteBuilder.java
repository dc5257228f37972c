/*
 * Builds the live navigation form of a route: each strategy node whose startIndex is between 0 and
 * 6 becomes a navigation step, and other codes are dropped. Apart from filling the manager, it
 * changes mapState.tripMode as a side effect, based on the node types. Each step copies the node's
 * transit flag into started, along with its index, the node, the level and the route manager as
 * its listener.
 */
package com.evvavio.maproute;

import com.velsanix.map.interfaces.TripMode;
import com.evvavio.mapstate.MapState;
import com.evvavio.overlay.RouteModels;
import com.branoro.agent.trace.core.AppMethodBeat;

public class WalkRouteBuilder extends RouteBuilder {
    private static WalkRouteBuilder instance;

    /**
     * The instance is created lazily on the first call and then shared; the constructor stays
     * public.
     */
    public static WalkRouteBuilder getInstance() {
        AppMethodBeat.i(36077);
        if (instance == null) {
            instance = new WalkRouteBuilder();
        }
        WalkRouteBuilder walkRouteBuilder = instance;
        AppMethodBeat.o(36077);
        return walkRouteBuilder;
    }

    public WalkRouteBuilder() {
    }

    @Override
    public RouteStepManager buildRoute(RouteModels.RouteStrategy routeStrategy, MapState mapState) {
        AppMethodBeat.i(36078);
        RouteStepManager manager = new RouteStepManager();
        for (int i=0; i<routeStrategy.getNodes().size(); i++) {
            RouteModels.BaseRouteNode node = routeStrategy.getNodes().get(i);
            RouteStep step = null;
            if (node.startIndex==0) {
                step = new DriveRouteSteps.DriveNaviStep();
                // This takes the TripMode constant at ordinal node.startIndex (the segment's routetype), so it relies on the enum
                // order matching the type codes. Types 3 and 6 leave tripMode unchanged, and the
                // last matching node decides it.
                mapState.tripMode = TripMode.values()[node.startIndex];
            } else if (node.startIndex==1) {
                step = new BusRouteTasks.BusNavigationTask();
                mapState.tripMode = TripMode.values()[node.startIndex];
            } else if (node.startIndex==2) {
                step = new WalkRouteTasks.WalkNavigationTask();
                mapState.tripMode = TripMode.values()[node.startIndex];
            } else if (node.startIndex==3) {
                step = new IndoorRouteSteps.IndoorNaviStep();
            } else if (node.startIndex==4) {
                step = new TaxiRouteSteps.TaxiNaviStep();
                mapState.tripMode = TripMode.values()[node.startIndex];
            } else if (node.startIndex == 5) {
                step = new RouteSteps.SubwayNaviStep();
                mapState.tripMode = TripMode.values()[node.startIndex];
            } else if (node.startIndex == 6) {
                step = new ABRouteTasks.ABNavigationTask();
            } else {
                // An unknown code such as 7 adds no step and leaves mapState.tripMode as it was.
                continue;
            }
            // started is taken from the node's transit flag, so a step can be built already marked
            // as started.
            step.started = node.transit;
            step.stepIndex = i;
            step.route = node;
            step.routeState = node.level;
            step.setListener(mapState.getRouteManager());
            manager.steps.add(step);
        }
        AppMethodBeat.o(36078);
        return manager;
    }
}
