/*
 * Serializable record of an employee's extra profile data: an id with create and update times, the
 * owning app key and uid, a head photo string with its size, a sign text, a weight, and a status
 * description with its expiration. Every getter and setter stores and returns values exactly as
 * given, with no defaults beyond Java's own.
 */
package com.branoro.model;

import java.io.Serializable;

public class EmpExtInfo implements Serializable {

    private String id;
    /**
     * Create and update times are plain strings, and nothing here parses or orders them.
     */
    private String createTime;
    private String updateTime;
    private String appKey;
    private String uid;
    private String headPhoto;
    /**
     * photoSize and weight are ints and statusExpiration a long, each 0 until set. No unit or
     * range is applied in this class.
     */
    private int photoSize;
    private String sign;
    private int weight;
    private long statusExpiration;
    /**
     * statusDesc and statusExpiration are set separately, and nothing here clears the description
     * once the expiration passes.
     */
    private String statusDesc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public int getPhotoSize() {
        return photoSize;
    }

    public void setPhotoSize(int photoSize) {
        this.photoSize = photoSize;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public long getStatusExpiration() {
        return statusExpiration;
    }

    public void setStatusExpiration(long statusExpiration) {
        this.statusExpiration = statusExpiration;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
