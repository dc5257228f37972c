package com.branoro.map.sdk.rest.result;

import com.branoro.map.sdk.model.MapUserInfo;
import com.branoro.map.sdk.model.Privileges;

/**
 * Answer of the platform's password login and auto-login: the keys to sign later requests with,
 * the user, and the user's privileges.
 */
public class PwdLogin {

    private String secretKey;
    private String accessToken;
    private MapUserInfo userInfo;
    private Privileges privileges;

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public MapUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MapUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Privileges getPrivileges() {
        return privileges;
    }

    public void setPrivileges(Privileges privileges) {
        this.privileges = privileges;
    }
}
