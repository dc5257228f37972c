// Stand-in for the AMap navigation SDK (com.amap.api.navi), a native turn-by-turn engine not served here.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> coordList;
    private final int allLength;
    private final int allTime;
    private final int routeType;
    private final String labels;

    public AMapNaviPath(List<NaviLatLng> coordList, int allLength, int allTime, int routeType, String labels) {
        this.coordList = coordList;
        this.allLength = allLength;
        this.allTime = allTime;
        this.routeType = routeType;
        this.labels = labels;
    }

    public List<NaviLatLng> getCoordList() { return coordList; }
    /** The box around the path's points. */
    public com.amap.api.maps.model.LatLngBounds getBoundsForPath() {
        com.amap.api.maps.model.LatLngBounds.Builder builder = com.amap.api.maps.model.LatLngBounds.builder();
        for (NaviLatLng p : coordList) {
            builder.include(new com.amap.api.maps.model.LatLng(p.getLatitude(), p.getLongitude()));
        }
        return builder.build();
    }
    public NaviLatLng getStartPoint() { return coordList.isEmpty() ? null : coordList.get(0); }
    public NaviLatLng getEndPoint() { return coordList.isEmpty() ? null : coordList.get(coordList.size() - 1); }
    /**
     * Always the route's last point here; the SDK gives the point where the car leg ends and
     * walking begins.
     */
    public NaviLatLng getCarToFootPoint() { return getEndPoint(); }
    public int getAllLength() { return allLength; }
    public int getAllTime() { return allTime; }
    public int getRouteType() { return routeType; }
    public String getLabels() { return labels; }
    /**
     * Always a new empty list here; the SDK lists the restrictions found on the route.
     */
    public List<Object> getForbiddenInfos() { return new ArrayList<>(); }
}
