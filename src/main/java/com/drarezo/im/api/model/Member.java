/*
 * Persists a group membership row through ORMLite, holding team id, account, account app, join
 * time, role, nickname, status and update time as strings, plus a generated numeric id. The role
 * is one of the string codes "1", "2" or "3", and the become and is methods write and test it only
 * through those constants. equals compares account, account app, team id and role, while hashCode
 * uses the first three. getIdentifier turns the account pair into a pooled UserIdentifierInfo.
 */
package com.drarezo.im.api.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.drarezo.im.api.utils.ImTextUtils;

import java.io.Serializable;

@DatabaseTable(tableName = Member.TABLE_NAME)
public class Member implements Serializable {

    // 群角色（1 群主（备），2 管理员，3 普通群成员）
    public static final String OWNER = "1";
    public static final String ADMIN = "2";
    public static final String DEFAULT = "3";
    public static final String TABLE_NAME = "Member";
    public static final String COLUMN_MEMBER_ID = "id";
    public static final String COLUMN_MEMBER_TEAM_ID = "team_id";
    public static final String COLUMN_MEMBER_UID = "account";
    public static final String COLUMN_MEMBER_APPKEY = "accountApp";
    public static final String COLUMN_MEMBER_JOINED_AT = "joined_at";
    public static final String COLUMN_MEMBER_ROLE = "role";
    public static final String COLUMN_MEMBER_NICKNAME = "nick_in_team";
    public static final String COLUMN_MEMBER_STATUS = "status";
    public static final String COLUMN_MEMBER_UPDATE_AT = "updated_at";
    /**
     * With generatedId, ORMLite assigns this value on insert, so a newly built Member holds 0
     * until it is stored.
     */
    @DatabaseField(columnName = COLUMN_MEMBER_ID, generatedId = true)
    private long id;
    @DatabaseField(columnName = COLUMN_MEMBER_TEAM_ID)
    private String team_id;

    @DatabaseField(columnName = COLUMN_MEMBER_UID)
    private String account;
    @DatabaseField(columnName = COLUMN_MEMBER_APPKEY)
    private String accountApp;
    @DatabaseField(columnName = COLUMN_MEMBER_JOINED_AT)
    private String joined_at;
    @DatabaseField(columnName = COLUMN_MEMBER_ROLE)
    private String role;
    @DatabaseField(columnName = COLUMN_MEMBER_NICKNAME)
    private String nick_in_team;
    @DatabaseField(columnName = COLUMN_MEMBER_STATUS)
    private String status;
    @DatabaseField(columnName = COLUMN_MEMBER_UPDATE_AT)
    private String updated_at;

    public Member() {
    }

    /**
     * 将成员变为群主
     */
    public void becomeOwner() {
        setRole(OWNER);
    }

    /**
     * 将成员设为管理员
     */
    public void becomeManager() {
        setRole(ADMIN);
    }

    /**
     * 将成员设为普通群成员
     */
    public void becomeGroupMember() {
        setRole(DEFAULT);
    }

    /**
     * 判断成员是否是群普通成员
     */
    public boolean isGroupMember() {
        // Any role that is neither "1" nor "2" counts as an ordinary member. This includes a null
        // role or an unknown code such as "4".
        return !isOwner() && !isManager();
    }

    /**
     * 判断成员是否是群管理员
     */
    public boolean isManager() {
        return ImTextUtils.equals(role, ADMIN);
    }

    /**
     * 判断成员是否是群主
     */
    public boolean isOwner() {
        return ImTextUtils.equals(role, OWNER);
    }


    @Override
    public boolean equals(Object o) {
        // Two members are equal only when account, account app, team id and role all match. A null
        // or non-Member argument gives false.
        if (o instanceof Member) {
            return ImTextUtils.equals(getAccount(), ((Member) o).getAccount()) &&
                    ImTextUtils.equals(getAccountApp(), ((Member) o).getAccountApp()) &&
                    ImTextUtils.equals(getTeam_id(), ((Member) o).getTeam_id()) &&
                    ImTextUtils.equals(getRole(), ((Member) o).getRole());

        }
        return false;
    }

    @Override
    public int hashCode() {
        // Role is left out of the hash, so members that differ only by role still share a hash.
        // The fields are joined without a separator: team "t1", account "u1" and app "a" hash the
        // string "t1u1a", and a null field contributes "null".
        return (getTeam_id() + getAccount() + getAccountApp()).hashCode();
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getJoined_at() {
        return joined_at;
    }

    public void setJoined_at(String joined_at) {
        this.joined_at = joined_at;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getNick_in_team() {
        return nick_in_team;
    }

    public void setNick_in_team(String nick_in_team) {
        this.nick_in_team = nick_in_team;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getAccountApp() {
        return accountApp;
    }

    public void setAccountApp(String accountApp) {
        this.accountApp = accountApp;
    }

    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UserIdentifierInfo getIdentifier() {
        try {
            // Any exception from the pool lookup is caught and turned into a null identifier, so
            // callers must handle null.
            return UserIdentifierInfo.ConstantPool.obtain(getAccount(), getAccountApp());
        } catch (Exception e) {
            return null;
        }
    }
}
