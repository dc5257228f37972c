package com.autonavi.indoor.entity;

/**
 * A point of the indoor engine: position and floor (layer).
 */
public class WorldPoint {
    public double x;
    public double y;
    public int layerId;

    public WorldPoint() {
    }

    public WorldPoint(double x, double y, int layerId) {
        this.x = x;
        this.y = y;
        this.layerId = layerId;
    }
}
