// Stand-in for the XD walker location component's fix (see Location.java).
package com.xdwalker.xdlocation;

public class LocationData {
    private double longitude;
    private double latitude;
    private int flag;
    private float accuracy;
    private int gps;
    private float bearing;

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getFlag() {
        return flag;
    }

    public float getAccuracy() {
        return accuracy;
    }

    /** 1 for a satellite fix, 0 for the component's own indoor fix. */
    public int isGps() {
        return gps;
    }

    public float getBearing() {
        return bearing;
    }
}
