/*
 * Plain holder for the device name, device number and operating system name and version, each a
 * string with a getter and setter and no checks; every field stays null until set.
 */
package com.branoro.map.sdk.model;

public class DeviceInfo {
    private String deviceName;
    private String deviceNo;
    private String osVersion;
    private String osName;

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getOsName() {
        return osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
