/*
 * Maps a login payload to and from JSON with Gson. The outer object holds a single LoginEntity
 * under the "login" key. LoginEntity carries the account, access token, app key and session, a
 * description of the client app, browser, device and OS, and three integer version numbers. Every
 * field is a plain property with a getter and setter and no checks, so any value, including null,
 * is accepted. JSON keys come from each @SerializedName annotation, so renaming a Java field keeps
 * the wire format, while editing an annotation changes it.
 */
package com.drarezo.im.model;

import com.google.gson.annotations.SerializedName;

public class AuthInfo {
    /**
     * Gson leaves this null when the parsed JSON has no "login" key, so callers of getLogin must
     * expect null.
     */
    @SerializedName("login")
    private LoginEntity login;

    public LoginEntity getLogin() {
        return login;
    }

    public void setLogin(LoginEntity login) {
        this.login = login;
    }

    /**
     * Static, so Gson can create it on its own without an enclosing AuthInfo.
     */
    public static class LoginEntity {
        @SerializedName("accessToken")
        private String accessToken;
        @SerializedName("account")
        private String account;
        @SerializedName("appKey")
        private String appKey;
        @SerializedName("appVersion")
        private String appVersion;
        @SerializedName("browser")
        private String browser;
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("deviceName")
        private String deviceName;
        @SerializedName("os")
        private String os;
        @SerializedName("osVersion")
        private String osVersion;
        /**
         * protocolVersion and protocol_version are separate fields bound to separate keys; each is
         * read and written on its own and neither is copied into the other.
         */
        @SerializedName("protocolVersion")
        private int protocolVersion;
        @SerializedName("protocol_version")
        private int protocol_version;
        /**
         * Like the two version fields above, this is an int, so a key missing from the JSON leaves
         * 0, which can't be told apart from a sent 0.
         */
        @SerializedName("sdk_version")
        private int sdk_version;
        @SerializedName("session")
        private String session;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getBrowser() {
            return browser;
        }

        public void setBrowser(String browser) {
            this.browser = browser;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public int getProtocolVersion() {
            return protocolVersion;
        }

        public void setProtocolVersion(int protocolVersion) {
            this.protocolVersion = protocolVersion;
        }

        public int getProtocol_version() {
            return protocol_version;
        }

        public void setProtocol_version(int protocol_version) {
            this.protocol_version = protocol_version;
        }

        public int getSdk_version() {
            return sdk_version;
        }

        public void setSdk_version(int sdk_version) {
            this.sdk_version = sdk_version;
        }

        public String getSession() {
            return session;
        }

        public void setSession(String session) {
            this.session = session;
        }
    }
}
