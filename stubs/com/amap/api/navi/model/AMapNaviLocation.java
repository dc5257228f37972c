// Stand-in for the AMap navigation SDK (com.amap.api.navi), a native turn-by-turn engine not served here.
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private NaviLatLng coord;
    private float accuracy;
    private double altitude;
    private float bearing;
    private float speed;
    private long time;
    private int locationType;
    private int roadBearing;
    private int curStepIndex;
    private int curLinkIndex;
    private int curPointIndex;
    private boolean matchNaviPath;

    public NaviLatLng getCoord() { return coord; }
    public void setCoord(NaviLatLng coord) { this.coord = coord; }
    public float getAccuracy() { return accuracy; }
    public void setAccuracy(float accuracy) { this.accuracy = accuracy; }
    public double getAltitude() { return altitude; }
    public void setAltitude(double altitude) { this.altitude = altitude; }
    public float getBearing() { return bearing; }
    public void setBearing(float bearing) { this.bearing = bearing; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public Long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public int getLocationType() { return locationType; }
    public void setLocationType(int type) { locationType = type; }
    public int getRoadBearing() { return roadBearing; }
    public int getCurStepIndex() { return curStepIndex; }
    public void setCurStepIndex(int index) { curStepIndex = index; }
    public int getCurLinkIndex() { return curLinkIndex; }
    /**
     * roadBearing and curLinkIndex have no setters, so they stay 0 here; the SDK's engine fills
     * them from the matched road.
     */
    public int getCurPointIndex() { return curPointIndex; }
    public void setCurPointIndex(int index) { curPointIndex = index; }
    /** Whether the fix lies on the route being navigated. */
    public boolean isMatchNaviPath() { return matchNaviPath; }
    public void setMatchNaviPath(boolean match) { matchNaviPath = match; }
}
