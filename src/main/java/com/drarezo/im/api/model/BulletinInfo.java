/*
 * A serializable bean for one bulletin record. It holds an int id, string fields for account, team
 * id, subject, content, tag and status, and created and updated times as longs. Plain getters and
 * setters read and write them with no checks or conversion.
 */
package com.drarezo.im.api.model;

import java.io.Serializable;

public class BulletinInfo implements Serializable {
    private String account;

    /**
     * The id is an int, so any value above Integer.MAX_VALUE (2147483647) cannot be held here.
     */
    private int bulletin_id;

    private String content;

    /**
     * The created and updated times are stored as raw longs with no unit applied here. The setters
     * keep whatever number they are given, including 0 or negative values.
     */
    private long created_at;

    private String status;

    private String subject;

    private String tag;

    private String team_id;

    private long updated_at;

    public String getAccount() {
        return account;
    }

    public int getBulletin_id() {
        return bulletin_id;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getTag() {
        return tag;
    }

    public String getTeam_id() {
        return team_id;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBulletin_id(int bulletin_id) {
        this.bulletin_id = bulletin_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }
}
