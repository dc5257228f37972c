/*
 * Carries a server business error: its code, which ErrorHandler.showError uses to look up the
 * shown text, the server's message, and an optional payload that the two-argument constructor
 * leaves null.
 */
package com.drarezo.http.error;

/**
 * 接口返回的业务错误: 服务器的错误码和错误信息, 以及随错误返回的数据
 */
public class McHttpException extends RuntimeException {
    private final int errorCode;
    private final Object data;

    public McHttpException(int errorCode, String message) {
        this(errorCode, message, null);
    }

    public McHttpException(int errorCode, String message, Object data) {
        super(message);
        this.errorCode = errorCode;
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getData() {
        return data;
    }
}
