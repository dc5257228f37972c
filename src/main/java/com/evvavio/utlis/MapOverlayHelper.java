package com.evvavio.utlis;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.velsanix.foundation.utils.InOutDoorConfig;

/**
 * Camera moves on the outdoor (AMap) map: showing a box with padding, or looking at a point.
 */
public class MapOverlayHelper {
    private AMap map;

    public void setMap(AMap map) {
        this.map = map;
    }

    /** Fits box into the map with the paddings (px); an empty box changes nothing. */
    public void zoomToBounds(InOutDoorConfig.BoundingBox box, int left, int top, int right, int bottom) {
        if (map == null || box == null || !box.isValid()) {
            return;
        }
        LatLngBounds bounds = new LatLngBounds(new LatLng(box.minCorner.latitude, box.minCorner.longitude),
                new LatLng(box.maxCorner.latitude, box.maxCorner.longitude));
        map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, left, right, top, bottom));
    }

    /** Looks at (lon, lat) at zoom with the bearing, animated or at once. */
    public void lookAt(double lon, double lat, double zoom, double bearing, boolean animate, AMap.CancelableCallback callback) {
        if (map == null) {
            return;
        }
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(lat, lon), (float) zoom, 0f, (float) bearing));
        if (animate) {
            map.animateCamera(update, callback);
        } else {
            map.moveCamera(update);
        }
    }
}
