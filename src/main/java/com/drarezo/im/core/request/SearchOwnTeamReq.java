/*
 * Holds the three fields of a team search, from, app_key and value, for JSON serialization. It
 * extends no base class and sets no command, service or sequence number; the appkey field goes out
 * under the key "app_key".
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;

public class SearchOwnTeamReq {
    @SerializedName("from")
    private String from;
    @SerializedName("app_key")
    private String appkey;
    @SerializedName("value")
    private String value;

    public String getAppkey() {
        return appkey;
    }

    public String getFrom() {
        return from;
    }

    public String getValue() {
        return value;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
