package com.branoro.agent.common.utils;

/**
 * 位运算工具
 */
public class BitUtil {

    /**
     * The bit at index (0 = lowest) of value: 0 or 1.
     */
    public static int getBitValue(int value, int index) {
        return (value >> index) & 1;
    }
}
