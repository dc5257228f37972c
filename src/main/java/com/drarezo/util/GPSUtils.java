/*
 * Converts coordinates between datums using the widely published offset formulas. delta builds the
 * WGS-84 to GCJ-02 shift from two polynomial-plus-sine series and the ellipsoid constants, and
 * gcj02_To_Gps84 subtracts that shift. gcj02_To_Bd09 applies a small polar rotation and a fixed
 * shift. No method keeps state.
 */
package com.drarezo.util;

/**
 * 坐标系转换: GCJ-02 (国测局) 与 WGS-84 (GPS), BD-09 (百度)
 * 结果为 {纬度, 经度}
 */
public final class GPSUtils {
    private static final double PI = Math.PI;
    /**
     * Scaled pi, used only by the BD-09 rotation.
     */
    private static final double X_PI = PI * 3000.0 / 180.0;
    /** 克拉索夫斯基椭球长半轴 */
    private static final double A = 6378245.0;
    /** 偏心率平方 */
    private static final double EE = 0.00669342162296594323;

    private GPSUtils() {
    }

    private static boolean outOfChina(double lat, double lon) {
        // A rough bounding box in degrees. For example, (0, 0) has lon below 72.004, so
        // gcj02_To_Gps84 returns it unchanged.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * delta passes x as longitude minus 105 and y as latitude minus 35. The result is a distance
     * that delta converts to degrees.
     */
    private static double offsetLat(double x, double y) {
        double r = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        r += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        r += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return r;
    }

    private static double offsetLon(double x, double y) {
        double r = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        r += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        r += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return r;
    }

    /**
     * WGS-84 到 GCJ-02 的偏移 {dLat, dLon}
     */
    private static double[] delta(double lat, double lon) {
        double dLat = offsetLat(lon - 105.0, lat - 35.0);
        double dLon = offsetLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        // magic is 1 - EE·sin²(lat). The two divisions use the meridian and prime-vertical radii
        // of curvature to turn distances into degrees, with cos(lat) shrinking a degree of
        // longitude.
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{dLat, dLon};
    }

    /**
     * GCJ-02 转 WGS-84 (近似反算)
     */
    public static double[] gcj02_To_Gps84(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        // The shift is evaluated at the GCJ-02 input, not at the unknown WGS-84 point, so a single
        // subtraction leaves a small residual error.
        double[] d = delta(lat, lon);
        return new double[]{lat - d[0], lon - d[1]};
    }

    /**
     * GCJ-02 转 BD-09
     */
    public static double[] gcj02_To_Bd09(double lat, double lon) {
        // This method has no bounding-box check, so every input is rotated and shifted.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
