package com.dradebex.hgutils

import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * The plane counterpart of vector3d: x is longitude or east, y latitude or north.
 */
@KeepAllPublic
class vector2d(
    @JvmField var x: Double = 0.0,
    @JvmField var y: Double = 0.0
) {

    constructor(v: vector2d?) : this(v?.x ?: 0.0, v?.y ?: 0.0)
    constructor(v: vector3d?) : this(v?.x ?: 0.0, v?.y ?: 0.0)

    operator fun unaryMinus(): vector2d = vector2d(-x, -y)

    operator fun plus(v: vector2d?): vector2d = vector2d(x + (v?.x ?: 0.0), y + (v?.y ?: 0.0))

    operator fun minus(v: vector2d?): vector2d = vector2d(x - (v?.x ?: 0.0), y - (v?.y ?: 0.0))

    operator fun times(factor: Double): vector2d = vector2d(x * factor, y * factor)

    operator fun times(v: vector2d?): vector2d = vector2d(x * (v?.x ?: 0.0), y * (v?.y ?: 0.0))

    fun clone(): vector2d = vector2d(this)

    fun dot(v: vector2d?): Double = if (v == null) 0.0 else x * v.x + y * v.y

    /**
     * z of the 3d cross product: positive when v turns to the left of this.
     */
    fun cross(v: vector2d?): Double = if (v == null) 0.0 else x * v.y - y * v.x

    fun lengthSquared(): Double = x * x + y * y

    fun length(): Double = sqrt(lengthSquared())

    fun direction(): Float = Math.toDegrees(atan2(y, x)).toFloat()

    @JvmOverloads
    fun to3d(z: Double = 0.0): vector3d = vector3d(x, y, z)

    fun set(x: Double, y: Double): vector2d {
        this.x = x; this.y = y; return this
    }

    // equals compares with a tolerance, so nearly equal vectors must share one hash value
    override fun hashCode(): Int = 0

    override fun equals(other: Any?): Boolean = other is vector2d && (this === other ||
            hgmath.almostEqualRelativeAndAbs(x, other.x) && hgmath.almostEqualRelativeAndAbs(y, other.y))

    override fun toString(): String =
        if (x.toInt().toDouble() == x && y.toInt().toDouble() == y) "($x,$y)"
        else hgutils.toString("(%.6f,%.6f)", x, y)
}
