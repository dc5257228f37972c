package com.drarezo.matisse.internal.entity;

/**
 * Where a photo taken from the picker goes: the public pictures folder or the app's own one,
 * shared with the camera app through the FileProvider of this authority.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
