package com.branoro.videorecord.util;

/**
 * A video that could not be read or compressed.
 */
public class VideoEncodeError extends Exception {
    public VideoEncodeError() {
        super("video encode failed");
    }
}
