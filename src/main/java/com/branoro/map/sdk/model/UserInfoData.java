/*
 * Plain holder for a user record: a creation time plus nested user, device, app version and
 * privilege objects. They are read and written only through paired getters and setters, with no
 * checks or defaults.
 */
package com.branoro.map.sdk.model;

public class UserInfoData {

    /**
     * createTime : 创建时间
     * userInfo : MapUserInfo
     * deviceInfo : DeviceInfo
     * appVersionInfo : AppVersionInfo
     * privileges : Privileges
     */

    private String createTime;
    /**
     * Nested objects stay null until set, and the getters return the held instances, not copies.
     */
    private MapUserInfo userInfo;
    private DeviceInfo deviceInfo;
    private AppVersionInfo appVersionInfo;
    private Privileges privileges;

    /**
     * createTime is kept as the raw string given; nothing here parses or checks its format.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public MapUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MapUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public AppVersionInfo getAppVersionInfo() {
        return appVersionInfo;
    }

    public void setAppVersionInfo(AppVersionInfo appVersionInfo) {
        this.appVersionInfo = appVersionInfo;
    }

    public Privileges getPrivileges() {
        return privileges;
    }

    public void setPrivileges(Privileges privileges) {
        this.privileges = privileges;
    }
}
