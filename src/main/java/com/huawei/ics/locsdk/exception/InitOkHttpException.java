package com.huawei.ics.locsdk.exception;

/**
 * The HTTP client of the location cloud could not be built (certificate or TLS setup failed).
 */
public class InitOkHttpException extends Exception {
    public InitOkHttpException(String message) {
        super(message);
    }

    public InitOkHttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
