/*
 * Feeds fixed route-service replies to the JSON parser and checks the strategies, nodes, flags and
 * summaries it yields. The shared reply holds one plan of three segments. The parser keeps the
 * outdoor walk and the indoor walk and leaves out the segment of type 9. Other cases parse a drive
 * segment, a bus line and a plan without segments.
 */
package com.evvavio.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The route service's reply becomes strategies of typed route nodes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteJsonParserTest {

    // One plan: an outdoor walk, an indoor walk, then a segment of an unknown type.
    private static final String REPLY = "{\"transit\":{\"cost\":12,\"distance\":340,\"duration\":300,"
            + "\"segments\":["
            + "{\"routetype\":2,\"startpoint\":{\"lon\":116.1,\"lat\":39.9,\"floorId\":\"\"},"
            + "\"endpoint\":{\"lon\":116.2,\"lat\":39.8},"
            + "\"detail\":{\"distance\":120,\"duration\":90,\"steps\":[{\"instruction\":\"go\","
            + "\"polyline\":\"116.1,39.9;116.15,39.85;116.2,39.8\"}]}},"
            + "{\"routetype\":3,\"startpoint\":{\"lon\":116.2,\"lat\":39.8},"
            + "\"endpoint\":{\"lon\":116.3,\"lat\":39.7,\"floorId\":\"F2\"},"
            + "\"detail\":{\"distance\":220,\"rawRoute\":{\"route\":[{\"path\":{\"naviInfoList\":["
            + "{\"floor\":\"F1\",\"segDistance\":220,\"geometry\":[{\"x\":116.2,\"y\":39.8},{\"x\":116.3,\"y\":39.7}]}]}}]}}},"
            + "{\"routetype\":9}]}}";

    @Test
    public void segmentsBecomeTypedNodesWithTheirGeometry() throws Exception {
        RouteModels.RouteGroup group = RouteJsonParser.parseTransits(new JSONObject(REPLY));
        assertEquals(1, group.strategies.size());
        RouteModels.RouteStrategy strategy = group.strategies.get(0);
        // The strategy's weight follows the plan's distance of 340, not its cost of 12.
        assertEquals(340f, strategy.weight, 0.001f);
        assertEquals(2, strategy.getNodes().size());

        RouteModels.OutdoorRouteNode walk = (RouteModels.OutdoorRouteNode) strategy.getNodes().get(0);
        assertEquals(39.9, walk.startPoint.location.latitude, 1e-9);
        assertEquals(116.1, walk.startPoint.location.longitude, 1e-9);
        // The polyline holds three lon,lat pairs split by semicolons, so the step has three
        // points; the middle pair 116.15,39.85 gives latitude 39.85.
        assertEquals(3, walk.walkPath.getSteps().get(0).getPoints().size());
        assertEquals(39.85, walk.walkPath.getSteps().get(0).getPoints().get(1).latitude, 1e-9);

        RouteModels.IndoorRouteNode indoor = (RouteModels.IndoorRouteNode) strategy.getNodes().get(1);
        assertEquals("F2", indoor.endPoint.floorId);
        assertEquals(1, indoor.endIndex);
        // Indoor geometry takes x as longitude, so the second point {x:116.3, y:39.7} gives
        // longitude 116.3.
        assertEquals(116.3, indoor.indoorPath.getSteps().get(0).getPoints().get(1).longitude, 1e-9);
    }

    @Test
    public void firstAndIndoorJoinFlagsAreSetButTheDroppedLastSegmentFlagsNothing() throws Exception {
        RouteModels.RouteStrategy strategy = RouteJsonParser.parseTransits(new JSONObject(REPLY)).strategies.get(0);
        // walk: first (0x1) and before an indoor leg (0x4); indoor: after an outdoor leg (0x8).
        assertEquals(0x5, strategy.getNodes().get(0).level);
        // The indoor node carries only 0x8, because the type-9 segment after it is dropped and
        // sets no flag on it.
        assertEquals(0x8, strategy.getNodes().get(1).level);
    }

    @Test
    public void aDriveSegmentStaysInThePlanWithItsDistance() throws Exception {
        RouteModels.RouteStrategy strategy = RouteJsonParser.parseTransit(new JSONObject("{\"segments\":["
                + "{\"routetype\":1,\"startpoint\":{\"lon\":116.1,\"lat\":39.9},"
                + "\"endpoint\":{\"lon\":116.2,\"lat\":39.8},"
                + "\"detail\":{\"cost\":5,\"distance\":800,\"duration\":120,\"segments\":[]}}]}"));
        assertEquals(1, strategy.getNodes().size());
        RouteModels.ResultRouteNode drive = (RouteModels.ResultRouteNode) strategy.getNodes().get(0);
        // The drive node's cost holds the detail's distance of 800, not its cost of 5, while the
        // duration of 120 is kept as given.
        assertEquals(800f, drive.result.cost, 0.001f);
        assertEquals(120, drive.result.duration);
    }

    @Test
    public void aBusLineKeepsItsColour() throws Exception {
        RouteModels.RouteOption option = new RouteModels.RouteOption();
        RouteJsonParser.fillBusLines(new JSONArray("[{\"name\":\"1\",\"line_color\":\"#3366CC\","
                + "\"departure_stop\":{},\"arrival_stop\":{},\"polyline\":\"116.1,39.9;116.2,39.8\"}]"), option);
        // The line colour is parsed with Color.parseColor and kept in the first leg's startFloor
        // field.
        assertEquals(Color.parseColor("#3366CC"), option.legs.get(0).startFloor);
    }

    @Test
    public void aPlanWithoutSegmentsKeepsItsSummaryAndHasNoNodes() throws Exception {
        RouteModels.RouteStrategy strategy = RouteJsonParser.parseTransit(new JSONObject("{\"duration\":60,\"label\":\"fast\"}"));
        assertEquals(60, strategy.duration);
        assertEquals("fast", strategy.label);
        // The icon name is the label with an icon- prefix, so the label fast gives icon-fast.
        assertEquals("icon-fast", strategy.icon);
        // Without a segments array, the strategy still gets its summary fields and an empty node
        // list rather than failing.
        assertTrue(strategy.getNodes().isEmpty());
    }
}
