/*
 * Converts geographic coordinates (x longitude, y latitude, in degrees) to and from spherical
 * Mercator meters and to and from local planar positions measured from a reference point. It also
 * converts between WGS84 and GCJ-02 through the nested wgsandgcj helper, measures great-circle
 * distance and tests coordinates against fixed boxes. Positions rely on shared mutable state. The
 * first coordinateToPosition call, or an explicit setReference, fixes reference and rescales the x
 * component of scale and inverseScale, and every later conversion in either direction uses them.
 * Height passes through the Mercator conversions unchanged.
 */
package com.dradebex.hgutils

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Transformations between Mercator and coordinate (lon / lat), and between coordinate (lon / lat) and position.
 */
@KeepName
object hggeo
{
    /**
     * WGS84 semi-major axis in meters.
     */
    const val SEMI_MAJOR_AXIS = 6378137.0

    /**
     * Earth first eccentricity.
     */
    const val ECCENTRICITY = 0.0818191910428

    /**
     * Degree to radian conversion.
     */
    const val DEG_TO_RAD = 0.017453292519943295

    /**
     * Meters per degree.
     */
    const val METERS_PER_DEGREE = 111319.49079327357

    /**
     * Radian to degree conversion.
     */
    const val RAD_TO_DEG = 57.29577951308232

    /**
     * Earth radius in meters.
     */
    @KeepName
    val EARTH_RADIUS = 6378137.0

    /**
     * Scale vector, from coordinate (lon / lat) to position.
     */
    var scale: vector3d = vector3d(METERS_PER_DEGREE, METERS_PER_DEGREE, 1.0)

    /**
     * Inverse scale vector, from position to coordinate (lon / lat).
     */
    var inverseScale: vector3d = vector3d(8.983152841195214e-06, 8.983152841195214e-06, 1.0)

    /**
     * Position reference coordinates.
     */
    @JvmField var reference: vector3d? = null

    /**
     * Calculate distance in meters between two coordinates (lon/lat).
     *
     * [lon1]: Point 1 longitude.
     * [lat1]: Point 1 latitude.
     * [lon2]: Point 2 longitude.
     * [lat2]: Point 2 latitude.
     */
    @KeepName
    @JvmStatic
    fun distance(lon1: Double, lat1: Double, lon2: Double, lat2: Double): Double
    {
        // Call distance
        return distance(vector2d(lon1, lat1), vector2d(lon2, lat2))
    }

    /**
     * Calculate distance in meters between two coordinates (lon/lat).
     * [v1]: Point 1 (lon/lat).
     * [v2]: Point 2 (lon/lat).
     */
    @KeepName
    @JvmStatic
    fun distance(v1: vector2d, v2: vector2d): Double = hgcallme {
        // Uses the spherical law of cosines. The cosine of the central angle is built from both
        // latitudes and the longitude difference, acos turns it into radians, and EARTH_RADIUS
        // turns that into meters. Example: (0, 0) to (1, 0) gives acos(cos 1°) = 0.0174533 rad,
        // about 111319.49 m, which matches METERS_PER_DEGREE.
        try
        {
            // Convert both points from degrees to radians
            val r1 = v1.times(DEG_TO_RAD)
            val r2 = v2.times(DEG_TO_RAD)

            // Distance
            val d = cos(r1.y) * cos(r2.y) * cos(r1.x - r2.x) +
                    sin(r1.y) * sin(r2.y)
            // Floating-point rounding can push d slightly above 1 for identical or very close
            // points, so d is clamped to [-1, 1] before acos. The check below logs the inputs and
            // intermediate values if the result is still NaN.
            val dd = abs(acos(d.coerceIn(-1.0, 1.0))) * EARTH_RADIUS

            // Check
            if (dd.isNaN())
                hglog.d(v1, v2, d, dd)

            // Result
            return@hgcallme dd
        }
        catch (t: Throwable) {hglog {t}}
    }

    /**
     * Calculate distance in meters between two coordinates (lon/lat), ignoring height.
     * [v1]: Point 1.
     * [v2]: Point 2.
     */
    @KeepName
    @JvmStatic
    fun distance(v1: vector3d, v2: vector3d): Double = distance(v1.to2d(), v2.to2d())

    /**
     * Convert coordinate (lon / lat) to Mercator coordinates.
     *
     * [coordinate]: Point.
     */
    @KeepName
    @JvmStatic
    fun coordinateToMercator(coordinate: vector3d): vector3d = coordinateToMercator(coordinate.to2d()).to3d(coordinate.z)

    /**
     * Convert coordinate (lon / lat) to Mercator coordinates.
     *
     * [coordinate]: Point.
     */
    @KeepName
    @JvmStatic
    fun coordinateToMercator(coordinate: vector2d): vector2d
    {
        // Calculate mercator
        val c = coordinate.clone()
        // Latitude maps to ln(tan(45° + lat/2)), taken back into degrees, and the final multiply
        // by METERS_PER_DEGREE scales both axes to meters. Example: (10, 0) gives tan 45° = 1 and
        // ln 1 = 0, so the result is (1113194.9, 0).
        c.y = Math.toDegrees(Math.log(tan(Math.toRadians((90 + c.y) / 2))))

        // Result
        return c.times(METERS_PER_DEGREE)
    }

    /**
     * Convert coordinate (lon / lat) to position.
     *
     * [coord]: Coordinate.
     */
    @KeepName
    @JvmStatic
    fun coordinateToPosition(coord: vector3d): vector3d
    {
        // Check reference
        if (reference == null)
            // The first coordinate converted becomes the origin and maps to (0, 0, 0). Its
            // latitude fixes the longitude scale for every later position, and later calls here
            // never move it.
            setReference(coord)

        // Calculate position
        val pos = (coord - reference).times(scale)

        // Result
        return pos
    }

    /**
     * Validate coordinate bounds.
     *
     * [coord]: Coordinate.
     */
    @KeepName
    @JvmStatic
    fun isValidCoordinate(coord: vector2d) : Boolean
    {
        // Boxes as (min x, max y, max x, min y)
        val bounds_main = doubleArrayOf(
            79.4462, 49.2204, 96.3300, 42.8899, 109.6872, 54.1415, 135.0002, 39.3742,
            73.1246, 42.8899, 124.143255, 29.5297, 82.9684, 29.5297, 97.0352, 26.7186,
            97.0253, 29.5297, 124.367395, 20.414096, 107.975793, 20.414096, 111.744104, 17.871542)

        // Each array holds consecutive boxes of four values in the order noted above. Box i reads
        // its x bounds from indices i*4 and i*4+2 and its y bounds from i*4+3 and i*4+1. The main
        // array holds six boxes and this one holds five.
        val bounds_other = doubleArrayOf(
            101.8652, 22.2840, 106.6650, 20.0988, 106.4525, 21.5422, 108.0510, 20.4878, 109.0323, 55.8175,
            119.1270, 50.3257,    127.4568, 55.8175,    137.0227, 49.5574, 131.2662, 44.8922, 137.0227, 42.5692)

        // Validate bounds: inside one of the main boxes and outside all of the other boxes
        var match = false
        // Both comparisons are inclusive, so a point on a box edge counts as inside. The loop
        // stops at the first main box that contains the point.
        for (i in 0 until 6)
            if (coord.x >= bounds_main[i * 4] && coord.x <= bounds_main[i * 4 + 2] &&
                coord.y >= bounds_main[i * 4 + 3] && coord.y <= bounds_main[i * 4 + 1])
            {
                match = true
                break
            }

        if (match)
            // The exclusion pass runs only after a main box matched, and any containing box here
            // turns the result back to false. A valid point must therefore lie in at least one
            // main box and in none of these.
            for (i in 0 until 5)
                if (coord.x >= bounds_other[i * 4] && coord.x <= bounds_other[i * 4 + 2] &&
                    coord.y >= bounds_other[i * 4 + 3] && coord.y <= bounds_other[i * 4 + 1])
                {
                    match = false
                    break
                }

        // Result
        return match
    }

    /**
     * Convert Mercator to coordinate (lon / lat).
     * Input:
     * [mercator]
     *
     * Output:
     * [coordinate]
     */
    @KeepName
    @JvmStatic
    fun mercatorToCoordinate(mercator: vector3d): vector3d = mercatorToCoordinate(mercator.to2d()).to3d(mercator.z)

    /**
     * Convert Mercator to coordinate (lon / lat).
     * Input:
     * [mercator]
     *
     * Output:
     * [coordinate]
     */
    @KeepName
    @JvmStatic
    fun mercatorToCoordinate(mercator: vector2d): vector2d
    {
        // Convert from meters to degrees (inverse of METERS_PER_DEGREE)
        val c = mercator * 8.983152841195214e-06

        // Calculate coordinate
        c.y = Math.toDegrees(2 * Math.atan(exp(Math.toRadians(c.y))) - PI / 2)

        // Result
        return c
    }

    /**
     * Convert position to coordinate (lon / lat).
     *
     * [pos]: Position.
     */
    @KeepName
    @JvmStatic
    fun positionToCoordinate(pos: vector3d): vector3d
    { // Calculate coordinate
        // Inverts coordinateToPosition by multiplying with inverseScale instead of dividing by
        // scale, then adding the reference back. The reference must already be set, because this
        // method never sets it.
        val coord = pos * inverseScale + reference

        // Result
        return coord
    }

    /**
     * Set position reference.
     *
     * [ref]: Reference coordinate.
     */
    @KeepName
    @JvmStatic
    fun setReference(ref: vector3d) = hgcallme.callMeAlways {
        // A degree of longitude shrinks with the cosine of latitude, so only x is rescaled while y
        // keeps METERS_PER_DEGREE. Example: reference latitude 60 gives cos = 0.5, so scale.x =
        // 55659.75 and inverseScale.x = 1.7966e-5. Because x is recomputed from the unchanged y, a
        // second call replaces the earlier factor instead of compounding it.
        try
        {
            // Calculate scale
            val longitudeScale = cos(Math.toRadians(ref.y))
            scale.x = scale.y * longitudeScale
            inverseScale.x = inverseScale.y / longitudeScale
            hglog.d(longitudeScale, ref, scale, inverseScale)

            // Set reference
            reference = ref.clone()
        }
        catch (t: Throwable) {hglog {t}}
    }

    /**
     * Convert global WGS84 Latitude and Longitude to Mars GCJ-02 Lat and Lon
     *
     * @param wgs84 WGS84
     * @return GCJ-02
     */
    @KeepName
    @JvmStatic
    fun wgs84ToGcj02(wgs84: vector2d): vector2d
    {
        // Convert
        return wgsandgcj.wgs84ToGcj022(wgs84)
    }

    /**
     * GCJ02 to WGS84
     * @param gcj02 gcj02
     * @return wgs84
     */
    @KeepName
    @JvmStatic
    fun gcj02ToWgs84(gcj02: vector2d): vector2d
    {
        // Convert
        return wgsandgcj.gcj02ToWgs842(gcj02)
    }

    // Trigger the hgcallme hooks
    fun alwaysCallMe() = hgcallme.alwaysCallMe()

    /**
     * WGS84 <--> GCJ02 conversion helper.
     */
    object wgsandgcj
    {
        // Offset
        var offset = vector2d(105.0, 35.0)

        // Computes the latitude shift from a point already made relative to offset, using a
        // polynomial in x and y plus sine terms. wgs84ToGcj022 later scales the result into
        // degrees.
        fun transformLat(v: vector2d) = hgcallme {
            try
            {
                // Calculate
                val x = v.x
                val y = v.y

                var result = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
                result += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
                result += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
                result += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0

                // Result
                return@hgcallme result
            }
            catch (t: Throwable) {hglog {t}}
        }

        // Longitude counterpart of transformLat, with its own polynomial and sine terms.
        // wgs84ToGcj022 calls both on the same shifted point.
        fun transformLng(v: vector2d) = hgcallme {
            try
            {
                // Calculate
                val x = v.x
                val y = v.y

                var result = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
                result += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
                result += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
                result += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0

                // Result
                return@hgcallme result
            }
            catch (t: Throwable) {hglog {t}}
        }

        fun wgs84ToGcj022(wgs84: vector2d) = hgcallme {
            try
            {
                // Delta
                var d = wgs84 - offset
                // Both shifts are computed on the point relative to offset and packed as
                // (longitude, latitude). They are multiplied by RAD_TO_DEG so that, once f1 and f2
                // below turn meters into radians, the sum comes out in degrees.
                d = vector2d(transformLng(d), transformLat(d)) * RAD_TO_DEG

                // Calculate
                val radLat = Math.toRadians(wgs84.y)
                var magic = sin(radLat)
                // magic is 1 - e²sin²(lat). f1 is the reciprocal of the parallel radius
                // a·cos(lat)/sqrt(magic), and f2 is the reciprocal of the meridian radius a(1 -
                // e²)/magic^1.5. Each factor maps a meter offset to radians along its axis.
                magic = 1 - magic * (ECCENTRICITY * ECCENTRICITY) * magic
                val sqrtMagic = sqrt(magic)
                val f1 = sqrtMagic / (SEMI_MAJOR_AXIS * cos(radLat))
                val f2 = magic * sqrtMagic / (SEMI_MAJOR_AXIS * (1 - ECCENTRICITY * ECCENTRICITY))
                val gcj02 = wgs84 + d * vector2d(f1, f2)

                // Result
                return@hgcallme gcj02
            }
            catch (t: Throwable) {hglog {t}}
        }

        // Approximates the inverse in one step by evaluating the forward shift at the GCJ-02 point
        // itself and subtracting it: gcj02 - (wgs84ToGcj022(gcj02) - gcj02). The result is close
        // because the shift varies slowly between nearby points, but it is not exact.
        fun gcj02ToWgs842(gcj02: vector2d) = hgcallme {
            try
            {
                // Approximate
                return@hgcallme gcj02 * 2.0 - wgs84ToGcj022(gcj02)
            }
            catch (t: Throwable) {hglog {t}}
        }
    }
}
