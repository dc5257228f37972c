/*
 * Draws a walking route on an AMap map and plays it step by step as animated markers. onAdded
 * builds one polyline from every step's points and places a marker at the first step's start.
 * startGuide creates a WalkStepMarker per step and plays the first one. Each marker calls back
 * into clear() when its animation finishes. That call advances stepIndex and plays the next
 * marker, or, after the last one, tells the RouteCallback that the route has ended.
 */
package com.evvavio.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkStep;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.map.interfaces.LocationListener2;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.maproute.path.DXWalkPath;
import com.evvavio.maproute.path.DXWalkStep;
import com.evvavio.utlis.MapUtils;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteOverlay2 extends DXRouteOverlay implements LocationListener2 {
    /**
     * Step-marker icon, loaded on the first buildPolyline call and reused afterwards.
     */
    private BitmapDescriptor markerIcon = null;
    private PolylineOptions polylineOptions;
    /**
     * One animated marker per path step, filled by recycleBitmaps; stepIndex indexes the marker
     * that is playing now.
     */
    private List<WalkStepMarker> walkSteps;
    private int stepIndex;
    private DXWalkPath walkPath;
    /**
     * May be null. Every use is null-checked, so the guide still plays without a listener but
     * shows no messages.
     */
    public RouteCallback listener = null;
    /**
     * 通过此构造函数创建步行路线图层。
     *
     * @param context 应用程序上下文。
     * @param amap    地图对应的。
     * @param path    路线方案对象。
     */
    public WalkRouteOverlay2(Context context, AMap amap, RouteCallback lis,
                             DXWalkPath path, DXLatLng start, DXLatLng end) {
        super(context);
        stepIndex = 0;
        // context, map, startPoint and endPoint are fields inherited from DXRouteOverlay.
        this.context = context;
        map = amap;
        walkPath = path;
        this.listener = lis;
        startPoint = MapUtils.fromDXLatLng(start);
        endPoint = MapUtils.fromDXLatLng(end);

        walkSteps = new ArrayList<>();
    }

    public void startGuide() {
        // Builds one marker per step. Earlier markers are dropped and playback starts from the
        // first step.
        walkSteps.clear();
        stepIndex = 0;
        recycleBitmaps();
        // 最低位为语音播报标志
        if ((this.displayFlags & 1) != 0) {
            MapViewController.getInstance().getNavigationConfig().loadUrl("开始为您导航");
        }
        // A path with no steps plays nothing here and never reaches onRouteEnd.
        if (walkSteps.size() > 0) {
            WalkStepMarker marker = this.walkSteps.get(this.stepIndex);
            if (this.listener != null) {
                this.listener.showMessage(marker.name);
            }
            marker.play();
        }
    }

    /**
     * 添加步行路线到地图中。
     */
    @Override
    public void onAdded() {
        // Must run first, because addStepPoints appends to the polylineOptions that buildPolyline
        // creates.
        buildPolyline();
        try {
            List<DXWalkStep> steps = walkPath.getSteps();
            for (int i = 0; i < steps.size(); i++) {
                DXWalkStep walkPath = steps.get(i);
                LatLng stepPoint = MapUtils.fromDXLatLng(walkPath.getPoints().get(0));
                // Only the first step gets a direction marker; the other steps only add their
                // points to the line.
                if (i == 0) {
                    addStepMarker(walkPath, stepPoint);
                }
                addStepPoints(walkPath);
            }
            addEndpointMarkers();
            addPolyline();
        } catch (Throwable t) {
            // A failure in any step is only printed, so in that case addPolyline is never reached
            // and the line is not added.
            t.printStackTrace();
        }
    }

    /**
     * 为每个步行段创建动画图标。
     */
    public void recycleBitmaps() {
        // Appends to walkSteps without clearing it; startGuide clears the list first. Each marker
        // receives this overlay as its LocationListener2, which is how its end-of-animation
        // clear() call gets back here.
        List<DXWalkStep> steps = walkPath.getSteps();
        for (int i = 0; i < steps.size(); i++) {
            DXWalkStep walkPath = steps.get(i);
            List<DXLatLng> points = walkPath.getPoints();
            List<DXLatLng> latlngs = new ArrayList<>();
            for (int j = 0; j < points.size(); j++) {
                DXLatLng latLng = points.get(j);
                DXLatLng latlng1 = new DXLatLng(latLng.getLatitude(), latLng.getLongitude());
                latlngs.add(latlng1);
            }
            List<LatLng> latLonPoints = MapUtils.toLatLngList(latlngs);
            String roadName = walkPath.getRoadName();
            WalkStepMarker marker = new WalkStepMarker(latLonPoints, roadName,
                    BitmapLoader.getInstance().getSizedBitmap("icon_walk.png", 20, 20),
                    this, map);
            this.walkSteps.add(marker);
        }
    }

    private void connectSteps(WalkStep walkStep, WalkStep nextStep) {
        LatLonPoint end = endPoint(walkStep);
        LatLonPoint start = startPoint(nextStep);
        // Adds a bridging segment only when the two steps do not already meet at the same point.
        if (!end.equals(start)) {
            drawLine(end, start);
        }
    }

    private LatLonPoint startPoint(WalkStep walkStep) {
        return walkStep.getPolyline().get(0);
    }

    private LatLonPoint endPoint(WalkStep walkStep) {
        return walkStep.getPolyline().get(walkStep.getPolyline().size() - 1);
    }

    private void buildPolyline() {
        if (markerIcon == null) {
            markerIcon = getManIcon();
        }
        polylineOptions = null;
        // A fresh PolylineOptions is made on each call, so a repeated onAdded starts a new line
        // instead of extending the old one.
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getBusColor()).width(getWidth());
        //加载自定义线条贴图对象
        BitmapDescriptor custom = MapUtils.loadAssetDescriptor("amap_route_color_texture_6_arrow.png");
        //从bitmap生成纹理对象
        polylineOptions.setCustomTexture(custom);
    }

    private void drawLine(LatLonPoint start, LatLonPoint end) {
        LatLng s = MapUtils.fromLatLonPoint(start);
        LatLng e = MapUtils.fromLatLonPoint(end);
        addLine(s, e);
    }

    private void addLine(LatLng start, LatLng end) {
        polylineOptions.add(start, end);
    }

    private void addPolyline() {
        addPolyline(polylineOptions);
    }

    private void addStepPoints(DXWalkStep step) {
        List<DXLatLng> points = step.getPoints();
        List<DXLatLng> latlngs = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            DXLatLng latLng = points.get(i);
            DXLatLng latlng = new DXLatLng(latLng.getLatitude(), latLng.getLongitude());
            latlngs.add(latlng);
        }
        // firstTransferPoint is set only while it is still null, and lastTransferPoint is
        // overwritten for every step, so it ends up as the last step's final point.
        if (firstTransferPoint == null) {
            firstTransferPoint = MapUtils.fromDXLatLng(points.get(0));
        }
        lastTransferPoint = MapUtils.fromDXLatLng(points.get(points.size() - 1));
        polylineOptions.addAll(MapUtils.toLatLngList(latlngs));
    }

    private void addStepMarker(DXWalkStep step, LatLng position) {
        MarkerOptions options = new MarkerOptions()
                .position(position)
                .title("方向:" + step.getDirection() + "\n" + "道路:"
                        + step.getRoadName()).snippet(step.getRoadName())
                .visible(markersVisible).anchor(0.5f, 0.5f)
                .icon(markerIcon);
        addMarker(options);
    }


    /**
     * Receives each animation position from WalkStepMarker.move and ignores it.
     */
    @Override
    public void onLocationChanged(DXLatLng latLng) {
    }

    @Override
    public void clear() {
        // Called by a WalkStepMarker when its animation ends. With three steps, the third marker's
        // end moves stepIndex to 3, which equals the size, so the end message and onRouteEnd
        // follow.
        stepIndex++;
        if (stepIndex < walkSteps.size()) {
            WalkStepMarker marker = walkSteps.get(stepIndex);
            if (this.listener != null) {
                this.listener.showMessage(marker.name);
            }
            marker.play();
        } else if (this.listener != null) {
            this.listener.showMessage("到达目的地，导航结束");
            this.listener.onRouteEnd();
        }
    }
}
