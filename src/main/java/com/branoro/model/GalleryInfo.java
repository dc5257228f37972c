/*
 * An image's identity is its path alone. Size and the check flag are ignored by equals and
 * hashCode, so a set or list lookup finds one entry per path whatever its selection state.
 */
package com.branoro.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 相册中的一张图片。两张图片的文件路径相同即视为同一张。
 */
public class GalleryInfo implements Serializable {
    /**
     * 文件路径
     */
    private String data;
    /**
     * 文件大小（字节）
     */
    private long size;
    private boolean check;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GalleryInfo)) {
            return false;
        }
        // TextUtils.equals treats two null paths as equal, which agrees with hashCode returning 0
        // for null.
        return TextUtils.equals(((GalleryInfo) obj).data, data);
    }

    @Override
    public int hashCode() {
        return data == null ? 0 : data.hashCode();
    }

    public String getData() {
        return data;
    }

    public long getSize() {
        return size;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
