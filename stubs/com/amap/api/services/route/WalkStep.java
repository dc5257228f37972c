// Stand-in for the AMap search SDK (com.amap.api.services), a vendor cloud service not served here.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class WalkStep {
    private String instruction = "";
    private String road = "";
    private float distance;
    private List<LatLonPoint> polyline = new ArrayList<>();

    public String getInstruction() { return instruction; }
    public void setInstruction(String instruction) { this.instruction = instruction; }
    public String getRoad() { return road; }
    public void setRoad(String road) { this.road = road; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public List<LatLonPoint> getPolyline() { return polyline; }
    public void setPolyline(List<LatLonPoint> polyline) { this.polyline = polyline; }
}
