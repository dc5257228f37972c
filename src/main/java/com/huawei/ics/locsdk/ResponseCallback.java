package com.huawei.ics.locsdk;

/**
 * Answer of one positioning request: the HTTP code and body, or the failure.
 */
public interface ResponseCallback {
    void onResponse(int code, String response);

    void onFailure(Throwable t);
}
