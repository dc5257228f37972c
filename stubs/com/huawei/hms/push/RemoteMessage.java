/*
 * Stand-in for the Huawei HMS push SDK's message (a vendor SDK that is not served).
 */
package com.huawei.hms.push;

public class RemoteMessage {

    public String getData() {
        return null;
    }
}
