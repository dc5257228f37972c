// Stand-in for the AMap navigation SDK (com.amap.api.navi), a native turn-by-turn engine not served here.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

/** A view holding a stand-in map; it tells its listener when it is laid out. */
public class AMapNaviView extends FrameLayout {
    private final MapView mapView;
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;
    private boolean loaded;
    private boolean overview;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AMap getMap() { return mapView.getMap(); }
    public AMapNaviViewOptions getViewOptions() { return viewOptions; }
    /**
     * The options are only kept; nothing applies tilt, zoom, car lock or bitmaps to the map.
     */
    public void setViewOptions(AMapNaviViewOptions options) { viewOptions = options; }
    public void setAMapNaviViewListener(AMapNaviViewListener listener) { this.listener = listener; }

    public void displayOverview() {
        overview = true;
        if (listener != null) listener.onLockMap(false);
    }

    public void recoverLockMode() {
        overview = false;
        if (listener != null) listener.onLockMap(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded) {
            loaded = true;
            if (listener != null) listener.onNaviViewLoaded();
        }
    }

    public void onCreate(Bundle savedInstanceState) { mapView.onCreate(savedInstanceState); }
    public void onResume() { mapView.onResume(); }
    public void onPause() { mapView.onPause(); }
    public void onDestroy() { mapView.onDestroy(); }
    /**
     * Empty here; the SDK passes the bundle on to its map.
     */
    public void onSaveInstanceState(Bundle outState) { }
}
