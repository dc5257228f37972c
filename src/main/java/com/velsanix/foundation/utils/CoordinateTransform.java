package com.velsanix.foundation.utils;

import com.dradebex.hgutils.hggeo;
import com.dradebex.hgutils.vector2d;
import com.velsanix.foundation.building.Coordinate;

/**
 * Coordinate system conversions for location results, done by hggeo.
 */
public class CoordinateTransform {

    /** GCJ-02 (the Chinese map datum) to WGS-84, both as latitude/longitude in degrees. */
    public static Coordinate gcj02ToWgs84(double latitude, double longitude) {
        vector2d wgs84 = hggeo.gcj02ToWgs84(new vector2d(longitude, latitude));
        return new Coordinate(wgs84.y, wgs84.x);
    }
}
