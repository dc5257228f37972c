/*
 * Draws an AMap navigation path on the map through the navigation SDK's RouteOverLay and fits it
 * into the DXRouteOverlay contract, whose map, start and end points, markers and flags it fills
 * in. The constructor builds the SDK overlay and picks start and end icons from the direction mode
 * held by MapViewController. onAdded then puts the line on the map and, when bits 4 and 8 of
 * displayFlags are set, adds transfer markers, markers at the real target or start, and dotted
 * connectors for gaps over 5 metres. Visibility, transparency, z-index and removal are passed on
 * to the SDK overlay.
 */
package com.evvavio.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.GeoUtils;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.utlis.MapUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class NaviRouteOverlay extends DXRouteOverlay {


    /**
     * The SDK overlay that draws the path itself; the visibility, transparency, z-index, zoom and
     * removal methods all act on it.
     */
    RouteOverLay routeOverLay;
    AMapNaviPath naviPath;

    /**
     * Needs a non-null path whose coordinate list has at least one point; an empty list makes
     * list.get(0) throw IndexOutOfBoundsException.
     */
    public NaviRouteOverlay(Context context, AMap map, AMapNaviPath aMapNaviPath) {
        super(context);
        AppMethodBeat.i(38779);
        this.map = map;
        this.naviPath = aMapNaviPath;
        routeOverLay = new RouteOverLay(map, aMapNaviPath, context);
        // Traffic colouring is switched on and traffic-light icons are hidden before anything is
        // added to the map.
        routeOverLay.setTrafficLine(true);
        routeOverLay.setLightsVisible(false);

        NaviLatLng startPoint = aMapNaviPath.getStartPoint();
        NaviLatLng endPoint = aMapNaviPath.getEndPoint();
        // startPoint and endPoint come from the path's requested endpoints and are reused by
        // onAdded for transfer markers and connector distances.
        this.startPoint = new LatLng(startPoint.getLatitude(), startPoint.getLongitude());
        this.endPoint = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
        // The transfer points come from the first and last vertices of the drawn line, which are
        // kept apart from the requested start and end points.
        List<NaviLatLng> list = aMapNaviPath.getCoordList();
        NaviLatLng first = list.get(0);
        firstTransferPoint = new LatLng(first.getLatitude(), first.getLongitude());
        NaviLatLng last = list.get(list.size() - 1);
        lastTransferPoint = new LatLng(last.getLatitude(), last.getLongitude());

        //设置起点和终点的图标
        switch (MapViewController.getInstance().directionMode) {
            // In each case both icons are scaled to 10 dp squares. Ends that join another leg get
            // the transfer icon: for example IndoorToOutdoor gives the start the transfer icon and
            // the end the normal end icon. IndoorToIndoor is the exception, because its start
            // keeps the normal start icon.
            case DirectionModeIndoorToIndoor:
                routeOverLay.setStartPointBitmap(BitmapLoader.getInstance().getSizedBitmap("select_start_3x.png", UiUtils.dpToPx(10), UiUtils.dpToPx(10)));
                routeOverLay.setEndPointBitmap(BitmapLoader.getInstance().getSizedBitmap("icon_huan_2x.png", UiUtils.dpToPx(10), UiUtils.dpToPx(10)));
                break;
            case DirectionModeIndoorToOutdoor:
                routeOverLay.setStartPointBitmap(BitmapLoader.getInstance().getSizedBitmap("icon_huan_2x.png", UiUtils.dpToPx(10), UiUtils.dpToPx(10)));
                routeOverLay.setEndPointBitmap(BitmapLoader.getInstance().getSizedBitmap("select_end_3x.png", UiUtils.dpToPx(10), UiUtils.dpToPx(10)));
                break;
            case DirectionModeOutdoorToIndoor:
                routeOverLay.setStartPointBitmap(BitmapLoader.getInstance().getSizedBitmap("select_start_3x.png", UiUtils.dpToPx(10), UiUtils.dpToPx(10)));
                routeOverLay.setEndPointBitmap(BitmapLoader.getInstance().getSizedBitmap("icon_huan_2x.png", UiUtils.dpToPx(10), UiUtils.dpToPx(10)));
                break;
            case DirectionModeOutdoorToOutdoor:
                routeOverLay.setStartPointBitmap(BitmapLoader.getInstance().getSizedBitmap("select_start_3x.png", UiUtils.dpToPx(10), UiUtils.dpToPx(10)));
                routeOverLay.setEndPointBitmap(BitmapLoader.getInstance().getSizedBitmap("select_end_3x.png", UiUtils.dpToPx(10), UiUtils.dpToPx(10)));
                break;
            case DirectionModeIndoorOutdoorIndoor:
                routeOverLay.setStartPointBitmap(BitmapLoader.getInstance().getSizedBitmap("icon_huan_2x.png", UiUtils.dpToPx(10), UiUtils.dpToPx(10)));
                routeOverLay.setEndPointBitmap(BitmapLoader.getInstance().getSizedBitmap("icon_huan_2x.png", UiUtils.dpToPx(10), UiUtils.dpToPx(10)));
                break;
            // Any other mode, or a mode not listed here, falls back to the same icons as
            // OutdoorToOutdoor.
            default:
                routeOverLay.setStartPointBitmap(BitmapLoader.getInstance().getSizedBitmap("select_start_3x.png", UiUtils.dpToPx(10), UiUtils.dpToPx(10)));
                routeOverLay.setEndPointBitmap(BitmapLoader.getInstance().getSizedBitmap("select_end_3x.png", UiUtils.dpToPx(10), UiUtils.dpToPx(10)));
        }
        AppMethodBeat.o(38779);
    }

    //显示或隐藏这个覆盖物
    @Override
    public void setVisible2(boolean visible) {
        // The superclass's elements are updated first. The SDK overlay has no flag to set here, so
        // it is hidden by taking it off the map and shown again by adding it back.
        AppMethodBeat.i(38782);
        super.setVisible2(visible);
        if(!visible) {
            routeOverLay.removeFromMap();
        } else {
            routeOverLay.addToMap();
        }
        AppMethodBeat.o(38782);
    }


    //设置高德路线的透明度
    @Override
    public void setPolylineAlpha(float alpha) {
        AppMethodBeat.i(38783);
        // The alpha value goes straight to the SDK overlay without being changed; the superclass's
        // own polylines are not touched.
        routeOverLay.setTransparency(alpha);
        AppMethodBeat.o(38783);
    }

    //缩放到路线
    @Override
    public void zoomToRoute() {
        AppMethodBeat.i(38780);
        // The bounds come from the SDK overlay's path. AMap pads them by 100 dp on the left and
        // right and 200 dp at the top and bottom, and the camera moves over 200 ms with no
        // callback.
        LatLngBounds bounds = routeOverLay.getAMapNaviPath().getBoundsForPath();
        map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(
                bounds,
                UiUtils.dpToPx(100),
                UiUtils.dpToPx(100),
                UiUtils.dpToPx(200),
                UiUtils.dpToPx(200)
        ), 200, null);
        AppMethodBeat.o(38780);
    }

    @Override
    public void onAdded() {
        AppMethodBeat.i(38781);
        // The SDK line is added first, so it is on the map before the markers and connectors
        // below.
        routeOverLay.addToMap();
        //路线终点显示换乘图标，并标出实际终点，距离超过5米时用虚线连接
        if ((displayFlags & 4) != 0) {
            Marker marker = map.addMarker(new MarkerOptions().position(this.endPoint)
                    .icon(MapUtils.getBitmapDescriptor("icon_huan_2x.png", 32, 32)));
            extraMarkers.add(marker);
            // The target marker and its connector are made only while endMarker is null, so a
            // second onAdded with an existing marker adds neither.
            if (endMarker == null) {
                LatLng location = new LatLng(MapViewController.getInstance().targetLatitude, MapViewController.getInstance().targetLongitude);
                endMarker = map.addMarker(new MarkerOptions().title("\u8d77\u70b9").zIndex(200.0F)
                        .position(new LatLng(MapViewController.getInstance().targetLatitude, MapViewController.getInstance().targetLongitude))
                        .icon(MapUtils.getBitmapDescriptor("select_end_3x.png", 32, 32)));
                double endLongitude = MapViewController.getInstance().targetLongitude;
                double endLatitude = MapViewController.getInstance().targetLatitude;
                LatLng endPoint = this.endPoint;
                // GeoUtils.distanceMeters takes longitude before latitude. A gap of 5 metres or less
                // draws no connector.
                if (GeoUtils.distanceMeters(endLongitude, endLatitude, endPoint.longitude, endPoint.latitude) > 5.0) {
                    // The connector is 12 px thinner than the route and runs from the path's end
                    // to the target. For example, a 3 m gap draws nothing and an 8 m gap draws the
                    // dotted line.
                    addPolyline(new PolylineOptions().width(getWidth() - 12.0F).setDottedLine(true).color(Color.parseColor("#41bcf7"))
                            .setDottedLineType(1).add(this.endPoint).add(location));
                }
            }
        }
        //路线起点显示换乘图标，并标出实际起点，距离超过5米时用虚线连接
        if ((displayFlags & 8) != 0) {
            Marker marker = map.addMarker(new MarkerOptions().position(this.startPoint)
                    .icon(MapUtils.getBitmapDescriptor("icon_huan_2x.png", 32, 32)));
            extraMarkers.add(marker);
            if (startMarker == null) {
                LatLng location = new LatLng(MapViewController.getInstance().startLatitude, MapViewController.getInstance().startLongitude);
                startMarker = map.addMarker(new MarkerOptions().title("\u8d77\u70b9").zIndex(200.0F)
                        .position(new LatLng(MapViewController.getInstance().startLatitude, MapViewController.getInstance().startLongitude))
                        .icon(MapUtils.getBitmapDescriptor("select_start_3x.png", 32, 32)));
                double startLongitude = MapViewController.getInstance().startLongitude;
                double startLatitude = MapViewController.getInstance().startLatitude;
                LatLng startPoint = this.startPoint;
                // The distance is worked out once, then logged with both coordinate pairs before
                // it is compared with 5 metres.
                double startDistance = GeoUtils.distanceMeters(startLongitude, startLatitude, startPoint.longitude, startPoint.latitude);
                hglog.d("startDistance=",
                        new Object[]{startDistance, MapViewController.getInstance().startLongitude,
                        MapViewController.getInstance().startLatitude, this.startPoint.longitude,
                        this.startPoint.latitude});
                if (startDistance > 5.0) {
                    addPolyline(new PolylineOptions().width(getWidth() - 12.0F).setDottedLine(true).color(Color.parseColor("#41bcf7"))
                            .setDottedLineType(1).add(location).add(this.startPoint));
                }
            }
        }
        // The current visibility is applied again so the markers and polylines just added match
        // it. The superclass version is called, so the SDK overlay added above is not removed or
        // re-added here.
        super.setVisible2(isVisible());
        AppMethodBeat.o(38781);
    }

    //设置路线的z索引
    @Override
    public void setPolylineZIndex(float zIndex) {
        AppMethodBeat.i(38784);
        // The z-index is cast to an int, which truncates, so 2.7 becomes 2.
        routeOverLay.setZindex((int)zIndex);
        AppMethodBeat.o(38784);
    }

    @Override
    public void onRemoved() {
        AppMethodBeat.i(38785);
        // The SDK overlay is taken off the map here, because the superclass's own removal runs
        // only after it.
        routeOverLay.removeFromMap();
        super.onRemoved();
        AppMethodBeat.o(38785);
    }

    private List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();

}
