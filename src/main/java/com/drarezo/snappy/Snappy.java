package com.drarezo.snappy;

import java.nio.charset.StandardCharsets;

/**
 * Snappy compression (raw block format) of the action reports, on the pure-Java iq80 codec.
 */
public class Snappy {

    private Snappy() {
    }

    public static byte[] compress(byte[] input) {
        return org.iq80.snappy.Snappy.compress(input);
    }

    /** Compresses the UTF-8 bytes of the text. */
    public static byte[] compress(String input) {
        return compress(input.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] uncompress(byte[] compressed) {
        return org.iq80.snappy.Snappy.uncompress(compressed, 0, compressed.length);
    }
}
