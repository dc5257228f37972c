package com.branoro.rest.result;

/**
 * Answer to a scanned login QR code: the token that the confirm or cancel call sends back.
 */
public class MasScanLoginResult {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
