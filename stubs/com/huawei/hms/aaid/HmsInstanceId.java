/*
 * Stand-in for the Huawei HMS push SDK's token API (a vendor SDK that is not served). Without
 * Huawei Mobile Services there is no token: getToken gives null, as on a device without HMS.
 */
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        return null;
    }

    public void deleteToken(String appId, String scope) {
    }
}
