// Stand-in for the AMap navigation SDK (com.amap.api.navi), a native turn-by-turn engine not served here.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The engine stand-in: routes are the straight line through the given points (no road data), and
 * the listeners hear what the engine would tell them about it.
 */
public class AMapNavi {
    public static final int GPSNaviMode = 1;
    public static final int EmulatorNaviMode = 2;
    private static final double DRIVE_SPEED = 12.0;
    private static final double WALK_SPEED = 1.2;
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private int selectedRoute = -1;
    private boolean useExtraGps;
    private int emulatorSpeed = 60;
    private boolean navigating;
    private AMapCarInfo carInfo;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    /**
     * Unlike the SDK's destroy, which also shuts down navigation, this only forgets the single
     * instance: it clears no listener and stops no navigation, and the next getInstance builds a
     * fresh engine.
     */
    public static void destroy() {
        instance = null;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        handler.post(listener::onInitNaviSuccess);
    }

    /** The vehicle routes are planned for; the straight-line routes here do not depend on it. */
    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Builds a bitmask of the five choices (congestion plus multipleRoute gives 1 | 16 = 17)
     * instead of the SDK's own strategy numbers, and calculateDriveRoute never reads the strategy.
     */
    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost, boolean highSpeed, boolean multipleRoute) {
        return (congestion ? 1 : 0) | (avoidSpeed ? 2 : 0) | (cost ? 4 : 0) | (highSpeed ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        List<NaviLatLng> points = new ArrayList<>(from);
        if (wayPoints != null) points.addAll(wayPoints);
        points.addAll(to);
        return calculate(points, DRIVE_SPEED, 1);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        List<NaviLatLng> points = new ArrayList<>();
        points.add(from);
        points.add(to);
        return calculate(points, WALK_SPEED, 2);
    }

    private boolean calculate(List<NaviLatLng> points, double speed, int type) {
        paths.clear();
        if (points.size() < 2) {
            final AMapCalcRouteResult failure = new AMapCalcRouteResult(3, new int[0], "起点或终点不合法", "");
            handler.post(() -> {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onCalculateRouteFailure(failure.getErrorCode());
                    l.onCalculateRouteFailure(failure);
                }
            });
            return false;
        }
        double length = 0;
        for (int i = 1; i < points.size(); i++) length += distance(points.get(i - 1), points.get(i));
        paths.put(0, new AMapNaviPath(points, (int) length, (int) (length / speed), type, ""));
        selectedRoute = 0;
        final int[] ids = {0};
        final AMapCalcRouteResult result = new AMapCalcRouteResult(0, ids, "", "");
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onCalculateRouteSuccess(ids);
                l.onCalculateRouteSuccess(result);
            }
        });
        return true;
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137.0 * Math.asin(Math.sqrt(h));
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() { return paths; }
    public AMapNaviPath getNaviPath() { return paths.get(selectedRoute); }

    public boolean selectRouteId(int id) {
        if (!paths.containsKey(id)) return false;
        selectedRoute = id;
        return true;
    }

    public boolean startNavi(final int type) {
        if (getNaviPath() == null) return false;
        navigating = true;
        // Only onStartNavi is posted. The SDK then reports locations, guidance, info updates and
        // arrival, and in emulator mode it drives along the route; here nothing moves after this.
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) l.onStartNavi(type);
        });
        return true;
    }

    public void pauseNavi() { navigating = false; }
    public void resumeNavi() { navigating = getNaviPath() != null; }

    public void stopNavi() {
        navigating = false;
    }

    /**
     * The speed is stored but nothing reads it, so it changes nothing.
     */
    public void setEmulatorNaviSpeed(int speed) { emulatorSpeed = speed; }
    public void setIsUseExtraGPSData(boolean use) { useExtraGps = use; }
    /**
     * Only reports whether external GPS is on and the location is non-null; the location never
     * moves anything along the route.
     */
    public boolean setExtraGPSData(int type, Location location) { return useExtraGps && location != null; }
    public boolean isNavigating() { return navigating; }
}
