/*
 * A mutable vector of four doubles, with static helpers that build new vectors and instance
 * setters that change the vector in place and return it so calls can be chained. Most static
 * helpers log through hglog when an argument is null. They then return null, or 0.0 for the scalar
 * ones. The instance plus, minus and times operators instead treat a null argument as the zero
 * vector. Equality compares each component through hgmath.almostEqualRelativeAndAbs, and hashCode
 * returns a constant so that it agrees with that comparison. Each direction factory builds a zero
 * vector and then calls the matching set method, so forward() is (0,0,-1,0).
 */
package com.dradebex.hgutils

import kotlin.math.acos
import kotlin.math.sqrt

/**
 * vector4d类 (vec4)
 */
@KeepAllPublic
class vector4d {
    /**
     * 第一个分量
     */
    @JvmField
    var x = 0.0

    /**
     * 第二个分量
     */
    @JvmField
    var y = 0.0

    /**
     * 第三个分量
     */
    @JvmField
    var z = 0.0

    /**
     * 第四个分量
     */
    @JvmField
    var w = 0.0

    /**
     * 定义一个0向量
     */
    constructor() {
        // These assignments repeat the 0.0 field initializers, so a vector built with no arguments
        // is always the exact zero vector.
        x = 0.0
        y = 0.0
        z = 0.0
        w = 0.0
    }

    /**
     * 静态辅助函数与预先定义的向量
     */
    companion object {
        /**
         * 两个向量四个分量相等则真
         */
        @JvmStatic
        fun equals(lhs: vector4d?, rhs: vector4d?): Boolean {
            // The reference check runs before the null checks, so equals(null, null) returns true
            // while a single null argument returns false.
            if (lhs === rhs) return true
            if (lhs == null) {
                hglog.d("Parameter \"lhs\" was null.")
                return false
            }
            if (rhs == null) {
                hglog.d("Parameter \"rhs\" was null.")
                return false
            }
            // The infix and does not short-circuit, so all four comparisons run even after a
            // mismatch; the result is true only if each pair passes.
            return hgmath.almostEqualRelativeAndAbs(lhs.x, rhs.x) and
                    hgmath.almostEqualRelativeAndAbs(lhs.y, rhs.y) and
                    hgmath.almostEqualRelativeAndAbs(lhs.z, rhs.z) and
                    hgmath.almostEqualRelativeAndAbs(lhs.w, rhs.w)
        }

        /**
         * 创建一个给定分量的向量
         */
        @JvmStatic
        fun create(x: Double, y: Double, z: Double, w: Double): vector4d {
            // Each call returns a new instance built by the four-argument constructor; @JvmStatic
            // exposes it to Java as vector4d.create.
            return vector4d(x, y, z, w)
        }

        /**
         * 求线性插值向量
         */
        @JvmStatic
        fun lerp(a: vector4d?, b: vector4d?, t: Double): vector4d? {
            if (a == null) {
                hglog.d("Parameter \"a\" was null.")
                return null
            }
            if (b == null) {
                hglog.d("Parameter \"b\" was null.")
                return null
            }
            // Each component goes through hgmath.lerp with the same t. Whether a t outside 0..1
            // extrapolates is left to hgmath.lerp, since t is not clamped here.
            return vector4d(
                hgmath.lerp(a.x, b.x, t),
                hgmath.lerp(a.y, b.y, t),
                hgmath.lerp(a.z, b.z, t),
                hgmath.lerp(a.w, b.w, t)
            )
        }

        /**
         * 点乘
         */
        @JvmStatic
        fun dot(lhs: vector4d?, rhs: vector4d?): Double {
            // A null argument returns 0.0, which callers cannot tell apart from the dot product of
            // two perpendicular vectors.
            if (lhs == null) {
                hglog.d("Parameter \"lhs\" was null.")
                return 0.0
            }
            if (rhs == null) {
                hglog.d("Parameter \"rhs\" was null.")
                return 0.0
            }
            // Example: (1,2,3,4)·(2,0,1,0) = 2 + 0 + 3 + 0 = 5.
            return lhs.x * rhs.x + lhs.y * rhs.y + lhs.z * rhs.z + lhs.w * rhs.w
        }

        /**
         * 获得两个向量之间的夹角（角度），结果范围是0. 180.，不考虑方向，不是单位向量也可以
         *
         * 如果任何一个向量都是0向量，返回0
         */
        @JvmStatic
        fun angleBetweenVectors(a: vector4d, b: vector4d): Double {
            // The product of the lengths is zero when either vector is the zero vector; the
            // tolerance test below returns 0 in that case before the division.
            val length = a.length() * b.length()
            return if (hgmath.almostEqualRelativeAndAbs(length, 0.0)) {
                0.0
            } else {
                // The clamp stops rounding from pushing the cosine just past ±1, where acos would
                // return NaN. Example: (1,0,0,0) and (0,1,0,0) give a dot product of 0 and a
                // length product of 1, so acos(0) is 90 degrees; opposite vectors give -1 and 180
                // degrees.
                Math.toDegrees(
                    acos(
                        hgmath.clamp(dot(a, b) / length, -1.0, 1.0)
                    )
                )
            }
        }

        /**
         * 逐分量比较最大值
         *
         * 如果有任何一个参数为null，返回null，参数顺序不影响
         */
        @JvmStatic
        fun max(lhs: vector4d?, rhs: vector4d?): vector4d? {
            if (lhs == null) {
                hglog.d("Parameter \"lhs\" was null.")
                return null
            }
            if (rhs == null) {
                hglog.d("Parameter \"rhs\" was null.")
                return null
            }
            // Components are chosen independently, so the result may equal neither input:
            // max((1,5,0,0),(3,2,0,0)) is (3,5,0,0).
            return vector4d(
                Math.max(lhs.x, rhs.x),
                Math.max(lhs.y, rhs.y),
                Math.max(lhs.z, rhs.z),
                Math.max(lhs.w, rhs.w)
            )
        }

        /**
         * 逐分量比较最小值
         *
         * 如果有任何一个参数为null，返回null，参数顺序不影响
         */
        @JvmStatic
        fun min(lhs: vector4d?, rhs: vector4d?): vector4d? {
            if (lhs == null) {
                hglog.d("Parameter \"lhs\" was null.")
                return null
            }
            if (rhs == null) {
                hglog.d("Parameter \"rhs\" was null.")
                return null
            }
            // As with max, each component is chosen on its own: min((1,5,0,0),(3,2,0,0)) is
            // (1,2,0,0).
            return vector4d(
                Math.min(lhs.x, rhs.x),
                Math.min(lhs.y, rhs.y),
                Math.min(lhs.z, rhs.z),
                Math.min(lhs.w, rhs.w)
            )
        }

        /**
         * 完整分量的最大值
         */
        @JvmStatic
        fun maxComponent(a: vector4d?): Double {
            // A null argument returns 0.0 rather than a sentinel value.
            if (a == null) {
                hglog.d("Parameter \"a\" was null.")
                return 0.0
            }
            // The nested Math.max calls compare x, y, z and w in turn; Math.max returns NaN if any
            // component is NaN.
            return Math.max(Math.max(Math.max(a.x, a.y), a.z), a.w)
        }

        /**
         * 完整分量的最小值
         */
        @JvmStatic
        fun minComponent(a: vector4d?): Double {
            if (a == null) {
                hglog.d("Parameter \"a\" was null.")
                return 0.0
            }
            return Math.min(Math.min(Math.min(a.x, a.y), a.z), a.w)
        }

        /**
         * 逐分量相减
         *
         * 如果有任何一个参数为null返回null
         */
        @JvmStatic
        fun minus(lhs: vector4d?, rhs: vector4d?): vector4d? {
            if (lhs == null) {
                hglog.d("Parameter \"lhs\" was null.")
                return null
            }
            if (rhs == null) {
                hglog.d("Parameter \"rhs\" was null.")
                return null
            }
            // Order matters: the result is lhs minus rhs, so swapping the arguments negates it.
            return vector4d(
                lhs.x - rhs.x,
                lhs.y - rhs.y,
                lhs.z - rhs.z,
                lhs.w - rhs.w
            )
        }

        /**
         * 逐分量相加
         *
         * 如果有任何一个参数为null返回null
         */
        @JvmStatic
        fun plus(lhs: vector4d?, rhs: vector4d?): vector4d? {
            if (lhs == null) {
                hglog.d("Parameter \"lhs\" was null.")
                return null
            }
            if (rhs == null) {
                hglog.d("Parameter \"rhs\" was null.")
                return null
            }
            return vector4d(
                lhs.x + rhs.x,
                lhs.y + rhs.y,
                lhs.z + rhs.z,
                lhs.w + rhs.w
            )
        }

        /**
         * 逐分量相乘
         *
         * 如果有任何一个参数为null返回null
         */
        @JvmStatic
        fun times(lhs: vector4d?, rhs: vector4d?): vector4d? {
            // The product is taken component by component, not as a dot product: (1,2,3,4) times
            // (2,2,0,1) gives (2,4,0,4).
            if (lhs == null) {
                hglog.d("Parameter \"lhs\" was null.")
                return null
            }
            if (rhs == null) {
                hglog.d("Parameter \"rhs\" was null.")
                return null
            }
            return vector4d(
                lhs.x * rhs.x,
                lhs.y * rhs.y,
                lhs.z * rhs.z,
                lhs.w * rhs.w
            )
        }

        /**
         * 定义一个0向量
         */
        @JvmStatic
        fun zero(): vector4d {
            // A new instance is returned on every call, so callers may change it without affecting
            // other callers.
            return vector4d()
        }

        /**
         * 定义一个单位向量（1向量）
         */
        @JvmStatic
        fun one(): vector4d {
            // setOne writes 1.0 to all four components, including w.
            val result = vector4d()
            result.setOne()
            return result
        }

        /************************************************************************************************************************
         * 初始化3d分量向量 ************************************************************************************************************************
         */
        /**
         * 定义一个前向量
         */
        @JvmStatic
        fun forward(): vector4d {
            // Forward points along negative z and back along positive z; w stays 0 for every
            // direction factory.
            val result = vector4d()
            result.setForward()
            return result
        }

        /**
         * 定义一个后向量
         */
        @JvmStatic
        fun back(): vector4d {
            val result = vector4d()
            result.setBack()
            return result
        }

        /**
         * 定义一个上向量
         */
        @JvmStatic
        fun up(): vector4d {
            val result = vector4d()
            result.setUp()
            return result
        }

        /**
         * 定义一个下向量
         */
        @JvmStatic
        fun down(): vector4d {
            val result = vector4d()
            result.setDown()
            return result
        }

        /**
         * 定义一个右向量
         */
        @JvmStatic
        fun right(): vector4d {
            val result = vector4d()
            result.setRight()
            return result
        }

        /**
         * 定义一个左向量
         */
        @JvmStatic
        fun left(): vector4d {
            val result = vector4d()
            result.setLeft()
            return result
        }
    }

    /**
     * 复制构造
     *
     * 如果v为null，记录日志并保持0向量
     */
    constructor(v: vector4d?) {
        // On a null argument the constructor returns early, leaving the fields at the 0.0 they
        // were initialized to.
        if (v == null) {
            hglog.d("Parameter \"v\" was null.")
            return
        }
        set(v)
    }

    /**
     * 定义构造一个向量
     */
    constructor(vx: Double, vy: Double, vz: Double, vw: Double) {
        x = vx
        y = vy
        z = vz
        w = vw
    }

    /**
     * 给定4个Double数组分量写入当前处理的4d向量中
     *
     * 如果v为null，记录日志并保持0向量
     */
    constructor(v: DoubleArray?) {
        if (v == null) {
            hglog.d("Parameter \"v\" was null.")
            return
        }
        // set reads indexes 0 to 3, so an array shorter than 4 throws
        // ArrayIndexOutOfBoundsException and any extra elements are ignored.
        this.set(v)
    }

    /**
     * 给定4个Float数组分量写入当前处理的4d向量中
     *
     * 如果v为null，记录日志并保持0向量
     */
    constructor(v: FloatArray?) {
        if (v == null) {
            hglog.d("Parameter \"v\" was null.")
            return
        }
        // Each Float is widened to Double. The array must hold at least four elements, just as in
        // the DoubleArray constructor.
        this.set(v[0].toDouble(), v[1].toDouble(), v[2].toDouble(), v[3].toDouble())
    }

    /**
     * 从一个Double类型数组设置参数
     *
     * 如果v为null，记录日志并返回当前向量
     */
    fun set(v: DoubleArray?): vector4d {
        if (v == null) {
            hglog.d("Parameter \"v\" was null.")
            return this
        }
        this.x = v[0]
        this.y = v[1]
        this.z = v[2]
        this.w = v[3]
        return this
    }

    /**
     * 给定4个Double分量写入当前处理的4d向量中
     */
    fun set(newX: Double, newY: Double, newZ: Double, newW: Double): vector4d {
        this.x = newX
        this.y = newY
        this.z = newZ
        this.w = newW
        return this
    }

    /**
     * 给定一个Double类型数组索引
     *
     * 分量 x - 0 ...
     * Index was out of range. Must be non-negative and less than the size of 4.
     */
    operator fun get(i: Int): Double {
        // Index 0 maps to x, 1 to y, 2 to z and 3 to w; any other index, including a negative one,
        // throws.
        return when (i) {
            0 -> x
            1 -> y
            2 -> z
            3 -> w
            else -> throw IndexOutOfBoundsException()
        }
    }

    /**
     * 给定一个Double类型数组索引
     *
     * 分量 x - 0 ...
     * Index was out of range. Must be non-negative and less than the size of 4.
     */
    operator fun set(i: Int, v: Double) {
        when (i) {
            0 -> x = v
            1 -> y = v
            2 -> z = v
            3 -> w = v
            else -> throw IndexOutOfBoundsException()
        }
    }

    /**
     * 从一个向量对象设置参数
     */
    fun set(v: vector4d?): vector4d {
        // The values are copied, so later changes to v do not affect this vector; a null argument
        // leaves this vector unchanged.
        if (v == null) {
            hglog.d("Parameter \"v\" was null.")
            return this
        }
        x = v.x
        y = v.y
        z = v.z
        w = v.w
        return this
    }

    /**
     * 获得当前控制的向量的长度
     */
    fun length(): Double {
        // Example: (1,2,2,4) has a squared length of 1 + 4 + 4 + 16 = 25, so its length is 5.
        return sqrt(lengthSquared())
    }

    /**
     * 获得当前处理向量的长度的平方
     */
    fun lengthSquared(): Double {
        return x * x + y * y + z * z + w * w
    }

    /**
     * 求当前向量归一化后的单位向量
     *
     * @return 返回当前向量的副本归一化后的向量，当前向量不变
     */
    fun normalized(): vector4d {
        // The copy is made first so that only the result changes and the vector itself stays as it
        // was.
        val result = vector4d(this)
        // The dot product of the vector with itself is its squared length.
        val epsilon = dot(this, this)
        // A vector of near-zero length becomes the exact zero vector instead of being divided by a
        // tiny length.
        if (hgmath.almostEqualRelativeAndAbs(epsilon, 0.0)) {
            result.setZero()
        } else if (epsilon != 1.0) {
            // times(Double) returns a new scaled vector, which is then copied into result.
            // Example: (0,3,0,4) has a squared length of 25, so it is scaled by 0.2 to give
            // (0,0.6,0,0.8).
            result.set(times(1.0 / sqrt(epsilon)))
        }
        return result
    }

    /**
     * 设置当前处理向量为0向量
     */
    fun setZero(): vector4d {
        return set(0.0, 0.0, 0.0, 0.0)
    }

    /**
     * 设置当前处理向量为单位向量（1向量）
     */
    fun setOne(): vector4d {
        return set(1.0, 1.0, 1.0, 1.0)
    }

    /**
     * 设置当前处理向量为前向量
     */
    fun setForward(): vector4d {
        return set(0.0, 0.0, -1.0, 0.0)
    }

    /**
     * 设置当前处理向量为后向量
     */
    fun setBack(): vector4d {
        return set(0.0, 0.0, 1.0, 0.0)
    }

    /**
     * 设置当前处理向量为上向量
     */
    fun setUp(): vector4d {
        return set(0.0, 1.0, 0.0, 0.0)
    }

    /**
     * 设置当前处理向量为下向量
     */
    fun setDown(): vector4d {
        return set(0.0, -1.0, 0.0, 0.0)
    }

    /**
     * 设置当前处理向量为右向量
     */
    fun setRight(): vector4d {
        return set(1.0, 0.0, 0.0, 0.0)
    }

    /**
     * 设置当前处理向量为左向量
     */
    fun setLeft(): vector4d {
        return set(-1.0, 0.0, 0.0, 0.0)
    }

    /**
     * 把当前4d向量分量转换为Double数组形式
     */
    fun toArray(): DoubleArray {
        return doubleArrayOf(x, y, z, w)
    }

    /**
     * 字符串
     */
    override fun toString(): String {
        return "($x,$y,$z,$w)"
    }

    /**
     * 获取当前向量的hashCode
     */
    override fun hashCode(): Int {
        // equals compares components with a tolerance, so vectors that differ only by rounding
        // are equal. A hash built from the exact component values would differ for them, so a
        // single value is returned for every vector to keep hashCode consistent with equals.
        return 1
    }

    /**
     * 两个向量四个分量相等则真
     */
    override fun equals(other: Any?): Boolean {
        // The type check rejects null and objects of other types; vectors then go to the companion
        // equals with its tolerance.
        return (other is vector4d) && (this === other || Companion.equals(this, other))
    }

    /**
     * 负数化向量
     */
    inline operator fun unaryMinus(): vector4d {
        // A new vector is returned and this one is not changed.
        return vector4d(-x, -y, -z, -w)
    }

    /**
     * 深度复制
     */
    inline fun clone(): vector4d {
        // All components are primitive doubles, so the copy shares no state with the original.
        return vector4d(this)
    }

    /**
     * 逐分量相加，vec为null时按0向量处理
     */
    inline operator fun plus(vec: vector4d?): vector4d? {
        // The null check only logs; the elvis fallbacks below treat a null argument as zero, so
        // the result is a copy of this vector.
        if (vec == null) {
            hglog.d("Parameter \"lhs\" was null.")
        }
        return vector4d(
            (vec?.x ?: 0.0) + x,
            (vec?.y ?: 0.0) + y,
            (vec?.z ?: 0.0) + z,
            w + (vec?.w ?: 0.0)
        )
    }

    /**
     * 逐分量相减，vec为null时按0向量处理
     */
    inline operator fun minus(vec: vector4d?): vector4d? {
        // As in plus, a null argument subtracts zero and yields a copy of this vector.
        if (vec == null) {
            hglog.d("Parameter \"lhs\" was null.")
        }
        return vector4d(
            x - (vec?.x ?: 0.0),
            y - (vec?.y ?: 0.0),
            z - (vec?.z ?: 0.0),
            w - (vec?.w ?: 0.0)
        )
    }

    /**
     * 向量的对应分量缩放，逐分量相乘，vec为null时按0向量处理
     */
    inline operator fun times(vec: vector4d?): vector4d? {
        // Unlike plus and minus, a null argument here multiplies by zero, so the result is the
        // zero vector, not a copy.
        if (vec == null) {
            hglog.d("Parameter \"v\" was null.")
        }
        return vector4d(
            (vec?.x ?: 0.0) * x,
            (vec?.y ?: 0.0) * y,
            (vec?.z ?: 0.0) * z,
            w * (vec?.w ?: 0.0)
        )
    }

    /**
     * 向量的各个分量乘以每一个相同的标量
     */
    operator fun times(scalar: Double): vector4d {
        // Every component is scaled by the same factor: (1,2,3,4) * 2 gives (2,4,6,8).
        return vector4d(x * scalar, y * scalar, z * scalar, w * scalar)
    }

    /**
     * component1 to component4 allow destructuring in the order x, y, z, w, as in val (a, b, c, d)
     * = v.
     */
    operator fun component1(): Double {
        return x
    }

    operator fun component2(): Double {
        return y
    }

    operator fun component3(): Double {
        return z
    }

    operator fun component4(): Double {
        return w
    }

    /**
     * 通过hgcallme调用，异常写入日志
     */
    fun alwaysCallMe() {
        // A lambda that calls hglog.d() is handed to hgcallme.alwaysCallMe; any Throwable thrown
        // from that call is caught and logged, so it never reaches the caller.
        try {
            hgcallme.alwaysCallMe {
                hglog.d()
            }
        } catch (t: Throwable) {
            hglog.d(t)
        }
    }
}
