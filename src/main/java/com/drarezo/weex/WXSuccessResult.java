package com.drarezo.weex;

/**
 * Answer handed to a Weex callback when a call succeeded: status "success" and its data.
 */
public class WXSuccessResult {
    private final String status = "success";
    private final Object data;

    public WXSuccessResult(Object data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }
}
