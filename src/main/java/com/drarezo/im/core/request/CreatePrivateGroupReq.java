package com.drarezo.im.core.request;

/**
 * Data of a create_private_group request (sid team): a face-to-face group found by its code and
 * the creator's position.
 */
public class CreatePrivateGroupReq {
    private String id;
    private String app_key;
    private String from;
    private String username;
    private float longitude;
    private float latitude;

    public void setId(String id) {
        this.id = id;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }
}
