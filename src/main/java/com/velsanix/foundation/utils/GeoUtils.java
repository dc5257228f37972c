/*
 * Computes the great-circle distance between two longitude/latitude points on a sphere with the
 * equatorial Earth radius, and also provides a random integer helper.
 */
package com.velsanix.foundation.utils;

import com.branoro.agent.trace.core.AppMethodBeat;

public class GeoUtils {
    public static double earthRadius = 6.378137E06;
    public static double degreeToRadian = 0.017453292519943295;

    public static double angularDistance(double lng1, double lat1, double lng2, double lat2) {
        AppMethodBeat.i(8919);
        // Uses the spherical law of cosines on radian inputs; clamping to [-1, 1] stops rounding
        // from pushing acos to NaN for identical or antipodal points.
        double dis = Math.abs(Math.acos(Math.min(1.0, Math.max(-1.0, Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng1 - lng2) + Math.sin(lat1)
                * Math.sin(lat2)))));
        AppMethodBeat.o(8919);
        return dis;
    }

    public static double distanceMeters(double lng1, double lat1, double lng2, double lat2) {
        AppMethodBeat.i(8920);
        lng1 *= degreeToRadian;
        lat1 *= degreeToRadian;
        lng2 *= degreeToRadian;
        lat2 *= degreeToRadian;

        // Arguments are in degrees, longitude first; one degree of latitude gives 0.0174533 rad ×
        // 6378137 ≈ 111319 m.
        double dis = angularDistance(lng1, lat1, lng2, lat2) * earthRadius;
        AppMethodBeat.o(8920);
        return dis;
    }


    public static int randomMod(int range, int max) {
        AppMethodBeat.i(8922);
        int n = 0;
        n = (int) (Math.random() * range);
        while (n < 0)
            n += max;
        while (n > max)
            n -= max;
        AppMethodBeat.o(8922);
        return n;
    }
}
