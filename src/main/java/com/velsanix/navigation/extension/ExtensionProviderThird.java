/*
 * A singleton provider (source type 103) that owns no location source of its own: start and stop
 * only log. Positions come in when other code calls dispatchLocation with an
 * android.location.Location. Each one is converted to the shared LocationResult entity and
 * reported to the inherited mOuterHandlers.
 */
package com.velsanix.navigation.extension;

import android.content.Context;
import android.location.Location;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgtoast;
import com.velsanix.location.entity.LocationResult;
import com.velsanix.location.provider.LocationProvider2;
import com.velsanix.location.util.ErrorReporter;

/**
 * 三方提供者
 */
public class ExtensionProviderThird extends LocationProvider2 {

    public final static int sourceType = 103;
    public static String moduleName = "ThirdExtension";

    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls still get a
     * single instance.
     */
    static ExtensionProviderThird instance = null;

    synchronized public static ExtensionProviderThird getInstance() {
        hglog.callers();
        if (instance == null) {
            instance = new ExtensionProviderThird();
        }
        return instance;
    }

    ExtensionProviderThird() {
        hglog.callers();
    }

    public synchronized int release() {
        hglog.callers();
        stop();
        return 0;
    }

    @Override
    public synchronized int init(Context context) {
        hglog.callers();
        mContext = context.getApplicationContext();
        return 0;
    }

    @Override
    public int start() {
        hglog.callers();

        return 0;
    }

    @Override
    public boolean stop() {
        hglog.callers();
        // Always returns true; this provider holds nothing to tear down.
        return true;
    }

    /**
     * Longitude maps to x and latitude to y, accuracy becomes radius, and getTime fills both
     * timestamps. Building and floor ids are left unset. For example, lon 116.3, lat 39.9,
     * accuracy 12 gives x=116.3, y=39.9, radius 12 and orientation 103.
     */
    public void dispatchLocation(Location aLocation) {
        hglog.d(aLocation);
        LocationResult locationResult = new LocationResult();
        locationResult.xCoordinate = aLocation.getLongitude();
        locationResult.yCoordinate = aLocation.getLatitude();
        locationResult.floor = 0;
        locationResult.buildTime = locationResult.timestamp = aLocation.getTime();
        locationResult.angle = aLocation.getBearing();
        locationResult.radius = aLocation.getAccuracy();//误差半径
        locationResult.depth = 0;
        locationResult.orientation = sourceType;

        hglog.d(locationResult);
        hgtoast.fix("三方定位(%.6f,%.6f),%3.1f,%2.1f", locationResult.xCoordinate, locationResult.yCoordinate, locationResult.angle, locationResult.radius);

        ErrorReporter.report(mOuterHandlers, false, locationResult, "");
    }
}
