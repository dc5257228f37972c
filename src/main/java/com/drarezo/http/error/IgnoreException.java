package com.drarezo.http.error;

/**
 * 占位结果 (Result.empty()) 产生的错误, 不需要提示用户
 */
public class IgnoreException extends RuntimeException {

    public IgnoreException() {
        super("ignore");
    }
}
