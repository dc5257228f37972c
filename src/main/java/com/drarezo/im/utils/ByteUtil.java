/*
 * Converts between int and big-endian bytes, and renders bytes as concatenated binary digits.
 */
package com.drarezo.im.utils;

import com.branoro.agent.trace.core.AppMethodBeat;

public class ByteUtil {

    /**
     * 字节数组到int的转换.
     */
    public static int byteArrayToInt(byte[] b) {
        // Only the first four bytes count; a shorter array is a smaller big-endian number, e.g.
        // {0x01,0x02} gives 258, and an empty array gives 0.
        int length = b.length > 4 ? 4 : b.length;
        int value = 0;
        for (int i = 0; i < length; i++) {
            int shift = (length - 1 - i) * 8;
            // Masking with 0xFF stops negative bytes from sign-extending into the higher bits.
            value += (b[i] & 0x000000FF) << shift;// 往高位游
        }
        return value;
    }

    public static String getBinaryString(byte[] b) {
        AppMethodBeat.i(2189);
        StringBuilder stringBuilder = new StringBuilder();
        for (byte temp : b) {
            // Digits are unpadded and unseparated; a negative byte yields its 32-bit sign-extended
            // form, e.g. -1 gives 32 ones.
            stringBuilder.append(Integer.toBinaryString(temp));
        }
        String result = stringBuilder.toString();
        AppMethodBeat.o(2189);
        return result;
    }

    /**
     * 将int转为字节数组
     */
    public static byte[] intToByteArray(int num) {
        byte[] bs = new byte[4];
        // Most significant byte first, the inverse of byteArrayToInt for four bytes.
        bs[0] = (byte) ((num >> 24) & 0xFF);
        bs[1] = (byte) ((num >> 16) & 0xFF);
        bs[2] = (byte) ((num >> 8) & 0xFF);
        bs[3] = (byte) (num & 0xFF);
        return bs;
    }
}
