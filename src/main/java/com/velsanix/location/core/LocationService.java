package com.velsanix.location.core;

import com.dradebex.hgutils.hglog;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.entity.JniWorldPoint;

/**
 * The route side of the integrated location: keeps the route a navigation runs on and starts
 * locating when a navigation step begins. The native route matcher is not part of the app, so
 * matchPoint gives the position back as it came (route snapping of the extension locator is done
 * by its MatchRoute).
 */
public class LocationService {
    private static LocationService sInstance;

    private String routeId = "";
    private int routeSearchDirection = 0;
    private boolean matching = false;

    public static synchronized LocationService getInstance() {
        if (sInstance == null) {
            sInstance = new LocationService();
        }
        return sInstance;
    }

    public void init() {
        matching = false;
        routeId = "";
    }

    public void startMatch(String routeId, int routeSearchDirection) {
        hglog.d("%s, %d", routeId, routeSearchDirection);
        this.routeId = routeId == null ? "" : routeId;
        this.routeSearchDirection = routeSearchDirection;
        this.matching = true;
    }

    public void stopMatch() {
        matching = false;
    }

    public boolean isMatching() {
        return matching;
    }

    /** The position (x, y), heading and accuracy of a fix on floor z at time. */
    public JniWorldPoint matchPoint(double x, double y, int z, float angle, float accuracy, long time) {
        return new JniWorldPoint(x, y, angle, accuracy);
    }

    /** Starts the integrated location for a navigation step. */
    public void startLocation() {
        DXIntegratedLocationManager.getInstance().start();
    }

    public void startLocating() {
        startLocation();
    }

    public void onNavigationStarted() {
        startLocation();
    }
}
