/*
 * A bean with bucket, client, role, salt and an integer security value. Each field has only a
 * plain getter and setter, and none is derived or checked.
 */
package com.drarezo.im.api.model;

public class UserCfgNetwork {

    /**
     * No defaults are set, so unset strings stay null and security stays 0.
     */
    private String bucket;
    private String client;
    private String role;
    private String salt;
    private int security;

    public String getBucket() {
        return bucket;
    }

    public String getClient() {
        return client;
    }

    public String getRole() {
        return role;
    }

    public String getSalt() {
        return salt;
    }

    public int getSecurity() {
        return security;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setSecurity(int security) {
        this.security = security;
    }
}
