/*
 * Builds the simulation form of a route: each strategy node whose startIndex is between 0 and 6
 * becomes a simulate step of the matching class, and any other code is dropped. Each step takes
 * the node as its route, the node's level as routeState, its position in the node list as
 * stepIndex, and the map state's route manager as its listener.
 */
package com.evvavio.maproute;

import com.evvavio.mapstate.MapState;
import com.evvavio.overlay.RouteModels;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

public class MixedRouteBuilder extends RouteBuilder {
    private static MixedRouteBuilder instance;

    /**
     * The instance is created lazily on the first call and then shared; the constructor stays
     * public.
     */
    public static MixedRouteBuilder getInstance() {
        AppMethodBeat.i(36161);
        if (instance == null) {
            instance = new MixedRouteBuilder();
        }
        MixedRouteBuilder mixedRouteBuilder = instance;
        AppMethodBeat.o(36161);
        return mixedRouteBuilder;
    }

    public MixedRouteBuilder() {
    }

    @Override
    public RouteStepManager buildRoute(RouteModels.RouteStrategy routeStrategy, MapState mapState) {
        AppMethodBeat.i(36169);
        RouteStepManager manager = new RouteStepManager();
        List<RouteModels.BaseRouteNode> routeNodes = routeStrategy.getNodes();
        for (int i=0; i<routeNodes.size(); i++) {
            RouteModels.BaseRouteNode node = routeNodes.get(i);
            RouteStep step = null;
            // The mapping is: 0 drive, 1 bus, 2 walk, 3 indoor, 4 taxi, 5 subway, 6 AB simulate
            // step. Unlike the drive builder, code 4 does produce a step here.
            if (node.startIndex==0) {
                step = new DriveRouteSteps.DriveSimulateStep();
            } else if (node.startIndex==1) {
                step = new BusRouteTasks.BusSimulateTask();
            } else if (node.startIndex==2) {
                step = new WalkRouteTasks.WalkSimulateTask();
            } else if (node.startIndex==3) {
                step = new IndoorRouteSteps.IndoorSimulateStep();
            } else if (node.startIndex==4) {
                step = new TaxiRouteSteps.TaxiSimulateStep();
            } else if (node.startIndex==5) {
                step = new RouteSteps.SubwaySimulateStep();
            } else if (node.startIndex == 6) {
                step = new ABRouteTasks.ABSimulateTask();
            } else {
                continue;
            }

            // Indexes follow the node list, so a dropped node leaves a gap in stepIndex.
            step.stepIndex = i;
            step.route = node;
            step.routeState = node.level;
            // Every step gets mapState's route manager as its listener, so a null mapState fails
            // here on the first kept node.
            step.setListener(mapState.getRouteManager());
            manager.steps.add(step);
        }
        AppMethodBeat.o(36169);
        return manager;
    }
}
