package com.drarezo.im.api.type;

/**
 * Result of one IM request or push. IM_1000 is the only success; the others name why a call
 * failed on this side (time-out, interruption, send failure) or that the server said so.
 */
public enum ImResponseCode {
    IM_1000("1000", "success"),
    IM_1001("1001", "kicked: the same account logged in elsewhere"),
    IM_1002("1002", "kicked by the administrator"),
    IM_1003("1003", "server error"),
    IM_1004("1004", "request timed out"),
    IM_1005("1005", "request interrupted"),
    IM_1006("1006", "unsupported frame type"),
    IM_1007("1007", "send failed");

    private final String code;
    private final String msg;

    ImResponseCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return this == IM_1000;
    }
}
