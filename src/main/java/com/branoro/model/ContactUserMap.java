/*
 * Stores a user's uid with an app key, a group id and an extras string as one row of the ORMLite
 * table ContactUserMapTable. The four annotated fields are the columns, and they double as Gson
 * fields.
 */
package com.branoro.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ContactUserMapTable")
public class ContactUserMap implements Serializable {

    @DatabaseField(columnName = "appKey")
    private String appKey;
    @DatabaseField(columnName = "uid")
    @SerializedName(value = "uid", alternate = "fUid")
    private String uid;
    @DatabaseField(columnName = "groupId")
    private String groupId;
    @DatabaseField(columnName = "extras")
    private String extras;

    /**
     * Marked transient, so Java serialization and Gson's default handling skip it, and it has no
     * column; it must be set again after an instance is loaded.
     */
    private transient OrganizationUser user;
    /**
     * This field has no column, but it is not transient, so Java serialization writes it and needs
     * whatever it holds to be serializable.
     */
    private Object tag;// save tag value

    public String getAppKey() {
        return appKey;
    }

    public String getExtras() {
        return extras;
    }

    public String getGroupId() {
        return groupId;
    }

    public Object getTag() {
        return tag;
    }

    public String getUid() {
        return uid;
    }

    public OrganizationUser getUser() {
        return user;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser(OrganizationUser user) {
        this.user = user;
    }
}
