/*
 * Carries a create result as read by Gson: lists of accounts and app keys, plus a group id and an
 * id. @SerializedName maps each field to the JSON key of the same name.
 */
package com.drarezo.im.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrivateCreateResult {

    /**
     * A list stays null when its key is absent from the JSON.
     */
    @SerializedName("account")
    private List<String> account;
    @SerializedName("app_key")
    private List<String> app_key;
    @SerializedName("group_id")
    private String group_id;
    @SerializedName("id")
    private String id;

    public List<String> getAccount() {
        return account;
    }

    public void setAccount(List<String> account) {
        this.account = account;
    }

    public List<String> getApp_key() {
        return app_key;
    }

    public void setApp_key(List<String> app_key) {
        this.app_key = app_key;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
