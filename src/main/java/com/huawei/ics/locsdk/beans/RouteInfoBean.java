package com.huawei.ics.locsdk.beans;

/**
 * The route context of a request: the positioning service and the building.
 */
public class RouteInfoBean {
    public String serverId;
    public String buildingId;

    public RouteInfoBean(String serverId, String buildingId) {
        this.serverId = serverId;
        this.buildingId = buildingId;
    }
}
