/*
 * Plain Gson payload with no cid, sid or sq of its own; it extends WithDeviceInfo and holds id,
 * from, app_key, group_id and a nickname, written under the annotated keys.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;

public class ApplyPrivateGroupReq extends WithDeviceInfo {

    @SerializedName("id")
    private String id;
    @SerializedName("from")
    private String from;
    @SerializedName("app_key")
    private String app_key;
    @SerializedName("group_id")
    private String group_id;
    /**
     * The Java field is nickName but the JSON key is nick_in_team. Renaming the field leaves the
     * wire name unchanged, while editing the annotation changes it.
     */
    @SerializedName("nick_in_team")
    private String nickName;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
