/*
 * Animates a marker along one walk step's path and reports its progress to a LocationListener2.
 * The constructor resamples the step's points into evenly spaced positions with PathInterpolator
 * and loads them into a hidden SmoothMoveMarker. play() shows the marker, starts the move, frames
 * the map on the step's bounds and passes the road name to the navigation config. When the
 * animation ends, move() tears the marker down and calls the listener's clear() once.
 */
package com.evvavio.overlay;

import android.graphics.Bitmap;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.map.interfaces.LocationListener2;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.utlis.MapUtils;

import java.util.ArrayList;
import java.util.List;

public class WalkStepMarker implements SmoothMoveMarker.MoveListener {
    public String name;
    public Bitmap icon;
    public LocationListener2 callback;
    public AMap map;
    //动画
    public SmoothMoveMarker marker;
    public List<LatLng> positions;
    private LatLngBounds bounds;

    public WalkStepMarker(List<LatLng> points, String roadName, Bitmap bit, LocationListener2 callback, AMap map) {
        this.name = roadName;
        this.icon = bit;
        this.callback = callback;
        this.map = map;

        this.marker = new SmoothMoveMarker(map);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(bit);
        marker.setDescriptor(bitmap);

        // The bounds come from the original step points, not from the resampled positions.
        bounds = computeBounds(points);

        this.positions = new ArrayList<LatLng>();
        int count = PathInterpolator.sampleCount(points);
        PathInterpolator pathInterpolator = new PathInterpolator(points);
        for (int i = 0; i < count; i++) {
            // With the fixed count of 100, fractions run 0, 0.01, ... 0.99, so the sampled
            // positions start at the step's first point and stop just short of its last.
            float fraction = (float) i / (float) count;
            LatLng pos = pathInterpolator.pointAt(fraction);
            this.positions.add(pos);
        }

        marker.setPoints(positions);
        marker.setTotalDuration(10);
        // The marker stays hidden until play, or showOnMap (also reached through resumeMove),
        // makes it visible.
        marker.setVisible(false);
        marker.setMoveListener(this);
        marker.setRotate(0);
    }

    public String getName() {
        return name;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void play() {
        marker.setVisible(true);
        marker.startSmoothMove();
        showOnMap();
        MapViewController.getInstance().getNavigationConfig().loadUrl(name);
    }

    public void hideMarker() {
        marker.setVisible(false);
        marker.stopMove();
    }

    public void pauseMove() {
        marker.stopMove();
    }

    public void resumeMove() {
        marker.startSmoothMove();
        showOnMap();
    }

    /**
     * 显示图标并将地图移至路线范围
     */
    public void showOnMap() {
        // Returns without moving the map when there is nothing to show or no map.
        if (positions == null || positions.size() <= 0) {
            return;
        }
        if (this.map == null) {
            return;
        }
        marker.setVisible(true);

        InOutDoorConfig.BoundingBox bbox = MapUtils.toBoundingBox(this.bounds);

        MapViewController.getInstance().getMapViewFragment().showBounds(bbox, "", "");
    }

    @Override
    public void move(double v) {
        if (callback != null) {
            Log.d("LOG_TAG", "SmoothItem Move:" + v + "");

            LatLng position = this.marker.getPosition();
            // Reports the position on every animation tick, not just at the end.
            callback.onLocationChanged(new DXLatLng(position.latitude, position.longitude));

            // A v of 0 is taken as the end of the move. Clearing callback afterwards makes later
            // move calls do nothing, so clear() reaches the listener at most once per marker.
            if (v == 0) {
                marker.setRotate(0);
                this.hideMarker();
                marker.destroy();
                callback.clear();

                callback = null;
            }
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    private LatLngBounds computeBounds(List<LatLng> positions) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < positions.size(); i++) {
            b.include(positions.get(i));
        }
        return b.build();
    }
}
