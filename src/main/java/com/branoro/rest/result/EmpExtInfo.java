/*
 * Serializable data holder for extra attributes of an employee record. It has plain getters and
 * setters only and does no validation or conversion.
 */
package com.branoro.rest.result;

import java.io.Serializable;

public class EmpExtInfo implements Serializable {
    private String appKey;
    private String uid;
    /**
     * As primitives, photoSize and weight read 0 until they are set. Nothing here tells an unset
     * value apart from a real zero.
     */
    private int photoSize;
    /**
     * The create and update times are kept as raw strings and are never parsed or compared here.
     */
    private String createTime;
    private int weight;
    private String updateTime;
    private String sign;
    private String headPhoto;

    public String getAppKey() {
        return appKey;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public int getPhotoSize() {
        return photoSize;
    }

    public String getSign() {
        return sign;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getWeight() {
        return weight;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setPhotoSize(int photoSize) {
        this.photoSize = photoSize;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
