// Stand-in for the AMap navigation SDK (com.amap.api.navi), a native turn-by-turn engine not served here.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

/** Puts a navigation path on the stand-in map as one line. */
public class RouteOverLay {
    private final AMap map;
    private final AMapNaviPath path;
    private Polyline polyline;
    private float zIndex;
    private float transparency = 1f;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    public AMapNaviPath getAMapNaviPath() { return path; }

    public void addToMap() {
        removeFromMap();
        PolylineOptions options = new PolylineOptions().zIndex(zIndex).transparency(transparency);
        for (NaviLatLng p : path.getCoordList()) options.add(new LatLng(p.getLatitude(), p.getLongitude()));
        polyline = map.addPolyline(options);
    }

    public void removeFromMap() {
        if (polyline != null) polyline.remove();
        polyline = null;
    }

    public void setZindex(int zIndex) { this.zIndex = zIndex; }
    public void setTransparency(float transparency) { this.transparency = transparency; if (polyline != null) polyline.setTransparency(transparency); }
    /**
     * These setters and zoomToSpan do nothing in this stub, whereas AMap's draw traffic colours,
     * traffic lights and start and end icons and fit the camera to the route.
     */
    public void setTrafficLine(boolean visible) { }
    public void setLightsVisible(boolean visible) { }
    public void setStartPointBitmap(Bitmap bitmap) { }
    public void setEndPointBitmap(Bitmap bitmap) { }
    public void zoomToSpan(int padding) { }

    public void destroy() {
        removeFromMap();
    }
}
