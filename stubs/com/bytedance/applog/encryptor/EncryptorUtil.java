// Stand-in for the analytics SDK's payload encryptor (com.bytedance.applog.encryptor, native, not
// served): this stand-in sends nothing anywhere, so it hands back the first length bytes as they
// are.
package com.bytedance.applog.encryptor;

import java.util.Arrays;

public final class EncryptorUtil {
    private EncryptorUtil() {
    }

    public static byte[] encrypt(byte[] data, int length) {
        return data == null ? null : Arrays.copyOf(data, Math.min(length, data.length));
    }
}
