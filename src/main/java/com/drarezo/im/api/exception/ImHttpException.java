/*
 * Checked exception carrying an integer error code, with or without a message; the code is not
 * included in the exception's message.
 */
package com.drarezo.im.api.exception;

public class ImHttpException extends Exception {

    private int errorCode;

    public ImHttpException(int errCode) {
        super();
        errorCode = errCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public ImHttpException(int errCode, String msg) {
        super(msg);
        errorCode = errCode;
    }
}
