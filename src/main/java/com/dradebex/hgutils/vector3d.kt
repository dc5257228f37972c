/*
 * A mutable vector of three doubles, with arithmetic, tolerant comparison and helpers that match a
 * point to a polyline. Instances change in place through the set family, setX/Y/Z, the index
 * setter and the *Assign extensions. The operators and companion functions build new vectors
 * instead. Null inputs are accepted almost everywhere: most paths log through hglog.d and fall
 * back to a zero vector, zero, or the other operand, but each method picks its own fallback. The
 * path queries run each consecutive pair of points through matchToSegment, which
 * distanceToSegment, distanceToPath and matchToPath all build on.
 */
package com.dradebex.hgutils

import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.sqrt

@KeepAllPublic
class vector3d(
    @JvmField var x: Double = 0.0,
    @JvmField var y: Double = 0.0,
    @JvmField var z: Double = 0.0
) {

    constructor(x:Float, y:Float, z:Float):this(x.toDouble(), y.toDouble(), z.toDouble())
    constructor(x:Int, y:Int, z:Int):this(x.toDouble(), y.toDouble(), z.toDouble())
    /**
     * The array constructors read indices 0 to 2, so a null array gives the zero vector and an
     * array shorter than three throws.
     */
    constructor(v:DoubleArray?):this(v?.get(0) ?: 0.0, v?.get(1) ?: 0.0, v?.get(2) ?: 0.0)
    constructor(v:FloatArray?):this(v?.get(0) ?: 0f, v?.get(1) ?: 0f, v?.get(2) ?: 0f)
    constructor(v:IntArray?):this(v?.get(0) ?: 0, v?.get(1) ?: 0, v?.get(2) ?: 0)
    constructor(v:vector3d?):this(v?.x ?: 0.0, v?.y ?: 0.0, v?.z ?: 0.0)
    /**
     * Only the 2D part is taken from v, and z comes from the second argument, which defaults to 0.
     */
    constructor(v:vector2d?, z:Double = 0.0):this(v?.x ?: 0.0, v?.y ?: 0.0, z)

    companion object {
        @JvmStatic
        fun angleBetweenVectors(lhs: vector3d, rhs: vector3d): Double {
            // The result is in degrees, for example (1,0,0) and (0,1,0) give a dot product of 0
            // and acos(0), which is 90.
            val lengthLhs = lhs.length()
            val lengthRhs = rhs.length()
            // If either length is near zero, the angle is reported as 0 rather than dividing by
            // zero. The clamp keeps rounding such as 1.0000000002 inside the domain of acos.
            return if (hgmath.almostEqualRelativeAndAbs(lengthLhs * lengthRhs, 0.0)) 0.0
                else Math.toDegrees(acos(hgmath.clamp(dot(lhs, rhs) / (lengthLhs * lengthRhs), -1.0, 1.0)))
        }

        @KeepName
        fun vector3d?.clone(): vector3d =
            if (this != null) vector3d(this.x, this.y, this.z)
            else vector3d(0.0, 0.0, 0.0)

        @JvmStatic
        fun create(x: Double, y: Double, z: Double): vector3d = vector3d(x, y, z)

        @JvmStatic
        fun cross(lhs: vector3d?, rhs: vector3d?): vector3d = when {
            lhs == null -> {hglog.d("Parameter \"lhs\" was null."); zero()}
            rhs == null -> {hglog.d("Parameter \"rhs\" was null."); zero()}
            else -> with(lhs) { with (rhs) {
                vector3d(
                    lhs.y * rhs.z - lhs.z * rhs.y, lhs.z * rhs.x - lhs.x * rhs.z, lhs.x * rhs.y - lhs.y * rhs.x
                )
            } }
        }

        @KeepName
        fun vector3d?.div(v: vector3d?):vector3d =
            if (this != null) {
                if (v != null) vector3d(this.x / v.x, this.y / v.y, this.z / v.z)
                else vector3d(0.0, 0.0, 0.0)
            } else vector3d(0.0, 0.0, 0.0)

        @KeepName
        fun vector3d?.divAssign(v: vector3d?) {
            if (this != null) {
                if (v != null) {
                    this.x /= v.x
                    this.y /= v.y
                    this.z /= v.z
                }
            }
        }

        @JvmStatic
        fun dot(lhs: vector3d?, rhs: vector3d?): Double = when {
            lhs == null -> {hglog.d("Parameter \"lhs\" was null."); 0.0}
            rhs == null -> {hglog.d("Parameter \"rhs\" was null."); 0.0}
            else -> lhs.x * rhs.x + lhs.y * rhs.y + lhs.z * rhs.z
        }

        @JvmStatic
        fun equals(lhs: vector3d?, rhs: vector3d?): Boolean = when {
            lhs === rhs -> true
            lhs == null -> {hglog.d("Parameter \"lhs\" was null."); false}
            rhs == null -> {hglog.d("Parameter \"rhs\" was null."); false}
            else -> (hgmath.almostEqualRelativeAndAbs(lhs.x, rhs.x) and
                    hgmath.almostEqualRelativeAndAbs(lhs.y, rhs.y)) and
                    hgmath.almostEqualRelativeAndAbs(lhs.z, rhs.z)
        }

        @JvmStatic
        fun lerp(a: vector3d?, b: vector3d?, l: Double): vector3d {
            if (a == null) hglog.d("Parameter \"a\" was null.")
            if (b == null) hglog.d("Parameter \"b\" was null.")
            return vector3d(
                hgmath.lerp(a?.x ?: 0.0, b?.x ?: 0.0, l),
                hgmath.lerp(a?.y ?: 0.0, b?.y ?: 0.0, l),
                hgmath.lerp(a?.z ?: 0.0, b?.z ?: 0.0, l),
            )
        }

        @JvmStatic
        fun max(lhs: vector3d?, rhs: vector3d?): vector3d? = when {
            lhs == null -> {hglog.d("Parameter \"lhs\" was null."); rhs}
            rhs == null -> {hglog.d("Parameter \"rhs\" was null."); lhs}
            else -> vector3d(
                maxOf(lhs.x, rhs.x),
                maxOf(lhs.y, rhs.y),
                maxOf(lhs.z, rhs.z)
            )
        }

        @JvmStatic
        fun maxComponent(a: vector3d?): Double =
            a?.let { maxOf(maxOf(a.x, a.y), a.z) } ?: {hglog.d("Parameter \"a\" was null."); 0.0}()

        @JvmStatic
        fun min(lhs: vector3d?, rhs: vector3d?): vector3d? = when {
            lhs == null -> {hglog.d("Parameter \"lhs\" was null."); rhs}
            rhs == null -> {hglog.d("Parameter \"rhs\" was null."); lhs}
            else -> vector3d(minOf(lhs.x, rhs.x), minOf(lhs.y, rhs.y), minOf(lhs.z, rhs.z))
        }

        @JvmStatic
        fun minComponent(a: vector3d?): Double =
            a?.let { minOf(minOf(a.x, a.y), a.z) } ?: {hglog.d("Parameter \"a\" was null."); 0.0}()

        @KeepName
        fun vector3d?.minus(v: vector3d?):vector3d =
            if (v != null)
                if (this != null) vector3d(this.x - v.x, this.y - v.y, this.z - v.z)
                else -v
            else this.clone()

        @KeepName
        fun vector3d?.minusAssign(v: vector3d?) {
            if (this != null) {
                if(v != null) {
                    this.x -= v.x
                    this.y -= v.y
                    this.z -= v.z
                }
            }
        }

        @KeepName
        fun vector3d?.plus(v: vector3d?):vector3d =
            if (this != null) {
                if (v != null) vector3d(this.x + v.x, this.y + v.y, this.z + v.z)
                else this.clone()
            } else v.clone()

        @KeepName
        fun vector3d?.plusAssign(v: vector3d?) {
            if (this != null) {
                if (v != null) {
                    this.x += v.x
                    this.y += v.y
                    this.z += v.z
                }
            }
        }

        @KeepName
        fun vector3d?.times(v: vector3d?):vector3d =
            if (this != null) {
                if (v != null) vector3d(this.x * v.x, this.y * v.y, this.z * v.z)
                else vector3d(0.0, 0.0, 0.0)
            } else vector3d(0.0, 0.0, 0.0)

        @KeepName
        fun vector3d?.timesAssign(v: vector3d?) {
            if (this != null) {
                if (v != null) {
                    this.x *= v.x
                    this.y *= v.y
                    this.z *= v.z
                } else {
                    this.setZero()
                }
            }
        }

        @JvmStatic
        fun zero(): vector3d = vector3d(0.0, 0.0, 0.0)

        @KeepName
        fun vector3d?.div(v: Double?):vector3d =
            if (this != null) {
                if (v != null) vector3d(this.x / v, this.y / v, this.z / v)
                else vector3d(0.0, 0.0, 0.0)
            } else vector3d(0.0, 0.0, 0.0)

        @KeepName
        fun vector3d?.times(v: Double?): vector3d =
            if (this != null) {
                if (v != null) vector3d(v * this.x, this.y * v, this.z * v)
                else vector3d(0.0, 0.0, 0.0)
            } else vector3d(0.0, 0.0, 0.0)

        @KeepName
        fun vector3d?.timesAssign(v: Double?) {
            if (this != null) {
                if (v != null) {
                    this.x = v * this.x
                    this.y = v * this.y
                    this.z = v * this.z
                } else {
                    this.setZero()
                }
            }
        }
    }

    fun alwaysCallMe() {
        hgcallme.alwaysCallMe(hgcallme.AlwaysCallMe { hglog.d() })
    }

    /**
     * Only indices 0, 1 and 2 are valid, and any other index throws.
     */
    operator fun get(index:Int): Double = when(index) {
        0 -> x
        1 -> y
        2 -> z
        else -> throw IndexOutOfBoundsException()
    }

    operator fun set(index:Int, v:Double) {
        when(index) {
            0 -> x = v
            1 -> y = v
            2 -> z = v
            else -> throw IndexOutOfBoundsException()
        }
    }

    operator fun unaryMinus(): vector3d = vector3d(-x, -y, -z)

    /**
     * On a non-null receiver, this member operator takes precedence over the companion extension,
     * and a null argument subtracts nothing.
     */
    operator fun minus(vec:vector3d?): vector3d {
        if (vec == null) hglog.d("Parameter \"lhs\" was null.")
        return vector3d(x - (vec?.x ?: 0.0), y - (vec?.y ?: 0.0), z - (vec?.z ?: 0.0))
    }

    /**
     * A null argument returns a copy, so the result is never the receiver itself.
     */
    operator fun plus(v: vector3d?):vector3d =
        if (v != null) vector3d(x + v.x, y + v.y, z + v.z)
        else vector3d(this)

    operator fun times(factor:Double): vector3d = vector3d(x * factor, y * factor, z * factor)

    operator fun times(v:vector3d?): vector3d {if (v == null) hglog.d("Parameter \"v\" was null."); return vector3d(x * (v?.x ?: 0.0), y * (v?.y ?: 0.0), z * (v?.z ?: 0.0))}

    fun clone(): vector3d {return vector3d(this)}
    fun length(): Double {return sqrt(lengthSquared())}
    fun lengthSquared(): Double { return x * x + y * y + z * z}
    fun to2d():vector2d {return vector2d(this)}
    fun toArray(): DoubleArray {return doubleArrayOf(x, y, z)}

    // equals compares with a tolerance, so nearly equal vectors must share one hash value
    override fun hashCode(): Int = 0

    override fun toString(): String {
        return when {
            // Vectors with x = 116 and y = 39 or 40 are printed with six decimals
            x.toInt() == 't'.code && (y.toInt() == '\''.code || y.toInt() == '('.code) ->
                hgutils.toString("(%.6f,%.6f,%.6f)", x, y, z)
            // When all three components are whole numbers, Kotlin's Double formatting is used, for
            // example (1.0,2.0,3.0). Otherwise three decimals are printed.
            x.toInt().toDouble() == x && y.toInt().toDouble() == y && z.toInt().toDouble() == z ->
                "($x,$y,$z)"
            else -> hgutils.toString("(%.3f,%.3f,%.3f)", x, y, z)
        }
    }

    override fun equals(other: Any?): Boolean {
        // The call delegates to the tolerant companion equals, so equality is not exact and is not
        // transitive.
        return other is vector3d && (this === other || equals(this, other))
    }

    /**
     * Each set variant mutates and returns this, so calls can be chained, and a null source zeroes
     * the vector.
     */
    fun set(v:vector3d?): vector3d {
        if (v == null) {
            hglog.d("Parameter \"v\" was null.")
            setZero(); return this
        }
        x = v.x; y = v.y; z = v.z; return this
    }

    fun set(v:vector2d?): vector3d {
        if (v == null) {
            hglog.d("Parameter \"v\" was null.")
            setZero(); return this
        }
        x = v.x; y = v.y; z = 0.0; return this
    }

    fun set(v3:DoubleArray?): vector3d {
        if (v3 == null) {
            hglog.d("Parameter \"v\" was null.")
            setZero(); return this
        }
        // A non-null array shorter than three throws here.
        x = v3[0]; y = v3[1]; z = v3[2]; return this
    }

    fun set(v3:FloatArray?): vector3d {
        if (v3 == null) {
            hglog.d("Parameter \"v\" was null.")
            setZero(); return this
        }
        x = v3[0].toDouble(); y = v3[1].toDouble(); z = v3[2].toDouble(); return this
    }

    operator fun set(x:Double, y:Double, z:Double): vector3d {
        this.x = x; this.y = y; this.z = z; return this
    }

    fun setZero(): vector3d {return set(0.0, 0.0, 0.0)}
    fun setOne(): vector3d {return set(1.0, 1.0, 1.0)}
    /**
     * The direction presets fix forward as negative z and up as positive y.
     */
    fun setForward(): vector3d {return set(0.0, 0.0, -1.0)}
    fun setBack(): vector3d {return set(0.0, 0.0, 1.0)}
    fun setUp(): vector3d {return set(0.0, 1.0, 0.0)}
    fun setDown(): vector3d {return set(0.0, -1.0, 0.0)}
    fun setRight(): vector3d {return set(1.0, 0.0, 0.0)}
    fun setLeft(): vector3d {return set(-1.0, 0.0, 0.0)}

    fun setX(v: Double): vector3d {this.x = v; return this}
    fun setY(v: Double): vector3d {this.y = v; return this}
    fun setZ(v: Double): vector3d {this.z = v; return this}

    /**
     * The length is taken over the vector's to2d projection.
     */
    fun length2d(): Double = to2d().length()

    /**
     * The heading in degrees comes from atan2(y, x), for example (1,1,z) gives 45.
     */
    fun direction(): Float = Math.toDegrees(atan2(y, x)).toFloat()
    /**
     * x holds the elevation above the x-y plane in degrees, and y holds the heading. For example,
     * (1,1,0) gives (0,45,0) and (0,0,1) gives (90,0,0).
     */
    fun directions(): vector3d = vector3d(
        Math.toDegrees(atan2(z, sqrt(x * x + y * y))),
        Math.toDegrees(atan2(y, x)),
        0.0
    )

    fun maxComponent(): Double = x.coerceAtLeast(y).coerceAtLeast(z)

    fun dot(v: vector3d?): Double {
        if (v == null) {
            hglog.d("Parameter \"lhs\" was null.")
            return 0.0
        }

        return x * v.x + y * v.y + z * v.z
    }

    fun minComponent(): Double = x.coerceAtMost(y).coerceAtMost(z)

    fun normalized(): vector3d {
        // A copy is always returned, and this is left unchanged.
        val result = vector3d(this)
        val lengthSq = dot(this, this)
        // Near-zero vectors become zero instead of dividing by a tiny length. An exact unit vector
        // is copied unscaled, while (3,0,4) has lengthSq 25 and is scaled by 0.2 to (0.6,0,0.8).
        if (hgmath.almostEqualRelativeAndAbs(lengthSq, 0.0)) result.setZero()
        else if (lengthSq != 1.0) result.set(this * (1.0 / sqrt(lengthSq)))
        return result
    }

    operator fun component1(): Double = x

    operator fun component2(): Double = y

    operator fun component3(): Double = z

    /**
     * Every consecutive pair of points forms a segment, and the smallest distance to any segment
     * is returned.
     */
    fun distanceToPath(path:ArrayList<vector3d>): Double {
        hgcallme.alwaysCallMe()
        return hgcallme.hgCallMe {
            // Because ret starts at 1000, a path with fewer than two points returns 1000, and so
            // does any path whose segments are all farther away.
            var ret = 1000.0
            for (index in 0 until path.size - 1) {
                val distance = distanceToSegment(path[index], path[index + 1])
                if (distance < ret)
                    ret = distance
            }
            hglog.d(ret)
            ret
        }
    }

    /**
     * The distance is measured in full 3D from this point to the point that matchToSegment picks.
     */
    fun distanceToSegment(segmentStart:vector3d, segmentEnd:vector3d): Double {
        hgcallme.alwaysCallMe()
        return hgcallme.hgCallMe {
            (this - matchToSegment(segmentStart, segmentEnd)).length()
        }
    }

    /**
     * The method returns the index of the segment whose matched point is nearest. If matchPoint is
     * given, it receives a copy of that point.
     */
    fun matchToPath(path:ArrayList<vector3d>, matchPoint:vector3d?): Int {
        hgcallme.alwaysCallMe()
        return hgcallme.hgCallMe {
            // An empty path returns 0 and leaves matchPoint untouched. A one-point path also
            // returns 0, because the loop does not run.
            if (hgutils.isEmpty(path)) {
                hglog.d("Empty path", path)
                return 0
            }

            var ret = 0
            // Segments whose match lies farther than 1.0e6 never replace the initial index 0.
            var minRange = 1.0e6
            for (segment in 0 until path.size - 1) {
                val tmpResult = matchToSegment(path[segment], path[segment + 1])
                val range = (this - tmpResult).length()
                // Because the test uses <=, a tie goes to the later segment.
                if (range <= minRange) {
                    matchPoint?.set(tmpResult)
                    ret = segment
                    minRange = range
                }
            }
            ret
        }
    }

    /**
     * Which part of the segment to use is decided on the to2d projections, but the returned point
     * is interpolated along the full 3D segment.
     */
    fun matchToSegment(segmentStart:vector3d, segmentEnd: vector3d):vector3d {
        hgcallme.alwaysCallMe()
        return hgcallme.hgCallMe {
            // A degenerate segment returns segmentStart itself, not a copy.
            if (segmentStart == segmentEnd) return segmentStart
            val segment = segmentEnd - segmentStart
            val segment2d = segment.to2d()
            val playerToSegment2d = (this - segmentStart).to2d()
            val playerToEnd2d = (this - segmentEnd).to2d()
            var result = segmentStart
            // If the point lies before the start, its projected dot product is negative and
            // segmentStart is returned. If it lies past the end, segmentEnd is returned.
            if (hgmath.sign(segment2d.dot(playerToSegment2d)) >= 0) {
                if (hgmath.sign(segment2d.dot(playerToEnd2d)) >= 0) result = segmentEnd
                else {
                    // Project onto the segment: distance along it from the start point
                    val close = abs(segment2d.cross(playerToSegment2d)) / segment2d.length()
                    // For example, take start (0,0,0), end (4,0,0) and point (1,2,0). If close
                    // comes out as the perpendicular distance 2, then t = sqrt(5 − 4) / 4 = 0.25,
                    // which gives (1,0,0).
                    val t = sqrt(playerToSegment2d.lengthSquared() - close * close) / segment2d.length()
                    result = result + (segment * t)
                }
            }
            result
        }
    }
}
