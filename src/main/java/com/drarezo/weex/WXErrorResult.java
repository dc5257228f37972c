package com.drarezo.weex;

/**
 * Answer handed to a Weex callback when a call failed: status "error" and the message.
 */
public class WXErrorResult {
    private final String status = "error";
    private final String msg;

    public WXErrorResult(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
