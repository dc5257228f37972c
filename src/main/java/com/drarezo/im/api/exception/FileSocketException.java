package com.drarezo.im.api.exception;

/**
 * Thrown when the legacy file-server socket client can't be built (no host or port set).
 */
public class FileSocketException extends RuntimeException {

    public FileSocketException(String message, Throwable cause) {
        super(message, cause);
    }
}
