/*
 * Checks that building the route overview from a planned strategy skips a taxi leg and keeps the
 * legs around it at their original positions.
 */
package com.evvavio.maproute;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evvavio.overlay.RouteModels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The route overview's steps, built from a planned strategy (DriveRouteBuilder). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveRouteBuilderTest {

    /**
     * Makes a bare route node whose kind the test marks through startIndex; nothing else on the
     * node is set.
     */
    private static RouteModels.BaseRouteNode node(int type) {
        RouteModels.BaseRouteNode node = new RouteModels.BaseRouteNode();
        node.startIndex = type;
        return node;
    }

    @Test
    public void aTaxiLegIsLeftOutOfTheOverviewInsteadOfAbortingIt() {
        // A walk, a taxi ride (type 4), then another walk.
        RouteModels.RouteStrategy strategy = new RouteModels.RouteStrategy();
        strategy.addNode(node(2));
        strategy.addNode(node(4));
        strategy.addNode(node(2));
        RouteStepManager manager = DriveRouteBuilder.getInstance().buildRoute(strategy, null);
        // Three legs go in and two steps come out: the taxi leg at position 1 is dropped, and the
        // kept walks keep stepIndex 0 and 2 rather than being renumbered.
        assertEquals(2, manager.steps.size());
        assertEquals(0, manager.steps.get(0).stepIndex);
        assertEquals(2, manager.steps.get(1).stepIndex);
    }
}
