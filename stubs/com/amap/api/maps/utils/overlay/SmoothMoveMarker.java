// Stand-in for the AMap map SDK (com.amap.api.maps), which is a native map engine not served here.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves a marker along a line over the given total time, in steps on the main looper, and tells
 * the listener the distance left after each step.
 */
public class SmoothMoveMarker {
    public interface MoveListener {
        void move(double distance);
    }

    private static final long STEP_MS = 50;

    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private Marker marker;
    private BitmapDescriptor descriptor;
    private long totalDuration = 10000;
    private MoveListener listener;
    private boolean visible = true;
    private float rotate;
    private long elapsed;
    private boolean moving;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!moving) return;
            elapsed = Math.min(totalDuration, elapsed + STEP_MS);
            LatLng position = positionAt(elapsed / (double) totalDuration);
            // Only the position changes at each step. The SDK also turns the icon to face along
            // the current segment; here the angle stays at the value setRotate gave.
            ensureMarker().setPosition(position);
            double left = lengthFrom(elapsed / (double) totalDuration);
            if (listener != null) listener.move(left);
            if (elapsed < totalDuration) handler.postDelayed(this, STEP_MS);
            else moving = false;
        }
    };

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    private Marker ensureMarker() {
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().icon(descriptor).anchor(0.5f, 0.5f)
                    .position(points.isEmpty() ? null : points.get(0)).visible(visible));
            marker.setRotateAngle(rotate);
        }
        return marker;
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        elapsed = 0;
        if (marker != null && !points.isEmpty()) marker.setPosition(points.get(0));
    }

    public void setTotalDuration(int seconds) { totalDuration = Math.max(1, seconds) * 1000L; }
    public void setDescriptor(BitmapDescriptor descriptor) { this.descriptor = descriptor; if (marker != null) marker.setIcon(descriptor); }
    public void setMoveListener(MoveListener listener) { this.listener = listener; }
    public void setRotate(float rotate) { this.rotate = rotate; if (marker != null) marker.setRotateAngle(rotate); }
    public void setVisible(boolean visible) { this.visible = visible; if (marker != null) marker.setVisible(visible); }
    public Marker getMarker() { return marker; }

    public LatLng getPosition() {
        return marker != null ? marker.getPosition() : (points.isEmpty() ? null : points.get(0));
    }

    public void startSmoothMove() {
        if (points.size() < 2 || moving) return;
        moving = true;
        handler.post(step);
    }

    public void stopMove() {
        moving = false;
        handler.removeCallbacks(step);
    }

    public void removeMarker() {
        stopMove();
        if (marker != null) marker.remove();
        marker = null;
    }

    public void destroy() {
        removeMarker();
        listener = null;
    }

    private static double dist(LatLng a, LatLng b) {
        double dx = (a.longitude - b.longitude) * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        double dy = a.latitude - b.latitude;
        return Math.sqrt(dx * dx + dy * dy) * 111319.49;
    }

    private double total() {
        double t = 0;
        for (int i = 1; i < points.size(); i++) t += dist(points.get(i - 1), points.get(i));
        return t;
    }

    private LatLng positionAt(double fraction) {
        double target = total() * fraction;
        for (int i = 1; i < points.size(); i++) {
            double d = dist(points.get(i - 1), points.get(i));
            if (target <= d || i == points.size() - 1) {
                double f = d == 0 ? 1 : Math.min(1, target / d);
                LatLng a = points.get(i - 1), b = points.get(i);
                return new LatLng(a.latitude + (b.latitude - a.latitude) * f, a.longitude + (b.longitude - a.longitude) * f);
            }
            target -= d;
        }
        return points.get(points.size() - 1);
    }

    private double lengthFrom(double fraction) {
        return total() * (1 - fraction);
    }
}
