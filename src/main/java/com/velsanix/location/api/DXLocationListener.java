/*
 * Callback contract for location updates, start success or failure with an error code, region
 * entry and exit by name, and beacon data updates.
 */
package com.velsanix.location.api;

public interface DXLocationListener {
    void onLocationChanged(DXLocationResult location);
    void onStartLocationSuccessful();
    void onStartLocationFailed(int errorCode);
    boolean onCreate();
    void onDidEnterRegion(String name);
    void onDidExitRegion(String name);
    void onBeaconDataUpdated(DXBeaconDevice beaconData);
}
