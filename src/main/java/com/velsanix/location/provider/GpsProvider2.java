package com.velsanix.location.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.dradebex.hgutils.hglog;
import com.velsanix.location.entity.GpsFix;
import com.velsanix.location.util.ErrorReporter;

/**
 * The GPS source of the locators ("provider_gps"): fixes of the system's GPS provider go to the
 * registered handlers as message 1150 with a GpsFix, and the last one is kept as lastFix. Map
 * SDK sources (GpsLocationProvider) replace the system client and hand their fixes to
 * updateLocation.
 */
public class GpsProvider2 extends LocationProvider2 {
    private static volatile GpsProvider2 sInstance;

    /** The latest fix (all zero until the first one). */
    public GpsFix lastFix = new GpsFix();
    protected boolean started = false;
    protected boolean initRequested = false;
    private LocationManager locationManager;
    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            GpsFix fix = new GpsFix(location.getTime(), location.getLongitude(), location.getLatitude(),
                    location.getAltitude(), location.getAccuracy());
            updateLocation(fix);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    protected GpsProvider2() {
    }

    public static GpsProvider2 getInstance() {
        if (sInstance == null) {
            synchronized (GpsProvider2.class) {
                if (sInstance == null) {
                    sInstance = new GpsProvider2();
                }
            }
        }
        return sInstance;
    }

    @Override
    public synchronized int init(Context context) {
        initRequested = true;
        mContext = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return 0;
    }

    /** Takes a fix as the latest and sends it to the handlers (1150). */
    public void updateLocation(GpsFix fix) {
        lastFix = fix;
        ErrorReporter.sendMessage(mOuterHandlers, 1150, fix);
    }

    @SuppressLint("MissingPermission")
    @Override
    public int start() {
        if (started || locationManager == null) {
            return 0;
        }
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, systemListener, Looper.getMainLooper());
            started = true;
            return 0;
        } catch (Throwable t) {
            hglog.d(t);
            return 508;
        }
    }

    @Override
    public boolean stop() {
        if (started && locationManager != null) {
            locationManager.removeUpdates(systemListener);
        }
        started = false;
        return true;
    }
}
