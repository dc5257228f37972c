/*
 * Serializable data holder for extra attributes of a team or group, keyed by teamId. It has plain
 * accessors only and no logic.
 */
package com.branoro.rest.result;

import java.io.Serializable;

public class GroupExtInfo implements Serializable {
    private String teamId;
    private String appKey;
    /**
     * The time fields are stored as text exactly as received. Any formatting or parsing is left to
     * callers.
     */
    private String createTime;
    private String updateTime;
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

    public String getTeamId() {
        return teamId;
    }

    public String getUpdateTime() {
        return updateTime;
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

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
