// Stand-in for the AMap navigation SDK (com.amap.api.navi), a native turn-by-turn engine not served here.
package com.amap.api.navi.model;

/** A notice about the route being navigated (a reroute, a closure ahead...): what, where and why. */
public class AMapNaviRouteNotifyData {
    private int notifyType;
    private boolean success;
    private double latitude;
    private double longitude;
    private int distance;
    private String reason;
    private String roadName;
    private String subTitle;

    public int getNotifyType() { return notifyType; }
    public void setNotifyType(int type) { notifyType = type; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public String getRoadName() { return roadName; }
    public void setRoadName(String roadName) { this.roadName = roadName; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
}
