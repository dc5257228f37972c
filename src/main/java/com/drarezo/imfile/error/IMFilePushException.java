package com.drarezo.imfile.error;

/**
 * A frame could not be written to the file server.
 */
public class IMFilePushException extends RuntimeException {

    public IMFilePushException(String message) {
        super(message);
    }

    public IMFilePushException(Throwable cause) {
        super(cause);
    }
}
