package com.branoro.brcode.decode;

import com.google.zxing.Result;

/**
 * Reads a code from one preview frame (YUV, luminance first); null when none is found.
 */
public interface Decoder {
    Result decode(byte[] data, int width, int height);
}
