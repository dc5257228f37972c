package com.branoro.videorecord.model;

import android.graphics.Bitmap;

/**
 * A compressed video: its file, its length in milliseconds and its first frame.
 */
public class VideoBean {
    private String path;
    private int duration;
    private Bitmap thumbnail;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
