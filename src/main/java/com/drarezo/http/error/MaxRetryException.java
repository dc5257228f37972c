/*
 * Signals that retries are used up, carrying the last error as cause and message.
 */
package com.drarezo.http.error;

/**
 * 重试次数用完, cause 是最后一次的错误
 */
public class MaxRetryException extends RuntimeException {

    public MaxRetryException(Throwable cause) {
        // A null cause gives the message "max retry".
        super(cause == null ? "max retry" : cause.getMessage(), cause);
    }
}
