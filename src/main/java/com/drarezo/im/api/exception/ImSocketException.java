package com.drarezo.im.api.exception;

/**
 * Thrown when a frame can't be written to the IM socket (no channel, or the channel is closed).
 * Unchecked, so the send paths catch it where they turn it into an IM_1007 response.
 */
public class ImSocketException extends RuntimeException {

    public ImSocketException(String message) {
        super(message);
    }

    public ImSocketException(String message, Throwable cause) {
        super(message, cause);
    }
}
