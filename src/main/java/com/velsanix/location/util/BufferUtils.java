package com.velsanix.location.util;

import com.velsanix.foundation.utils.IndoorMapConfig;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Byte and string helpers of the online location protocol.
 */
public class BufferUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** The first length bytes of data. */
    public static byte[] truncate(byte[] data, int length) {
        return Arrays.copyOf(data, length);
    }

    /** The packet as sent: the first length bytes of the built buffer. */
    public static byte[] encode(byte[] data, int length) {
        return truncate(data, length);
    }

    /** Writes count zero bytes. */
    public static void padBuffer(ByteBuffer buffer, int count) {
        for (int i = 0; i < count; i++) {
            buffer.put((byte) 0);
        }
    }

    /** Id of the location config the packets refer to: the map token. */
    public static String getConfigId() {
        return IndoorMapConfig.getInstance().getMapId();
    }

    public static String getDownloadToken() {
        return IndoorMapConfig.getInstance().getMapId();
    }

    public static String getUploadToken() {
        return IndoorMapConfig.getInstance().getMapId();
    }
}
