/*
 * Reports the device UUID only after the user has agreed to the privacy policy, and an empty
 * string otherwise.
 */
package com.drarezo.plugin;

import com.branoro.ConnectApplication;

import org.apache.cordova.device.Device;

/**
 * 拿到 UUID
 */
public class OutConnectDevice extends Device {

    @Override
    public String getUuid() {
        if (ConnectApplication.getInstance().isAgressPrivacyPolicy()) {
            return super.getUuid();
        } else {
            return "";
        }
    }
}
