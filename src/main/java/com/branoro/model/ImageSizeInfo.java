/*
 * Mutable pixel size. The fields are public, so they can be changed directly as well as read
 * through the getters.
 */
package com.branoro.model;

/**
 * 图片显示的宽高（像素）
 */
public class ImageSizeInfo {

    public int width;
    public int height;

    public ImageSizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
