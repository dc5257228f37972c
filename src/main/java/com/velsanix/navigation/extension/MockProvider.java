package com.velsanix.navigation.extension;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.location.provider.ProviderProperties;
import android.os.Build;
import android.os.SystemClock;

import com.dradebex.hgutils.hgcontext;
import com.dradebex.hgutils.hglog;
import com.velsanix.location.entity.LocationResult;

/**
 * With the config "EnableMockProvider" (API 31+), the fused results of ExtensionLocator are also
 * handed to the system as the GPS test provider, so other apps on the device see the same
 * position. Needs the app to be the selected mock-location app; otherwise the calls are refused
 * and logged.
 */
public class MockProvider {
    private static volatile MockProvider instance = null;
    private boolean enabled = false;

    public static MockProvider getInstance() {
        if (instance == null) {
            synchronized (MockProvider.class) {
                if (instance == null) {
                    instance = new MockProvider();
                }
            }
        }
        return instance;
    }

    private LocationManager getLocationManager() {
        Context context = hgcontext.getContext();
        if (context == null) {
            return null;
        }
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void enableTestGpsProvider() {
        LocationManager lm = getLocationManager();
        if (lm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }
        try {
            lm.addTestProvider(LocationManager.GPS_PROVIDER, false, false, false, false, true, true, true,
                    ProviderProperties.POWER_USAGE_LOW, ProviderProperties.ACCURACY_FINE);
            lm.setTestProviderEnabled(LocationManager.GPS_PROVIDER, true);
            enabled = true;
        } catch (SecurityException | IllegalArgumentException e) {
            hglog.d(e);
        }
    }

    /** A null result (filtered out by the locator) is skipped. */
    public void pushTestLocation(LocationResult result) {
        if (!enabled || result == null) {
            return;
        }
        LocationManager lm = getLocationManager();
        if (lm == null) {
            return;
        }
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(result.xCoordinate);
        location.setLatitude(result.yCoordinate);
        location.setAltitude(result.altitude);
        location.setBearing(result.angle);
        location.setAccuracy(result.radius > 0 ? result.radius : 5f);
        location.setSpeed((float) result.speed);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        try {
            lm.setTestProviderLocation(LocationManager.GPS_PROVIDER, location);
        } catch (SecurityException | IllegalArgumentException e) {
            hglog.d(e);
        }
    }
}
