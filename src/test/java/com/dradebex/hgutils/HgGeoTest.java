/*
 * Checks the coordinate helpers: WGS-84 to GCJ-02 and back, the Mercator projection and its
 * inverse, and the range check that accepts only points in China.
 */
package com.dradebex.hgutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Coordinate conversion the navigation SDK rests on (route points, GPS fixes on the map). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HgGeoTest {

    @Test
    public void wgs84ToGcj02ShiftsChinaPointsAndGcj02ToWgs84TakesTheShiftBack() {
        vector2d wgs = new vector2d(116.391248, 39.907900);
        vector2d gcj = hggeo.wgs84ToGcj02(wgs);
        // The offset in Beijing is about 600 m east and 150 m north.
        assertEquals(116.3974, gcj.x, 0.0005);
        assertEquals(39.9092, gcj.y, 0.0005);
        // The round trip is not exact; a result within 5.0 of the start, as hggeo.distance
        // measures it, is accepted.
        vector2d back = hggeo.gcj02ToWgs84(gcj);
        assertTrue(hggeo.distance(back, wgs) < 5.0);
    }

    @Test
    public void mercatorRoundTripKeepsTheFloorInZ() {
        vector3d coordinate = new vector3d(113.2168, 22.9155, 2000.0);
        vector3d mercator = hggeo.coordinateToMercator(coordinate);
        // z carries the floor value through unchanged, and x is the longitude times
        // METERS_PER_DEGREE.
        assertEquals(2000.0, mercator.z, 0.0);
        assertEquals(113.2168 * hggeo.METERS_PER_DEGREE, mercator.x, 1e-6);
        vector3d back = hggeo.mercatorToCoordinate(mercator);
        // The inverse must restore both degree values to within 1e-9.
        assertEquals(113.2168, back.x, 1e-9);
        assertEquals(22.9155, back.y, 1e-9);
    }

    @Test
    public void onlyPointsInsideChinaAreValid() {
        assertTrue(hggeo.isValidCoordinate(new vector2d(116.39, 39.90)));
        assertFalse(hggeo.isValidCoordinate(new vector2d(0.0, 0.0)));
        assertFalse(hggeo.isValidCoordinate(new vector2d(139.69, 35.69)));
    }
}
