/*
 * Tests how InOutDoorConfig parses a building config and decides whether a floor holds a point. A
 * floor's geofence rings are read as an outer boundary followed by holes. Floors named in
 * locatingMap are kept even without a geofence, while geofence entries for floors missing from
 * locatingMap are dropped. The last test checks a single ring where the ray from the point passes
 * exactly through a vertex.
 */
package com.velsanix.foundation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The building config's geofence: which floor polygon (with holes) holds a position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InOutDoorConfigTest {

    // Floor F1: a 10 x 10 square with a 2 x 2 hole in its middle; floor B1 has no geofence.
    private static final String CONFIG = "{\"bdid\":\"B1\",\"name\":\"Test\",\"center\":[5,5],\"startPosition\":[5,5],"
            + "\"locatingMap\":{\"1\":\"F1\",\"-1\":\"B1\"},"
            + "\"geofence\":{\"F1\":[{\"geometry\":{\"coordinates\":["
            + "[[0,0],[10,0],[10,10],[0,10],[0,0]],"
            + "[[4,4],[6,4],[6,6],[4,6],[4,4]]]}}],"
            + "\"X9\":[{\"geometry\":{\"coordinates\":[[[0,0],[1,0],[1,1]]]}}]}}";

    /**
     * Each call parses a new instance, so the tests share no parsed state.
     */
    private static InOutDoorConfig parse() {
        InOutDoorConfig config = new InOutDoorConfig();
        config.parseConfig(CONFIG);
        return config;
    }

    @Test
    public void geofencePolygonHoldsPointsInsideItsOuterRingButNotInItsHole() {
        InOutDoorConfig.Floor floor = parse().floorsByName.get("F1");
        // (2,2) is inside the 0..10 square and outside the 4..6 hole.
        assertTrue(floor.containsPoint(new InOutDoorConfig.GeoPoint(2, 2)));
        // (5,5) lies in the hole, so the floor does not hold it even though the outer ring does.
        assertFalse(floor.containsPoint(new InOutDoorConfig.GeoPoint(5, 5)));
        assertFalse(floor.containsPoint(new InOutDoorConfig.GeoPoint(11, 5)));
        // Points just past an edge, right of it at x=11 and below it at y=-0.5, are outside.
        assertFalse(floor.containsPoint(new InOutDoorConfig.GeoPoint(5, -0.5)));
    }

    @Test
    public void floorWithoutGeofenceHoldsNothingAndUnknownFloorsAreDropped() {
        InOutDoorConfig config = parse();
        // B1 is listed in locatingMap under -1 but has no geofence entry, so the floor exists but
        // contains nothing.
        assertFalse(config.floorsByName.get("B1").containsPoint(new InOutDoorConfig.GeoPoint(2, 2)));
        // X9 has a geofence but no locatingMap entry, so parsing creates no floor for it.
        assertFalse(config.floorsByName.containsKey("X9"));
        // F1 sits under key 1 in locatingMap, and that key is what getFloorIndex returns.
        assertEquals(1, config.getFloorIndex("F1"));
    }

    @Test
    public void configWithoutCenterOrStartPositionStillLoads() {
        InOutDoorConfig config = new InOutDoorConfig();
        // Removing both keys together with their trailing comma leaves valid JSON that still
        // starts with bdid and name.
        config.parseConfig(CONFIG.replace("\"center\":[5,5],\"startPosition\":[5,5],", ""));
        assertTrue(config.floorsByName.get("F1").containsPoint(new InOutDoorConfig.GeoPoint(2, 2)));
    }

    @Test
    public void ringCountsAVertexOnTheRayOnce() {
        // An open ring: the first vertex is not repeated at the end, unlike the rings in CONFIG.
        InOutDoorConfig.Ring triangle = new InOutDoorConfig.Ring();
        triangle.vertices.add(new InOutDoorConfig.GeoPoint(0, 0));
        triangle.vertices.add(new InOutDoorConfig.GeoPoint(4, 2));
        triangle.vertices.add(new InOutDoorConfig.GeoPoint(0, 4));
        // The ray from (1,2) passes through the vertex (4,2): still inside.
        assertTrue(triangle.containsPoint(new InOutDoorConfig.GeoPoint(1, 2)));
        // A point just left of the edge on x=0, at the same height as the vertex (4,2), must be
        // outside.
        assertFalse(triangle.containsPoint(new InOutDoorConfig.GeoPoint(-1, 2)));
    }
}
