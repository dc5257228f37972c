// Stand-in for the AMap map SDK (com.amap.api.maps), which is a native map engine not served here.
package com.amap.api.maps.model;

public class IndoorBuildingInfo {
    public String activeFloorName;
    public int activeFloorIndex;
    public String poiid;
    public String[] floor_names;
    public int[] floor_indexs;
}
