/*
 * Turns a route strategy into a RouteStepManager of display steps, with at most one step per
 * strategy node. The step class is chosen from each node's startIndex. The manager also copies the
 * strategy's name, tip and summary, plus its JSON as a string. Steps get a null listener.
 */
package com.evvavio.maproute;

import com.evvavio.mapstate.MapState;
import com.evvavio.overlay.RouteModels;
import com.branoro.agent.trace.core.AppMethodBeat;

public class DriveRouteBuilder extends RouteBuilder {
    private static DriveRouteBuilder instance;

    /**
     * The instance is created lazily on the first call; the public constructor still lets callers
     * make separate builders.
     */
    public static DriveRouteBuilder getInstance() {
        AppMethodBeat.i(36116);
        if (instance == null) {
            instance = new DriveRouteBuilder();
        }
        DriveRouteBuilder driveRouteBuilder = instance;
        AppMethodBeat.o(36116);
        return driveRouteBuilder;
    }

    public DriveRouteBuilder() {
    }

    @Override
    public RouteStepManager buildRoute(RouteModels.RouteStrategy routeStrategy, MapState mapState) {
        AppMethodBeat.i(36120);
        RouteStepManager manager = new RouteStepManager();
        manager.routeTitle = routeStrategy.name;
        // A null json becomes an empty string, so extraJson is never null.
        manager.extraJson = routeStrategy.json==null?"":routeStrategy.json.toString();
        manager.routeKey = routeStrategy.tip;
        manager.routeSource = routeStrategy.summary;
        for (int i=0; i<routeStrategy.getNodes().size(); i++) {
            RouteModels.BaseRouteNode node = routeStrategy.getNodes().get(i);
            RouteStep step = null;
            // The mapping is: 0 DriveRouteStep, 1 BusRouteOverlayTask, 2 RouteOverlayTask, 3
            // IndoorBusStep, 5 BusRouteStep. Code 4, and any other code, adds no step.
            if (node.startIndex==0) {
                step = new DriveRouteSteps.DriveRouteStep();
            } else if (node.startIndex==1) {
                step = new BusRouteTasks.BusRouteOverlayTask();
            } else if (node.startIndex==2) {
                step = new WalkRouteTasks.RouteOverlayTask();
            } else if (node.startIndex==3) {
                step = new IndoorRouteSteps.IndoorBusStep();
            } else if (node.startIndex==4) {
                continue;
            }
            else if (node.startIndex == 5) {
                step = new RouteSteps.BusRouteStep();
            } else {
                continue;
            }
            // stepIndex keeps the node's position in the strategy, so skipped nodes leave gaps;
            // for example, nodes with codes 0, 4, 2 give two steps with indexes 0 and 2.
            step.stepIndex = i;
            step.route = node;
            step.routeState = node.level;
            step.setListener(null);
            manager.steps.add(step);
        }
        AppMethodBeat.o(36120);
        return manager;
    }
}
