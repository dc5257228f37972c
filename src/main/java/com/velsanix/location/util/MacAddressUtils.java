/*
 * Converts MAC addresses between colon text, a 48-bit long and a 6-byte big-endian array, and
 * writes them into a ByteBuffer. Text is encoded through macToBytes, which calls macToLong and
 * then longToBytes. Decoding goes through bytesToLong, bytesToMacString or formatMac. It also
 * builds lookup keys from a SignalRecord's address, sequence and priority, and writes strings with
 * a one-byte length prefix.
 */
package com.velsanix.location.util;

import com.velsanix.location.entity.SignalRecord;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.nio.ByteBuffer;

/**
 * MAC地址处理工具类，提供MAC地址格式转换、字节序处理、缓冲区操作等功能
 */
public class MacAddressUtils {

    /**
     * Takes the address without dashes and appends "_", the sequence, "_" and the priority, each
     * formatted by formatPadded with width 4.
     */
    public static String buildCompositeKey(SignalRecord record) {
        AppMethodBeat.i(25798);
        String str = record.getAddress();
        String macNoDash = str.replace("-", "");
        String address0 = macNoDash + "_" + NumberFormatUtils.formatPadded(record.getSequence(), 4) + "_" + NumberFormatUtils.formatPadded(record.getPriority(), 4);
        AppMethodBeat.o(25798);
        return address0;
    }

    /**
     * Same parts as buildCompositeKey, joined without underscores.
     */
    public static String buildCompactKey(SignalRecord record) {
        AppMethodBeat.i(25800);
        String str = record.getAddress();
        String address = str.replace("-", "");
        address += NumberFormatUtils.formatPadded(record.getSequence(), 4) + NumberFormatUtils.formatPadded(record.getPriority(), 4);
        AppMethodBeat.o(25800);
        return address;
    }

    public static String toUnderscoreMac(String macWithColons) {
        AppMethodBeat.i(25807);
        String result = macWithColons.replace(':', '_');
        AppMethodBeat.o(25807);
        return result;
    }

    static byte[] macToBytes(String mac) {
        AppMethodBeat.i(25802);
        long longOfMac = macToLong(mac);
        byte[] bytes = longToBytes(longOfMac);
        AppMethodBeat.o(25802);
        return bytes;
    }

    /**
     * Removes colons, underscores, spaces and dots, but not dashes. Exactly 12 characters must
     * remain or the result is 0. For example, "00:11:22:33:44:55" becomes 0x001122334455, and
     * non-hex text throws NumberFormatException.
     */
    static long macToLong(String mac) {
        AppMethodBeat.i(25804);
        mac = mac.replace(":", "").replace("_", "").replace(" ", "").replace(".", "");
        if (mac == null || mac.length() != 12) {
            Logger.log("mac=" + mac);
            AppMethodBeat.o(25804);
            return 0;
        }
        long value = Long.parseLong(mac, 16);
        AppMethodBeat.o(25804);
        return value;
    }

    /**
     * Takes bytes from bit 40 down to bit 0 as lowercase hex and drops the trailing colon. For
     * example, 0x001122334455 gives "00:11:22:33:44:55".
     */
    public static String formatMac(long mac) {
        AppMethodBeat.i(25808);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            long mask = mac >> (40 - 8 * i);
            sb.append(String.format("%02x:", mask & 0xFF));
        }
        sb.setLength(sb.length() - 1);
        String result = sb.toString();
        AppMethodBeat.o(25808);
        return result;
    }

    /**
     * Fills from the last slot with the low byte, so bits above 48 are dropped.
     */
    static byte[] longToBytes(long address) {
        byte[] addressBytes = new byte[6];
        for (int j = addressBytes.length - 1; j >= 0; j--) {
            addressBytes[j] = (byte) address;
            address >>= 8;
        }
        return addressBytes;
    }

    /**
     * Rebuilds the value from the first 6 bytes. A null array or one shorter than 6 gives 0.
     */
    static long bytesToLong(byte[] bytes) {
        long value = 0;
        if (bytes != null && bytes.length >= 6) {
            for (int i = 0; i < 6; i++) {
                value = (value << 8) + (0xFF & bytes[i]);
            }
        }
        return value;
    }

    /**
     * The length prefix is a single byte, so only the low 8 bits of the byte count are kept. The
     * bytes use the platform default charset.
     */
    public static void putString(String text, ByteBuffer buffer) {
        AppMethodBeat.i(25810);
        byte[] bs = text.getBytes();
        buffer.put((byte) bs.length);
        buffer.put(bs);
        AppMethodBeat.o(25810);
    }

    public static String longToMacString(long mac) {
        AppMethodBeat.i(25806);
        String result = formatMac(mac);
        AppMethodBeat.o(25806);
        return result;
    }

    static String bytesToMacString(byte[] bytes) {
        AppMethodBeat.i(25809);
        if (bytes == null || bytes.length < 6) {
            AppMethodBeat.o(25809);
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(String.format("%02x:", bytes[i]));
        }
        sb.setLength(sb.length() - 1);
        String result = sb.toString();
        AppMethodBeat.o(25809);
        return result;
    }

    /**
     * Writes exactly 6 bytes either way. A MAC that macToLong rejects is written as six zero
     * bytes.
     */
    public static void putMac(String mac, ByteBuffer buffer) {
        AppMethodBeat.i(25811);
        if (mac != null && mac.length() != 0) {
            byte[] macBytes = macToBytes(mac);
            buffer.put(macBytes);
        } else {
            // an absent MAC is written as 6 bytes of padding
            BufferUtils.padBuffer(buffer, 6);
        }
        AppMethodBeat.o(25811);
    }
}
