package com.branoro.map.sdk.rest.result;

/**
 * The signed-in user's avatar on the platform.
 */
public class AvatarInfo {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
