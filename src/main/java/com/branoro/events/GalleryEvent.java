/*
 * Carries one GalleryInfo through a setter and getter; it stays null until setGalleryInfo is
 * called.
 */
package com.branoro.events;

import com.branoro.model.GalleryInfo;

/**
 * @Describe 预览页中某张图片的选中状态变化
 */
public class GalleryEvent {

    private GalleryInfo galleryInfo;

    public GalleryInfo getGalleryInfo() {
        return galleryInfo;
    }

    public void setGalleryInfo(GalleryInfo galleryInfo) {
        this.galleryInfo = galleryInfo;
    }
}
