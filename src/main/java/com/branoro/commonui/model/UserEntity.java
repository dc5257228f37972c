/*
 * Serializable user record with an id, phone number, type, name, department, avatar and join
 * status. Four constructors cover the combinations with and without the phone number and the
 * department; a field a constructor skips keeps its initializer value. Getters and setters pass
 * values through unchanged, and the avatar is transient, so it is lost on serialization.
 */
package com.branoro.commonui.model;

import android.graphics.Bitmap;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.Serializable;

public class UserEntity implements Serializable
{
    /**
     * Fixed so serialized users stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = -1375776612551531975L;
    private String userId = "";
    private String bindPhoneNumber = "";
    private UserType userType = UserType.Recipient;
    private String userName = "";
    /**
     * Has no initializer, so it stays null unless a constructor that takes a department or the
     * setter supplies one.
     */
    private String deptName;
    /**
     * Bitmap is not Serializable, so the avatar is skipped when writing and reads back as null.
     */
    private transient Bitmap avatar = null;
    /**
     * New users start as Recipient and not joined unless a constructor passes other values.
     */
    private UserStatus userStatus = UserStatus.UserStatus_NotJoined;

    /**
     * Restates the field initializer defaults; deptName is left null.
     */
    public UserEntity()
    {
        this.userId = "";
        this.bindPhoneNumber = "";
        this.userType = UserType.Recipient;
        this.userName = "";
        this.avatar = null;
        this.userStatus = UserStatus.UserStatus_NotJoined;
    }

    /**
     * Sets every field except deptName, which stays null.
     */
    public UserEntity(String userId, String bindPhoneNumber, UserType userType, String userName, Bitmap avatar, UserStatus userStatus) {
        this.userId = userId;
        this.bindPhoneNumber = bindPhoneNumber;
        this.userType = userType;
        this.userName = userName;
        this.avatar = avatar;
        this.userStatus = userStatus;
    }

    /**
     * Skips the phone number, which keeps its initializer value of an empty string.
     */
    public UserEntity(String userId, UserType userType, String userName, Bitmap avatar, UserStatus userStatus)
    {
        this.userId = userId;
        this.userType = userType;
        this.userName = userName;
        this.avatar = avatar;
        this.userStatus = userStatus;
    }


    /**
     * The only constructor that sets all seven fields.
     */
    public UserEntity(String userId, String bindPhoneNumber, UserType userType, String userName, Bitmap avatar, UserStatus userStatus, String deptName) {
        this.userId = userId;
        this.bindPhoneNumber = bindPhoneNumber;
        this.userType = userType;
        this.userName = userName;
        this.avatar = avatar;
        this.userStatus = userStatus;
        this.deptName = deptName;
    }


    /**
     * Like the five-argument form plus the department; the phone number stays an empty string.
     */
    public UserEntity(String userId, UserType userType, String userName, Bitmap avatar, UserStatus userStatus, String deptName)
    {
        this.userId = userId;
        this.userType = userType;
        this.userName = userName;
        this.avatar = avatar;
        this.userStatus = userStatus;
        this.deptName = deptName;
    }

    public Bitmap getAvatar() {
        return this.avatar;
    }

    public String getBindPhoneNumber() {
        return this.bindPhoneNumber;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName()
    {
        return this.userName;
    }

    public UserStatus getUserStatus() {
        return this.userStatus;
    }

    public UserType getUserType() {
        return this.userType;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }

    public void setBindPhoneNumber(String bindPhoneNumber) {
        this.bindPhoneNumber = bindPhoneNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(4382);
        // Prints the avatar through Bitmap's own toString and leaves out deptName.
        String str = "UserEntity{" +
                "userId=" + this.userId +
                ", bindPhoneNumber=" + this.bindPhoneNumber +
                ", userType=" + this.userType +
                ", userName='" + this.userName + '\'' +
                ", avatar='" + this.avatar + '\'' +
                ", userStatus='" + this.userStatus + '\'' +
                '}';
        AppMethodBeat.o(4382);
        return str;
    }

    /**
     * May return null, because only two constructors and the setter assign it.
     */
    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
