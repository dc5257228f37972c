/*
 * Holds one group's record in three forms. It is an ORMLite table row whose columns are the
 * annotated fields, a Java Serializable object, and an Android Parcelable that writes the same
 * fields in a fixed order and rebuilds them in the Parcel constructor. Getters and setters expose
 * each column, and a few helpers derive values from them: the join mode enum parsed from the
 * stored string, the department check on business_type, and a milliseconds-to-seconds conversion
 * of created_at. equals and hashCode rest on team_id alone, and two transient tag slots carry
 * in-memory data that is neither stored nor parceled.
 */
package com.drarezo.im.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * ORMLite row of the "TeamInfo" table: one group (team) as the team service sends it; the field
 * names are the JSON keys of get_teams / create_team.
 */
@DatabaseTable(tableName = "TeamInfo")
public class TeamInfo implements Serializable, Parcelable {

    /**
     * Fixed so Java serialization accepts streams written with this same value; changing it makes
     * streams written with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * How others may join: without verification, after the managers' approval, or not at all.
     */
    public enum JoinMode {
        NO_VERIFY("noVerify"),
        NEED_VERIFY("needVerify"),
        REJECT_ALL("rejectAll");

        /**
         * The string form kept in the join_mode column and compared by typeOfValue.
         */
        private final String value;

        JoinMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * An unknown value gives NO_VERIFY.
         */
        public static JoinMode typeOfValue(String value) {
            // Linear, case-sensitive exact match, so "needVerify" gives NEED_VERIFY but
            // "NeedVerify" falls through; a null value never matches and also ends at the
            // fallback.
            for (JoinMode mode : values()) {
                if (mode.value.equals(value)) {
                    return mode;
                }
            }
            return NO_VERIFY;
        }
    }

    /**
     * Primary key of the table, so one team_id names one row; it is also the only field that
     * equals and hashCode look at.
     */
    @DatabaseField(id = true, columnName = "team_id")
    private String team_id;

    @DatabaseField(columnName = "type")
    private String type;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "intro")
    private String intro;

    @DatabaseField(columnName = "announcement")
    private String announcement;

    /**
     * Raw string as received; callers wanting the enum go through getJoinModeType rather than
     * comparing this text.
     */
    @DatabaseField(columnName = "join_mode")
    private String join_mode;

    @DatabaseField(columnName = "owner")
    private String owner;

    @DatabaseField(columnName = "ownerApp")
    private String ownerApp;

    @DatabaseField(columnName = "app_key")
    private String app_key;

    @DatabaseField(columnName = "level")
    private int level;

    @DatabaseField(columnName = "member_num")
    private int member_num;

    @DatabaseField(columnName = "headinfo")
    private String headinfo;

    @DatabaseField(columnName = "custom")
    private String custom;

    @DatabaseField(columnName = "server_sustom")
    private String server_custom;

    @DatabaseField(columnName = "client_custom")
    private String client_custom;

    @DatabaseField(columnName = "created_at")
    private long created_at;

    @DatabaseField(columnName = "inviterule")
    private int inviterule;

    @DatabaseField(columnName = "member_updated_at")
    private long member_updated_at;

    @DatabaseField(columnName = "updated_at")
    private long updated_at;

    @DatabaseField(columnName = "valid")
    private boolean valid;

    @DatabaseField(columnName = "enable_member_invite")
    private boolean enable_member_invite;

    @DatabaseField(columnName = "max_admin_count")
    private int max_admin_count;

    @DatabaseField(columnName = "taskmng_id")
    private String taskmng_id;

    @DatabaseField(columnName = "hideTeamTips")
    private boolean hideTeamTips;

    /**
     * The table definition gives this column 0 when an insert leaves it out.
     */
    @DatabaseField(columnName = "queryMembersTimestamp", defaultValue = "0")
    private long queryMembersTimestamp;

    /**
     * DataType.SERIALIZABLE stores the whole list as serialized bytes in one column, which is why
     * the field is the concrete, Serializable ArrayList rather than a List.
     */
    @DatabaseField(columnName = "topAccount", dataType = DataType.SERIALIZABLE)
    private ArrayList<String> topAccount;

    @DatabaseField(columnName = "topAppkey", dataType = DataType.SERIALIZABLE)
    private ArrayList<String> topAppkey;

    /**
     * Defaults to 0 in the table; isDepartGroup tests only for 1.
     */
    @DatabaseField(columnName = "business_type", defaultValue = "0")
    private int business_type;

    /**
     * Stamped by the no-argument modifyTime(), not by any setter other than setModifyTime.
     */
    @DatabaseField(columnName = "modifyTime")
    private long modifyTime;
    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getJoin_mode() {
        return join_mode;
    }

    public void setJoin_mode(String join_mode) {
        this.join_mode = join_mode;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwnerApp() {
        return ownerApp;
    }

    public void setOwnerApp(String ownerApp) {
        this.ownerApp = ownerApp;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMember_num() {
        return member_num;
    }

    public void setMember_num(int member_num) {
        this.member_num = member_num;
    }

    public String getHeadinfo() {
        return headinfo;
    }

    public void setHeadinfo(String headinfo) {
        this.headinfo = headinfo;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getServer_custom() {
        return server_custom;
    }

    public void setServer_custom(String server_custom) {
        this.server_custom = server_custom;
    }

    public String getClient_custom() {
        return client_custom;
    }

    public void setClient_custom(String client_custom) {
        this.client_custom = client_custom;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getInviterule() {
        return inviterule;
    }

    public void setInviterule(int inviterule) {
        this.inviterule = inviterule;
    }

    public long getMember_updated_at() {
        return member_updated_at;
    }

    public void setMember_updated_at(long member_updated_at) {
        this.member_updated_at = member_updated_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isEnable_member_invite() {
        return enable_member_invite;
    }

    public void setEnable_member_invite(boolean enable_member_invite) {
        this.enable_member_invite = enable_member_invite;
    }

    public int getMax_admin_count() {
        return max_admin_count;
    }

    public void setMax_admin_count(int max_admin_count) {
        this.max_admin_count = max_admin_count;
    }

    public String getTaskmng_id() {
        return taskmng_id;
    }

    public void setTaskmng_id(String taskmng_id) {
        this.taskmng_id = taskmng_id;
    }

    public boolean isHideTeamTips() {
        return hideTeamTips;
    }

    public void setHideTeamTips(boolean hideTeamTips) {
        this.hideTeamTips = hideTeamTips;
    }

    public long getQueryMembersTimestamp() {
        return queryMembersTimestamp;
    }

    public void setQueryMembersTimestamp(long queryMembersTimestamp) {
        this.queryMembersTimestamp = queryMembersTimestamp;
    }

    public ArrayList<String> getTopAccount() {
        return topAccount;
    }

    public void setTopAccount(ArrayList<String> topAccount) {
        this.topAccount = topAccount;
    }

    public ArrayList<String> getTopAppkey() {
        return topAppkey;
    }

    public void setTopAppkey(ArrayList<String> topAppkey) {
        this.topAppkey = topAppkey;
    }

    public int getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(int business_type) {
        this.business_type = business_type;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }


    /**
     * ORMLite builds rows from query results through a no-argument constructor, so this must stay.
     */
    public TeamInfo() {
    }

    /**
     * Stamps the local modify time (ms) of this row.
     */
    public void modifyTime() {
        // Wall-clock milliseconds; callers decide when a change counts as a modification and call
        // this themselves.
        modifyTime = System.currentTimeMillis();
    }

    public JoinMode getJoinModeType() {
        // A null or unrecognised join_mode maps to NO_VERIFY through typeOfValue.
        return JoinMode.typeOfValue(join_mode);
    }

    /**
     * created_at is kept in milliseconds here; the team service takes seconds.
     */
    public void recoverOrginalTime() {
        // Values at or above 10^12 are taken as milliseconds, for example 1500000000000 becomes
        // 1500000000, while 1500000000 is left as is; once the value is below the threshold,
        // further calls do not divide it again.
        if (created_at >= 1000000000000L) {
            created_at = created_at / 1000;
        }
    }

    /**
     * A group made for a department (business_type 1).
     */
    public boolean isDepartGroup() {
        // Any other value, including the column default 0, counts as not a department group.
        return business_type == 1;
    }

    /**
     * Transient and without DatabaseField, so tags are skipped by Java serialization, ORMLite and
     * the Parcel code alike, and a reloaded or unparceled copy starts with none.
     */
    private transient Object tag;
    private transient Map<Integer, Object> keyedTags;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag(int key) {
        // Returns null both when no keyed tag was ever set and when this key is absent.
        return keyedTags == null ? null : keyedTags.get(key);
    }

    public void setTag(int key, Object value) {
        if (keyedTags == null) {
            // Created lazily so instances that never use keyed tags carry no map; capacity 2 suits
            // a handful of keys.
            keyedTags = new HashMap<>(2);
        }
        // Setting the same key again replaces the earlier value.
        keyedTags.put(key, value);
    }

    /**
     * Two TeamInfos are the same group when their team ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null and accepts subclasses.
        if (!(o instanceof TeamInfo)) {
            return false;
        }
        // A null team_id is equal only to the same instance; two separate objects that both lack
        // an id are not equal.
        return team_id != null && team_id.equals(((TeamInfo) o).team_id);
    }

    @Override
    public int hashCode() {
        // Keeps the equals contract: equal ids give equal hashes, and a null id hashes to 0.
        return team_id == null ? 0 : team_id.hashCode();
    }

    /**
     * Reads must follow exactly the order and types of writeToParcel; a field added to one side
     * must be added at the same position in the other, or every later field is misread.
     */
    protected TeamInfo(Parcel in) {
        team_id = in.readString();
        type = in.readString();
        name = in.readString();
        intro = in.readString();
        announcement = in.readString();
        join_mode = in.readString();
        owner = in.readString();
        ownerApp = in.readString();
        app_key = in.readString();
        level = in.readInt();
        member_num = in.readInt();
        headinfo = in.readString();
        custom = in.readString();
        server_custom = in.readString();
        client_custom = in.readString();
        created_at = in.readLong();
        inviterule = in.readInt();
        member_updated_at = in.readLong();
        updated_at = in.readLong();
        // Booleans travel as single bytes, and any non-zero byte reads back as true.
        valid = in.readByte() != 0;
        enable_member_invite = in.readByte() != 0;
        max_admin_count = in.readInt();
        taskmng_id = in.readString();
        hideTeamTips = in.readByte() != 0;
        queryMembersTimestamp = in.readLong();
        // Builds a fresh list from the parcel; a list written as null comes back as null.
        topAccount = in.createStringArrayList();
        topAppkey = in.createStringArrayList();
        business_type = in.readInt();
        modifyTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(team_id);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(intro);
        dest.writeString(announcement);
        dest.writeString(join_mode);
        dest.writeString(owner);
        dest.writeString(ownerApp);
        dest.writeString(app_key);
        dest.writeInt(level);
        dest.writeInt(member_num);
        dest.writeString(headinfo);
        dest.writeString(custom);
        dest.writeString(server_custom);
        dest.writeString(client_custom);
        dest.writeLong(created_at);
        dest.writeInt(inviterule);
        dest.writeLong(member_updated_at);
        dest.writeLong(updated_at);
        // Written as 1 or 0 to match the != 0 reads in the Parcel constructor.
        dest.writeByte((byte) (valid ? 1 : 0));
        dest.writeByte((byte) (enable_member_invite ? 1 : 0));
        dest.writeInt(max_admin_count);
        dest.writeString(taskmng_id);
        dest.writeByte((byte) (hideTeamTips ? 1 : 0));
        dest.writeLong(queryMembersTimestamp);
        // Pairs with createStringArrayList on the reading side, keeping element order.
        dest.writeStringList(topAccount);
        dest.writeStringList(topAppkey);
        dest.writeInt(business_type);
        dest.writeLong(modifyTime);
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened content holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name to unparcel a TeamInfo; it hands each
     * parcel to the protected constructor.
     */
    public static final Creator<TeamInfo> CREATOR = new Creator<TeamInfo>() {
        @Override
        public TeamInfo createFromParcel(Parcel in) {
            return new TeamInfo(in);
        }

        @Override
        public TeamInfo[] newArray(int size) {
            // Returns an array of nulls of the given size for Parcel to fill.
            return new TeamInfo[size];
        }
    };
}
