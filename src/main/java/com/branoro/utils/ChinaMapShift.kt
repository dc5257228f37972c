/*
 * Converts a point by treating longitude and latitude as x and y. It takes their radius and angle,
 * nudges both, and converts back with fixed offsets.
 */
package com.branoro.utils

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Coordinate shifts between China's map systems.
 */
object ChinaMapShift {
    private const val X_PI = Math.PI * 3000.0 / 180.0

    /**
     * Fields are mutable, and Java sees them as plain fields. The constructor order is latitude,
     * then longitude.
     */
    class Location(@JvmField var lat: Double, @JvmField var lng: Double)

    /**
     * GCJ-02 (Mars coordinates) to BD-09 (Baidu).
     */
    @JvmStatic
    fun bd_encrypt(gcj: Location): Location {
        val x = gcj.lng
        val y = gcj.lat
        val z = sqrt(x * x + y * y) + 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) + 0.000003 * cos(x * X_PI)
        /**
         * The sine part goes into lat and the cosine part into lng, matching the constructor's
         * order.
         */
        return Location(z * sin(theta) + 0.006, z * cos(theta) + 0.0065)
    }
}
