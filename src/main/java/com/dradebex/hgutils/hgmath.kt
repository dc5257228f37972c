/*
 * Stateless double helpers, exposed as statics for Java callers: clamping, tolerant comparison,
 * sign, interpolation, degree normalization and a bit-level hash. isZero and sign both go through
 * almostEqualRelativeAndAbs. That check accepts a difference within a fixed absolute bound or
 * within single-precision epsilon times the larger magnitude.
 */
package com.dradebex.hgutils

import com.branoro.agent.trace.core.AppMethodBeat


@KeepAllPublic
object hgmath {

    const val FLT_EPSILON =
        1.19209290E-07;   // 1/2^23
    const val MAX_DELTA = 1e-10

    @JvmStatic
    fun clamp(v: Double, lo: Double, hi: Double): Double {
        AppMethodBeat.i(4804);
        // If lo exceeds hi, the result is always hi; for example, clamp(3, 5, 1) returns 1.
        val checkResult = Math.min(hi, Math.max(lo, v))
        AppMethodBeat.o(4804);
        return checkResult
    }

    @JvmStatic
    fun clamp01(v: Double): Double {
        AppMethodBeat.i(4805);
        val checkResult = clamp(v, 0.0, 1.0)
        AppMethodBeat.o(4805);
        return checkResult
    }

    @JvmStatic
    fun hashCode(value: Double): Int {
        AppMethodBeat.i(4806);
        val valueBits = java.lang.Double.doubleToLongBits(value)
        // XORs the high and low 32 bits of the IEEE bit pattern, the same folding
        // java.lang.Double.hashCode uses.
        val checkResult = (valueBits xor (valueBits ushr 32)).toInt()
        AppMethodBeat.o(4806);
        return checkResult;
    }

    @JvmStatic
    fun isZero(v: Double): Boolean {
        AppMethodBeat.i(4803);
        val checkResult = almostEqualRelativeAndAbs(v, 0.0)
        AppMethodBeat.o(4803);
        return checkResult;
    }

    @JvmStatic
    fun almostEqualRelativeAndAbs(a: Double, b: Double): Boolean {
        AppMethodBeat.i(4802);
        val abs = Math.abs(a - b);
        // For 1e6 against 1e6+0.1, the difference 0.1 is within 1e6*FLT_EPSILON≈0.119, so they
        // count as equal. When b is 0, the relative bound never holds for nonzero a, so isZero is
        // true only for |v| ≤ 1e-10. NaN yields false.
        val checkResult = abs <= MAX_DELTA || (abs <= Math.max(Math.abs(a), Math.abs(b)) * FLT_EPSILON)
        AppMethodBeat.o(4802);
        return checkResult
    }

    @JvmStatic
    fun sign(v: Double): Int {
        AppMethodBeat.i(4807);
        // Values within 1e-10 of zero, such as 1e-12, give 0; NaN fails every comparison and gives
        // -1.
        val checkResult =
            if (almostEqualRelativeAndAbs(v, 0.0)) 0 else if (v > 0) 1 else -1
        AppMethodBeat.o(4807);
        return checkResult
    }

    @JvmStatic
    fun alwaysCallMe() {
        AppMethodBeat.i(4801);
        hgcallme.alwaysCallMe {
            AppMethodBeat.i(4808);
            hglog.d()
            AppMethodBeat.o(4808);
        }
        AppMethodBeat.o(4801);
    }

    @JvmStatic fun lerp(start: Double, stop: Double, fraction: Double): Double {
        // fraction is not clamped, so lerp(0, 10, 1.5) extrapolates to 15.
        return start + (stop - start) * fraction;
    }

    @JvmStatic
    fun formatDegree(deg:Double):Double { // 归一化到 [-180, 180]
        var degrees = deg
        // Steps by 360 until inside the range, keeping both ends: 540 becomes 180 and -540 becomes
        // -180. NaN passes through unchanged.
        while(degrees <-180)
            degrees = degrees.plus(360)
        while(degrees > 180)
            degrees = degrees - 360
        return degrees
    }
}
