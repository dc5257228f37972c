package com.huawei.ics.locsdk.beans;

/**
 * The last position the cloud reported, sent back with the next request.
 */
public class LastPosition {
    public double x;
    public double y;
    public String floor = "";
    public String buildingId = "";
    public long time;
}
