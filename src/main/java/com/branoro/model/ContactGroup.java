package com.branoro.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ORMLite table of the user's contact groups (type 1 is the focused-contacts group). The members
 * come from the server with the group and are stored apart, as {@link ContactUserMap} rows whose
 * groupId is this group's id; they and the member count are not columns here.
 */
@DatabaseTable(tableName = "ContactGroup")
public class ContactGroup implements Serializable {

    @DatabaseField(columnName = "id", id = true)
    private String id;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "createTime")
    private long createTime;
    @DatabaseField(columnName = "seq")
    private int seq;
    @DatabaseField(columnName = "type")
    private int type;

    private List<ContactUserMap> contactUserMaps;

    /**
     * 分组人数，由界面按 contactUserMaps 计算后设置
     */
    private transient int members;

    /**
     * Never null: a group that came without members gets an empty list on first read.
     */
    public List<ContactUserMap> getContactUserMaps() {
        if (contactUserMaps == null) {
            contactUserMaps = new ArrayList<>();
        }
        return contactUserMaps;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }

    public int getSeq() {
        return seq;
    }

    public int getType() {
        return type;
    }

    public void setMembers(int members) {
        this.members = members;
    }
}
