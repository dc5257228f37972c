/*
 * Scene object for a point marker that can appear on two map layers: an AMap marker built through
 * MapMarker on the fragment's sub-fragment and, when the priority equals DEFAULT_PRIORITY, an
 * overlay marker from fragment.getMapView(). Setters only store values, except setPosition, which
 * also moves a live map marker; the rest take effect when onAdded or addToMapWithIcon creates the
 * markers. Both creation paths return early once mapMarker exists, and onRemoved, also run from
 * finalize, clears both handles. Visibility and selection changes are forwarded to whichever
 * markers exist.
 */
package com.evvavio.marker;

import com.amap.api.maps.model.BitmapDescriptor;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.InOutDoorConfig.BoundingBox;
import com.velsanix.foundation.utils.InOutDoorConfig.GeoPoint;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.scene.DXSceneObject;

import com.evvavio.views.DXAMapViewFragment;

public class IndoorMarker extends DXSceneObject {
    /**
     * mapMarker also acts as the created flag: while it is non-null, onAdded and addToMapWithIcon
     * do nothing.
     */
    MapMarker mapMarker = null;
    /**
     * Handle returned by the overlay view's addMarker. It is non-null only when the marker was
     * added with the default priority and a map view existed.
     */
    com.velsanix.scene.MapMarker overlayHandle = null;

    DXLatLng position = new DXLatLng();
    /**
     * addToMapWithIcon passes title to MapMarker.setIcon, and GeoJsonLoader stores an icon file
     * name here.
     */
    String title = "";
    String snippet = "";
    String normalIcon = "";

    public String getNormalIcon() {
        return normalIcon;
    }

    String highlightIcon = "";

    public String getHighlightIcon() {
        return highlightIcon;
    }

    String selectedIcon = "";
    int iconWidth = 20;
    int iconHeight = 20;
    float alpha = 1.0f;
    float anchorX = 0.5f;
    /**
     * The default anchor places the icon's bottom centre on the position.
     */
    float anchorY = 1;
    String key = "";

    public String getSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public void setFragment(final DXMapViewFragment fragment) {
        super.setFragment(fragment);
    }

    public IndoorMarker() {
        typeName = "DXMarker";
    }

    public IndoorMarker setPosition(DXLatLng pos) {
        position = pos;
        // Only position is pushed to an existing map marker; the other setters change nothing on
        // screen until the marker is created.
        if (mapMarker != null)
            mapMarker.setPosition(pos);
        return this;
    }

    public DXLatLng getPosition() {
        return position;
    }

    public IndoorMarker setTitle(String title) {
        this.title = title;
        return this;
    }

    public IndoorMarker setKey(String key) {
        this.key = key;
        return this;
    }

    public IndoorMarker setSnippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public IndoorMarker setNormalIcon(String normalIcon) {
        this.normalIcon = normalIcon;
        return this;
    }

    public IndoorMarker setHighlightIcon(String highlightIcon) {
        this.highlightIcon = highlightIcon;
        return this;
    }

    public IndoorMarker setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
        return this;
    }

    public IndoorMarker setIconSize(int width, int height) {
        this.iconWidth = width;
        this.iconHeight = height;
        return this;
    }

    public IndoorMarker setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public IndoorMarker setAnchorX(float anchorX) {
        this.anchorX = anchorX;
        return this;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public IndoorMarker setAnchorY(float anchorY) {
        this.anchorY = anchorY;
        return this;
    }

    @Override
    public void finalize() {
        onRemoved();
    }

    @Override
    public void onAdded() {
        if (mapMarker != null) {
            return;
        }
        // This local is passed to MapMarker.setAlpha, so it is an opacity of either 1.0 or 0.5.
        float scale = 1.0f;
        if (priority == DXSceneObject.DEFAULT_PRIORITY) {
            // With the default priority an overlay marker is added too and the map marker is drawn at half alpha
            scale = (float) 0.5;
            if (fragment.getMapView() != null)
                this.overlayHandle = fragment.getMapView().addMarker(objectId, key, position, highlightIcon, normalIcon, selectedIcon, title, snippet, iconWidth, iconHeight, "0");
        }

        // The sub-fragment must be a DXAMapViewFragment or the cast throws. If it is null, no map
        // marker is made and mapMarker stays null.
        DXAMapViewFragment mapView = (DXAMapViewFragment) fragment.getSubFragment();
        if (mapView != null) {
            mapMarker = mapView.createPoiInfo(objectId, key, position, title, snippet, iconWidth, iconHeight, alpha, anchorX, anchorY);
            mapMarker.setAlpha(scale);
        }
    }

    @Override
    public void onRemoved() {
        // Each handle is nulled after removal, so a repeated call, including the one from
        // finalize, does nothing more.
        if (this.overlayHandle != null) {
            fragment.getMapView().removeMarker(this.overlayHandle);
            this.overlayHandle = null;
        }

        if (mapMarker != null) {
            mapMarker.remove();
            mapMarker = null;
        }
    }

    @Override
    public BoundingBox getBounds() {
        // A point gives a degenerate box, reset and then extended by the one position, passed to
        // GeoPoint in longitude, latitude order.
        BoundingBox bb = new BoundingBox();
        bb.reset();
        GeoPoint pt = new GeoPoint(position.getLongitude(), position.getLatitude());
        bb.extend(pt);
        return bb;
    }

    @Override
    public void setVisible2(boolean val) {
        super.setVisible2(val);

        if (mapMarker != null) {
            mapMarker.setVisible(val);
        }

        if (this.overlayHandle != null)
            fragment.getMapView().setMarkerState(this.overlayHandle, val);
    }


    @Override
    public void setSelected(boolean val) {
        super.setSelected(val);

        if (mapMarker != null) {
            mapMarker.setHighlighted(val);
        }

        // The map marker follows selection both ways, but the overlay is only told on selection;
        // deselecting leaves the overlay as it is.
        if (this.overlayHandle != null && val) {
            fragment.getMapView().selectMarker(this.overlayHandle);
        }
    }

    /**
     * Uses the same two-layer logic as onAdded, but the map marker gets a ready-made icon, and the
     * overlay call passes a different final argument.
     */
    public void addToMapWithIcon(BitmapDescriptor icon) {
        if (mapMarker != null) {
            return;
        }

        float scale = 1.0f;
        if (priority == DXSceneObject.DEFAULT_PRIORITY) {
            scale = (float) 0.5;
            if (fragment.getMapView() != null)
                this.overlayHandle = fragment.getMapView().addMarker(objectId, key, position, highlightIcon, normalIcon, selectedIcon, title, snippet, iconWidth, iconHeight, "1");
        }

        DXAMapViewFragment mapView = (DXAMapViewFragment) fragment.getSubFragment();
        if (mapView != null) {
            mapMarker = new MapMarker();
            mapMarker.setMapFragment(mapView);
            // Fields are remapped on the way into MapMarker: objectId becomes the snippet, key the
            // title, title the icon name, snippet the highlight icon, and alpha the highlight
            // scale.
            mapMarker.setSnippet(this.objectId);
            mapMarker.setScale(alpha);
            mapMarker.setTitle(key).setPosition(position).setIcon(title).setHighlightIcon(snippet).setSize(iconWidth, iconHeight).setAnchorX(anchorX).setAnchorY(anchorY);
            mapMarker.addToMapWithIcon(icon);
            mapMarker.setAlpha(scale);
        }
    }
}
