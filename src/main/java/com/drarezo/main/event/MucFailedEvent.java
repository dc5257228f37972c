/*
 * Immutable pair of a failure's error code and message. The code is a String, so it must be
 * compared as text.
 */
package com.drarezo.main.event;

/**
 * 登录中心（MUC）登录失败或密码失效，由 MainActivity 接收后提示并处理（MainHelper.mucLoginFailed）。
 */
public class MucFailedEvent {
    /**
     * 错误码，如 61018（密码失效）
     */
    private final String code;
    private final String msg;

    public MucFailedEvent(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
