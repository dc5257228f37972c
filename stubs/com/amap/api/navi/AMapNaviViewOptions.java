// Stand-in for the AMap navigation SDK (com.amap.api.navi), a native turn-by-turn engine not served here.
package com.amap.api.navi;

import android.graphics.Bitmap;

/**
 * Only holds the values; nothing in the stub view reads them, so none of them changes the screen.
 */
public class AMapNaviViewOptions {
    private int tilt = 35;
    private boolean autoLockCar = true;
    private boolean layoutVisible = true;
    private boolean afterRouteAutoGray;
    private Bitmap startPointBitmap;
    private Bitmap endPointBitmap;
    private boolean autoChangeZoom;
    private int zoom = 18;

    public void setTilt(int tilt) { this.tilt = tilt; }
    public int getTilt() { return tilt; }
    public void setAutoLockCar(boolean lock) { autoLockCar = lock; }
    public boolean isAutoLockCar() { return autoLockCar; }
    public void setLayoutVisible(boolean visible) { layoutVisible = visible; }
    public boolean isLayoutVisible() { return layoutVisible; }
    public void setAfterRouteAutoGray(boolean gray) { afterRouteAutoGray = gray; }
    public void setStartPointBitmap(Bitmap bitmap) { startPointBitmap = bitmap; }
    public void setEndPointBitmap(Bitmap bitmap) { endPointBitmap = bitmap; }
    public void setAutoChangeZoom(boolean auto) { autoChangeZoom = auto; }
    public boolean isAutoChangeZoom() { return autoChangeZoom; }
    public void setZoom(int zoom) { this.zoom = zoom; }
    public int getZoom() { return zoom; }
}
