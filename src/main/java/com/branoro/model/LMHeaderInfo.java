/*
 * Serializable bundle of four strings: appKey, cnonce, nonce and sign. Each has a plain getter and
 * setter, and nothing here generates, checks or combines them, so callers must fill in every
 * value, the sign included.
 */
package com.branoro.model;

import java.io.Serializable;

public class LMHeaderInfo implements Serializable {
    private String appKey;
    private String cnonce;
    private String nonce;
    private String sign;

    public String getAppKey() {
        return appKey;
    }

    public String getCnonce() {
        return cnonce;
    }

    public String getNonce() {
        return nonce;
    }

    public String getSign() {
        return sign;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCnonce(String cnonce) {
        this.cnonce = cnonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
