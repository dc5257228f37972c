/*
 * Serializable holder for one contact group entry: uid and appkey, an OrganizationUser, a group
 * type and name, and a member count. Values pass through plain accessors without checks.
 * contactEntry is not transient, so Java serialization of an instance also needs the
 * OrganizationUser it holds to be serializable.
 */
package com.branoro.model;

import java.io.Serializable;

public class ContactGroupInfo implements Serializable {
    private String uid;
    private String appkey;
    private OrganizationUser contactEntry;
    private int groupType;
    private String groupName;
    private int groupCount;

    public String getAppkey() {
        return appkey;
    }

    public OrganizationUser getContactEntry() {
        return contactEntry;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getUid() {
        return uid;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setContactEntry(OrganizationUser contactEntry) {
        this.contactEntry = contactEntry;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
