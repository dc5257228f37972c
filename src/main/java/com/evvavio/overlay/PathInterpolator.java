/*
 * Maps a fraction of a polyline's total length to a point on that polyline. The constructor walks
 * the points once, summing straight-line segment lengths and recording where each segment starts
 * as a fraction of the total. pointAt then uses segmentIndexAt to find the segment that holds a
 * fraction, and steps along that segment's unit direction by the remaining length.
 */
package com.evvavio.overlay;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PathInterpolator {
    private List<LatLng> points;
    private double totalLength;
    private int segmentCount;
    /**
     * Holds segmentCount + 1 entries: the start ratio of each segment, followed by a closing 1
     * that segmentIndexAt uses as the upper sentinel.
     */
    private List<Double> cumulativeRatios; // 累积长度占总长度的比例

    private List<Double> cumulativeLengths; // 累积长度

    public PathInterpolator(List<LatLng> points) {
        this.points = points;
        segmentCount = points.size() - 1;
        cumulativeRatios = new ArrayList<>();
        cumulativeLengths = new ArrayList<>();

        totalLength = 0;

        List<Double> segmentLengths = new ArrayList<>();
        for (int i = 0; i < segmentCount; i++) {
            // Distances are planar in raw degree units, so totalLength is in degrees, not meters.
            // For points A, B, C with segment lengths 3 and 1, cumulativeLengths becomes [3, 4],
            // totalLength becomes 4 and cumulativeRatios becomes [0, 0.75, 1].
            totalLength += distance(this.points.get(i + 1), this.points.get(i));
            cumulativeLengths.add(new Double(totalLength));
            segmentLengths.add(cumulativeLengths.get(i));
        }

        List<Double> ratios = new ArrayList<>();
        double base = 0;
        for (int i = 0; i < segmentCount; i++) {
            cumulativeRatios.add(new Double(base));
            ratios.add(base);
            base += distance(this.points.get(i + 1), this.points.get(i)) / totalLength;
        }
        cumulativeRatios.add(new Double(1));
    }

    public static int sampleCount(List<LatLng> path) {
        return 100;
    }

    // 计算两点间的距离
    private double distance(LatLng p1, LatLng p2) {
        LatLng latlng = new LatLng(p1.latitude - p2.latitude, p1.longitude - p2.longitude);
        return Math.sqrt(latlng.latitude * latlng.latitude + latlng.longitude * latlng.longitude);
    }

    // 计算p1->p2的单位向量
    private LatLng unitDirection(LatLng p1, LatLng p2) {
        LatLng latlng = new LatLng(p1.latitude - p2.latitude, p1.longitude - p2.longitude);
        double length = Math.sqrt(latlng.latitude * latlng.latitude + latlng.longitude * latlng.longitude);
        latlng = new LatLng(latlng.latitude / length, latlng.longitude / length);
        return latlng;
    }

    /**
     * Returns the last segment whose start ratio is not greater than fraction. For ratios [0,
     * 0.75, 1] and fraction 0.5, the loop stops at k = 1 because 0.75 > 0.5, and the decrement
     * gives segment 0.
     */
    public int segmentIndexAt(float fraction) {
        int k = 0;
        for (; k <= segmentCount; k++) {
            if (cumulativeRatios.get(k) > fraction) {
                break;
            }
        }
        k--;
        return k;
    }

    public LatLng pointAt(float fraction) {
        int k = segmentIndexAt(fraction);

        // This is the length already covered inside segment k, measured from that segment's start
        // ratio. In the example, fraction 0.5 gives 4 * (0.5 - 0) = 2, so the result lies 2 units
        // from A toward B.
        double targetLength = lengthBetween(cumulativeRatios.get(k), fraction);

        LatLng direction = unitDirection(this.points.get(k + 1), this.points.get(k));
        LatLng base = this.points.get(k);
        LatLng d2 = new LatLng(direction.latitude * targetLength, direction.longitude * targetLength);
        return new LatLng(base.latitude + d2.latitude, base.longitude + d2.longitude);
    }

    double lengthBetween(double fraction1, double fraction2) {
        fraction1 = Math.max(0, Math.min(fraction1, 1));
        fraction2 = Math.max(0, Math.min(fraction2, 1));
        return totalLength * Math.abs(fraction2 - fraction1);
    }

    public double getTotalLength() {
        return totalLength;
    }
}
