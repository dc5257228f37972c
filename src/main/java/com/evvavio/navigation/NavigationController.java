/*
 * Coordinates route planning and navigation as a process-wide singleton. init wires RouteSearcher
 * and NavigationManager to report back here, and planRoute records the trip mode, the caller's
 * callback and the request time. onResult then hands the resulting RouteGroup to the callback
 * method for that mode. requestStartTime doubles as a pending-request marker: -1 means nothing is
 * waiting, so results arriving after clearRoute or resetStartTime are dropped. selectedIndex picks
 * the active strategy of currentRoute and is forwarded to the navigator.
 */
package com.evvavio.navigation;

import android.content.Context;
import android.os.Handler;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.TripMode;
import com.evvavio.overlay.RouteModels;

public class NavigationController implements NavCallback{
    private static NavigationController instance;
    protected RouteSearcher routeSearcher;
    protected NavigationManager navigator;
    public boolean active;
    protected NavigationCallback callback;
    protected LifecycleCallback lifecycleCallback;
    protected RouteModels.RouteGroup currentRoute;
    /**
     * -1 until a route arrives; onResult sets it to 0.
     */
    protected int selectedIndex;
    /**
     * Start time in milliseconds of the pending request, or -1 when none is pending or the request
     * was cancelled.
     */
    protected long requestStartTime;
    protected TripMode tripMode;
    /**
     * Created on the constructing thread, so posted work runs on that thread's looper.
     */
    private Handler handler = new Handler();
    private TimeoutRunnable pendingTimeout = null;
    public interface LifecycleCallback {
        void onResume();
        void onPause();
    }
    public NavigationController() {
        routeSearcher = null;
        navigator = null;
        callback = null;
        lifecycleCallback = null;
        currentRoute = null;
        selectedIndex = -1;
        requestStartTime = -1;
        active = false;
    }

    /**
     * Resetting requestStartTime also cancels any pending request, because onResult ignores
     * results while it is -1.
     */
    public void clearRoute() {
        currentRoute = null;
        selectedIndex = -1;
        requestStartTime = -1;
        MapViewController.getInstance().getMapViewFragment().startLatitude.trigger.fire();
    }
    /**
     * With a loaded route, selectedIndex is 0 after onResult or the value clamped by
     * setSelectedIndex.
     */
    public RouteModels.RouteStrategy getCurrentSegment() {
        if(currentRoute == null || currentRoute.strategies.size()<=0) return null;
        RouteModels.RouteStrategy tcurr = currentRoute.strategies.get(selectedIndex);
        return tcurr;
    }


    /**
     * Deferred start used by startRequest when delay is 1; it starts navigation with 1 and removes
     * itself from the handler.
     */
    class TimeoutRunnable implements  Runnable{
        @Override
        public void run() {
            navigator.startNavi(1);
            handler.removeCallbacks(this);
        }
    }
    public void startNavigation() {
        navigator.pauseNavi();
    }

    public void stopNavigation() {
        navigator.resumeNavi();;
    }

    /**
     * A start still waiting in the handler is cancelled before stopping, so it cannot start
     * navigation after release.
     */
    public void release() {
        if (pendingTimeout != null) {
            handler.removeCallbacks(pendingTimeout);
            pendingTimeout = null;
        }

        navigator.stopNavi();
    }
    public void resetStartTime() {
        requestStartTime = -1;
    }
    public static NavigationController getInstance() {
        if (instance == null) {
            instance = new NavigationController();
        }
        return instance;
    }
    /**
     * Stores the lifecycle callback even when no navigator exists yet, so onCancel and onComplete
     * can still reach it. A delay of 1 defers startNavi(1) to the handler queue, and any other
     * value is passed to startNavi at once; for example, startRequest(0, cb) calls startNavi(0)
     * immediately.
     */
    public void startRequest(int delay, LifecycleCallback plifecycleCallback) {
        lifecycleCallback = plifecycleCallback;
        if (navigator == null) {
            return;
        }

        if (delay == 1) {
            pendingTimeout = new TimeoutRunnable();
            handler.post(pendingTimeout);
        } else {
            navigator.startNavi(delay);
        }

    }
    /**
     * Must run before the route and navigation calls, which use navigator without a null check.
     * Both helpers are singletons, so calling init again calls their init again and re-registers
     * this controller.
     */
    public void init(Context context) {
        routeSearcher = RouteSearcher.getInstance();
        navigator = NavigationManager.getInstance();
        routeSearcher.init(context);
        routeSearcher.setListener(this);
        navigator.init(context);
        navigator.setRouteCallback(this);

    }

    public void requestWalkRoute(NavigationCallback cb) {
        tripMode = TripMode.TripModeTypeWalk;
        callback = cb;
        // 保存当前请求时间
        requestStartTime = System.currentTimeMillis();
        navigator.release();
    }

    /**
     * Setting the request time before dispatching marks the request as pending, so the later
     * onResult is accepted; each mode goes to its own plan method.
     */
    public void planRoute(TripMode mode,DXLatLng start,DXLatLng end, NavigationCallback cb) {
        tripMode = mode;
        callback = cb;
        navigator.setRouteCallback(this);
        // 保存当前请求时间
        requestStartTime = System.currentTimeMillis();
        switch(tripMode)
        {
            case TripModeTypeBus:
                planBusRoute(start, end);
                break;
            case TripModeTypeBike:
                planBikeRoute(start, end);
                break;
            case TripModeTypeDrive:
                planDriveRoute(start, end);
                break;
            case TripModeTypeIndoor:
                planIndoorRoute(start, end);
                break;
            case TripModeTypeTaxi:
                planTaxiRoute(start, end);
                break;
            case TripModeTypeWalk:
                planWalkRoute(start, end);
                break;
            default:
                break;
        }
    }

    public void searchRoute(DXLatLng start,DXLatLng end, NavigationCallback cb) {
        // Unlike planRoute, the result goes through a CallbackBridge built for this call, and
        // tripMode, callback and requestStartTime are left unchanged.
        navigator.calculateRoute(start, end, new CallbackBridge(this,start,end,cb));
    }


    public void planDriveRoute(DXLatLng start,DXLatLng end) {
        navigator.release();
    }
    public void planTaxiRoute(DXLatLng start,DXLatLng end) {
        navigator.release();
    }
    public void planBusRoute(DXLatLng start,DXLatLng end) {
        navigator.release();
    }
    public void planWalkRoute(DXLatLng start,DXLatLng end) {
        navigator.release();
    }
    public void planIndoorRoute(DXLatLng start,DXLatLng end) {
        navigator.release();
    }
    public void planBikeRoute(DXLatLng start,DXLatLng end) {
        navigator.release();
    }

    public void setNavigatorStep(int step)
    {
        if(navigator!=null) {
            navigator.setEmulatorSpeed(step);
        }
    }


    /**
     * Only the upper bound is clamped: with 3 strategies, index 5 becomes 2. The navigator is
     * given the node's strategyIndex, which can differ from the list position. The map trigger
     * fires even when no route is loaded.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        if (navigator != null && currentRoute != null && !hgutils.isEmpty(currentRoute.strategies)) {
            if(selectedIndex>=currentRoute.strategies.size())selectedIndex = currentRoute.strategies.size()-1;
                RouteModels.RouteStrategy currentSegment = currentRoute.strategies.get(selectedIndex);
                if (currentSegment != null) {
                    RouteModels.BaseRouteNode node = currentSegment.getNode();
                    if (node != null) {
                        navigator.selectRoute(node.strategyIndex);
                    }
                }
        }
        MapViewController.getInstance().getMapViewFragment().startLatitude.trigger.fire();
    }


    /**
     * A NavCallback cancellation pauses the lifecycle owner, and completion resumes it.
     */
    @Override
    public void onCancel() {
        if(lifecycleCallback != null) {
            lifecycleCallback.onPause();
        }
    }

    @Override
    public  void onComplete()
    {
        if(lifecycleCallback != null) {
            lifecycleCallback.onResume();
        }
    }


    @Override
    public void onMessage(String msg) {
        if(callback != null) {
            callback.onError(msg);
        }
        clearRoute();
    }

    @Override
    public void onResult(RouteModels.RouteGroup group) {
        hglog.d("currentRequestId=%d",requestStartTime);
        hglog.d(group);
        hglog.callers();

        // Accepts one result per request: the first result resets the marker, so a second result
        // for the same request is ignored.
        if (requestStartTime == -1) {
            return; // 已经被取消，忽略结果
        }
        requestStartTime = -1;
        currentRoute = group;
        selectedIndex = 0;
        if(callback!=null) {
            // The 1000 passed as errorCode is the same fixed value for every mode; an unlisted
            // mode stores the route but calls nothing.
            switch (tripMode){
                case TripModeTypeBus:
                    callback.onBusRoute(group,1000);
                    break;
                case TripModeTypeBike:
                    callback.onBikeRoute(group,1000);
                    break;
                case TripModeTypeDrive:
                    callback.onDriveRoute(group,1000);
                    break;
                case TripModeTypeIndoor:
                    callback.onIndoorRoute(group,1000);
                    break;
                case TripModeTypeTaxi:
                    callback.onTaxiRoute(group,1000);
                    break;
                case TripModeTypeWalk:
                    callback.onWalkRoute(group,1000);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One method per trip mode, matching the switch in onResult.
     */
    public interface NavigationCallback {
        public void onError(String msg);
        public void onDriveRoute(RouteModels.RouteGroup group, int errorCode);
        public void onTaxiRoute(RouteModels.RouteGroup group,int errorCode);
        public void onWalkRoute(RouteModels.RouteGroup group,int errorCode);
        public void onIndoorRoute(RouteModels.RouteGroup group,int errorCode);
        public void onBusRoute(RouteModels.RouteGroup group,int errorCode);
        public void onBikeRoute(RouteModels.RouteGroup group,int errorCode);
    }
}
