/*
 * Static helpers that each do one operation on two numbers through BigDecimal. Each operand is
 * converted to its exact binary value, and the operation is done exactly, except division, which
 * is rounded to DECIMAL128. The result is then rounded once back to double. The methods share no
 * state.
 */
package com.huawei.ics.locsdk.arithmetic;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * 这个工具类提供基于BigDecimal的浮点数运算，包括加减乘除。
 */
public class DecimalCalc {

    /**
     * 提供（相对）精确的加法运算。
     *
     * @return 两个参数的和
     */
    public static double add2(double v1, double v2) {
        AppMethodBeat.i(19942);
        // new BigDecimal(double) keeps the exact binary value, so 0.1 enters as
        // 0.1000000000000000055511151231257827021181583404541015625. NaN or infinite input throws
        // NumberFormatException.
        BigDecimal bv1 = new BigDecimal(v1);
        BigDecimal bv2 = new BigDecimal(v2);
        double doubleValue = bv1.add(bv2).doubleValue();
        AppMethodBeat.o(19942);
        return doubleValue;
    }

    public static double subtract2(double v1, double v2) {
        AppMethodBeat.i(19943);
        BigDecimal bv1 = new BigDecimal(v1);
        BigDecimal bv2 = new BigDecimal(v2);
        double doubleValue = bv1.subtract(bv2).doubleValue();
        AppMethodBeat.o(19943);
        return doubleValue;
    }

    public static double multiply2(double v1, double v2) {
        AppMethodBeat.i(19944);
        BigDecimal bv1 = new BigDecimal(v1);
        BigDecimal bv2 = new BigDecimal(v2);
        double doubleValue = bv1.multiply(bv2).doubleValue();
        AppMethodBeat.o(19944);
        return doubleValue;
    }

    public static double divide2(double v1, double v2) {
        AppMethodBeat.i(19945);
        // 商按 DECIMAL128（34 位有效数字）舍入，再转换为 double
        double doubleValue = new BigDecimal(v1).divide(new BigDecimal(v2), MathContext.DECIMAL128).doubleValue();
        AppMethodBeat.o(19945);
        return doubleValue;
    }

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double multiplyFloats(float v1, float v2) {
        AppMethodBeat.i(19946);
        // Float arguments widen exactly, and the product is returned as a double without narrowing
        // to float. For example, 0.1f times 0.1f gives about 0.0100000003.
        BigDecimal bv1 = new BigDecimal(v1);
        BigDecimal bv2 = new BigDecimal(v2);
        double doubleValue = bv1.multiply(bv2).doubleValue();
        AppMethodBeat.o(19946);
        return doubleValue;
    }
}
