package com.huawei.ics.locsdk;

import java.util.Map;

/**
 * A client of the cloud indoor positioning: it samples the device's signals and sensors while
 * running and reports each position the cloud computes.
 */
public interface LocClient {

    /** Positions (key/value pairs of the cloud's answer) or failures with the cloud's code. */
    interface OnLocResultReceivedListener {
        void onFailed(String error, String message);

        void onSuccess(int statusCode, Map<String, String> result);
    }

    void start();

    void stop();

    boolean isRunning();

    void refreshLocation();

    void setCoordinateAdapter(CoordinateAdapter adapter);

    void setOnLocResultReceivedListener(OnLocResultReceivedListener listener);
}
