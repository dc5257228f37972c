// Stand-in for the AMap map SDK (com.amap.api.maps), which is a native map engine not served here.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line the stand-in map holds in its list; nothing is drawn. */
public class Polyline {
    private static int nextId;
    private final String id = "Polyline" + (nextId++);
    private final List<Polyline> owner;
    private List<LatLng> points;
    private float width;
    private int color;
    private float zIndex;
    private boolean visible;
    private boolean dottedLine;
    private float transparency;
    private PolylineOptions options;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        this.options = options;
        points = new ArrayList<>(options.points);
        width = options.width;
        color = options.color;
        zIndex = options.zIndex;
        visible = options.visible;
        dottedLine = options.dottedLine;
        transparency = options.transparency;
    }

    public String getId() { return id; }
    public List<LatLng> getPoints() { return points; }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }
    public float getWidth() { return width; }
    public void setWidth(float width) { this.width = width; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isDottedLine() { return dottedLine; }
    public void setDottedLine(boolean dotted) { dottedLine = dotted; }
    public void setTransparency(float transparency) { this.transparency = transparency; }
    public PolylineOptions getOptions() { return options; }
    public void setOptions(PolylineOptions options) { this.options = options; setPoints(options.points); }
    public void setCustomTexture(BitmapDescriptor texture) { options.setCustomTexture(texture); }

    public void remove() {
        if (owner != null) owner.remove(this);
    }
}
