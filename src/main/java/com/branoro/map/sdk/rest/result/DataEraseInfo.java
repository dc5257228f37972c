package com.branoro.map.sdk.rest.result;

/**
 * A remote data-wipe order waiting for this device; its id is reported back once it has run.
 */
public class DataEraseInfo {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
