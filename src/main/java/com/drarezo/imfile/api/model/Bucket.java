package com.drarezo.imfile.api.model;

/**
 * A bucket of the V5 file server: its id, the role the app acts in, and the salt of the access
 * key (AccessKeyHelper).
 */
public class Bucket {
    public String id;
    public String role;
    public String salt;

    public Bucket(String id, String role, String salt) {
        this.id = id;
        this.role = role;
        this.salt = salt;
    }

    public String getId() {
        return id;
    }

    public String getRole() {
        return role;
    }

    public String getSalt() {
        return salt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }
}
