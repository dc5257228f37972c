// Stand-in for the AMap map SDK (com.amap.api.maps), which is a native map engine not served here.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/** Web Mercator around the camera target, 256 px per world tile at zoom 0, no tilt or bearing. */
public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    private static double worldX(double lng, double scale) {
        return (lng + 180.0) / 360.0 * scale;
    }

    private static double worldY(double lat, double scale) {
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition c = map.getCameraPosition();
        double scale = 256 * Math.pow(2, c.zoom);
        double x = worldX(latLng.longitude, scale) - worldX(c.target.longitude, scale) + map.viewWidth / 2.0;
        double y = worldY(latLng.latitude, scale) - worldY(c.target.latitude, scale) + map.viewHeight / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition c = map.getCameraPosition();
        double scale = 256 * Math.pow(2, c.zoom);
        double x = worldX(c.target.longitude, scale) + point.x - map.viewWidth / 2.0;
        double y = worldY(c.target.latitude, scale) + point.y - map.viewHeight / 2.0;
        double lng = x / scale * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * y / scale;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    /** Metres that one screen pixel covers at the camera target. */
    public float toMapLenWithWin(int pixels) {
        CameraPosition c = map.getCameraPosition();
        double metersPerPixel = 156543.03392 * Math.cos(Math.toRadians(c.target.latitude)) / Math.pow(2, c.zoom);
        return (float) (pixels * metersPerPixel);
    }
}
