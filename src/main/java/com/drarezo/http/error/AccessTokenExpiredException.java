/*
 * Marks a result code that means the token expired; ErrorHandler.parseResult creates it.
 */
package com.drarezo.http.error;

/**
 * 令牌过期, 需要重新登录后重试
 */
public class AccessTokenExpiredException extends McHttpException {

    public AccessTokenExpiredException(int errorCode, String message) {
        super(errorCode, message);
    }
}
