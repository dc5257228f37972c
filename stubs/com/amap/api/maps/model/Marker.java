// Stand-in for the AMap map SDK (com.amap.api.maps), which is a native map engine not served here.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/** A marker the stand-in map holds in its list; nothing is drawn. */
public class Marker {
    private static int nextId;
    private final String id = "Marker" + (nextId++);
    private final List<Marker> owner;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private ArrayList<BitmapDescriptor> icons;
    private float anchorU;
    private float anchorV;
    private boolean visible;
    private boolean draggable;
    private boolean flat;
    private boolean infoWindowEnable;
    private boolean infoWindowShown;
    private float zIndex;
    private float rotateAngle;
    private float alpha;
    private Object object;
    private Animation animation;
    private int pixelX;
    private int pixelY;
    private boolean removed;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        icons = options.icons;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        visible = options.visible;
        draggable = options.draggable;
        flat = options.flat;
        infoWindowEnable = options.infoWindowEnable;
        zIndex = options.zIndex;
        rotateAngle = options.rotateAngle;
        alpha = options.alpha;
    }

    public String getId() { return id; }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    /**
     * Only records the pixels; getPosition stays unchanged, unlike the SDK, which fixes the marker
     * at that screen point.
     */
    public void setPositionByPixels(int x, int y) { pixelX = x; pixelY = y; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public void setIcons(ArrayList<BitmapDescriptor> icons) { this.icons = icons; }
    public ArrayList<BitmapDescriptor> getIcons() { return icons; }
    public void setAnchor(float u, float v) { anchorU = u; anchorV = v; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isDraggable() { return draggable; }
    public void setDraggable(boolean draggable) { this.draggable = draggable; }
    public void setFlat(boolean flat) { this.flat = flat; }
    public boolean isFlat() { return flat; }
    public void setInfoWindowEnable(boolean enable) { infoWindowEnable = enable; }
    public boolean isInfoWindowEnable() { return infoWindowEnable; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public float getRotateAngle() { return rotateAngle; }
    public void setRotateAngle(float angle) { rotateAngle = angle; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }
    public void setAnimation(Animation animation) { this.animation = animation; }

    /** There is no frame clock: the animation ends at once, at its end state. */
    public boolean startAnimation() {
        if (animation == null) return false;
        animation.runTo(this);
        return true;
    }

    public void showInfoWindow() { if (infoWindowEnable) infoWindowShown = true; }
    public void hideInfoWindow() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
    public void setToTop() { zIndex = Float.MAX_VALUE; }
    public boolean isRemoved() { return removed; }

    public void remove() {
        removed = true;
        if (owner != null) owner.remove(this);
    }

    public void destroy() {
        remove();
    }
}
