package com.branoro.map.sdk.rest.result;

/**
 * A remote data-erase task waiting to run on this device. Its id is reported back with
 * dataEraseComplete or dataEraseError.
 */
public class DataEraseInfo {
    private String id;
    private String deviceId;
    private String appKey;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppKey() {
        return appKey;
    }
}
