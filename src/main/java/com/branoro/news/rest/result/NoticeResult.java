/*
 * Carries one notice entry as seven String fields that are public and also reachable through
 * getters and setters, so code can bypass the accessors entirely. Even count-like and flag-like
 * values are Strings, so readers must parse them and handle null or non-numeric text.
 */
package com.branoro.news.rest.result;

import java.io.Serializable;

/**
 * Serializable, and every field is a String, so all state serializes directly.
 */
public class NoticeResult implements Serializable {
    public String RN;
    public String createTime;
    public String fdId;
    public String href;
    public String isTop;
    /**
     * Stored as text; converting it with Integer.parseInt throws NumberFormatException on null or
     * non-digit input.
     */
    public String selectcount;
    public String title;

    public String getCreateTime() {
        return this.createTime;
    }

    public String getFdId() {
        return this.fdId;
    }

    public String getHref() {
        return this.href;
    }

    public String getIsTop() {
        return this.isTop;
    }

    public String getRN() {
        return this.RN;
    }

    public String getSelectcount() {
        return this.selectcount;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFdId(String fdId) {
        this.fdId = fdId;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setRN(String RN) {
        this.RN = RN;
    }

    public void setSelectcount(String selectcount) {
        this.selectcount = selectcount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
