// Stand-in for the AMap location SDK (com.amap.api.location), not served here; it hands on to android.location.
package com.amap.api.location;

import android.content.Context;

/** Tells whether a point lies in the area the GCJ-02 offset applies to (mainland China). */
public class CoordinateConverter {
    public CoordinateConverter(Context context) {
    }

    public static boolean isAMapDataAvailable(double latitude, double longitude) {
        return longitude >= 72.004 && longitude <= 137.8347 && latitude >= 0.8293 && latitude <= 55.8271;
    }
}
