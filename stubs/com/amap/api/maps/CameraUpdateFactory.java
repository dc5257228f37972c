// Stand-in for the AMap map SDK (com.amap.api.maps), which is a native map engine not served here.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((c, m) -> position);
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((c, m) -> new CameraPosition(latLng, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return newLatLng(latLng);
    }

    /**
     * The zoom here, as in newCameraPosition, is used as given, not clamped like zoomTo; the SDK
     * keeps every zoom within the map's min and max levels.
     */
    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((c, m) -> new CameraPosition(latLng, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((c, m) -> new CameraPosition(c.target, m.clampZoom(zoom), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((c, m) -> new CameraPosition(c.target, m.clampZoom(c.zoom + 1), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate((c, m) -> new CameraPosition(c.target, m.clampZoom(c.zoom - 1), c.tilt, c.bearing));
    }

    public static CameraUpdate changeTilt(final float tilt) {
        return new CameraUpdate((c, m) -> new CameraPosition(c.target, c.zoom, tilt, c.bearing));
    }

    public static CameraUpdate changeBearing(final float bearing) {
        return new CameraUpdate((c, m) -> new CameraPosition(c.target, c.zoom, c.tilt, bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right, final int top, final int bottom) {
        return new CameraUpdate((c, m) -> {
            android.util.Pair<Float, LatLng> pair = m.calculateZoomToSpanLevel(left, right, top, bottom, bounds.southwest, bounds.northeast);
            return new CameraPosition(pair.second, pair.first, c.tilt, c.bearing);
        });
    }
}
