/*
 * Represents the user as an ORMLite row in the MapUserInfo table and as a Parcelable. The
 * annotated fields are persisted, while extras and arg are not. extras is held as Object: it may
 * be a UserExtras set locally or a JSON string, and after a parcel round trip it is always a
 * string, because writeToParcel turns it into JSON and readFromParcel reads it back as text.
 * getExtras converts either form into a typed object through Gson.
 */
package com.branoro.map.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户信息
 */
@DatabaseTable(tableName = "MapUserInfo")
public class MapUserInfo extends BaseDaoEnabled<MapUserInfo, Integer> implements Parcelable{
    /**
     * Generated by ORMLite on insert; it is also carried through the parcel so a received copy
     * keeps the stored row id.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String uid;
    @DatabaseField
    private String username;
    @DatabaseField
    private String name;
    @DatabaseField
    private String avatar;
    @DatabaseField
    private String sex;
    @DatabaseField
    private String mobile;
    @DatabaseField
    private String email;
    @DatabaseField
    private String deptName;
    @DatabaseField
    private String deptCode;
    @DatabaseField
    private String address;
    @DatabaseField
    private String origin;
    @DatabaseField
    private String positionName;
    @DatabaseField
    private long lastLoginTime;
    @DatabaseField
    private String fullDeptName;
    /**
     * Has no DatabaseField, so extras never reaches the table and is null on rows read back from
     * it.
     */
    private Object extras;

    /**
     * transient keeps Gson from serializing arg, and without a DatabaseField it is not stored; it
     * is also left out of the parcel, so a received copy has null here.
     */
    public transient Object arg; //临时字段，本地不会做持久化

    public MapUserInfo() {
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Normalizes extras to JSON, using it directly when already a string and serializing it with
     * Gson otherwise, then maps the JSON onto clz. For example a stored UserExtras with
     * positionName "A" becomes {"positionName":"A"} and then a new clz instance holding that
     * value. Any parsing or mapping exception returns null instead of propagating.
     */
    public <T extends UserExtras> T getExtras(Class<T> clz) {
        T user = null;
        try {
            Gson gson = new Gson();
            String extrasString = extras instanceof String ? extras.toString() : gson.toJson(extras);
            user = gson.fromJson(extrasString, clz);
        } catch (Exception e) {
            return null;
        }
        return user;
    }

    public String getFullDeptName() {
        return fullDeptName;
    }

    public int getId() {
        return id;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getSex() {
        return sex;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUsername(){
        return username;
    }

    /**
     * Must read in exactly the order writeToParcel writes: int id, twelve strings from uid to
     * positionName, the long lastLoginTime, fullDeptName, then extras as a string. Changing one
     * side without the other shifts every later field.
     */
    public void readFromParcel(Parcel in) {
        this.id = in.readInt();
        this.uid = in.readString();
        this.username = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.sex = in.readString();
        this.mobile = in.readString();
        this.email = in.readString();
        this.deptName = in.readString();
        this.deptCode = in.readString();
        this.address = in.readString();
        this.origin = in.readString();
        this.positionName = in.readString();
        this.lastLoginTime = in.readLong();
        this.fullDeptName = in.readString();
        this.extras = in.readString();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Also copies the position name from extras into positionName so the persisted column stays in
     * step; extras must not be null, since its getter is called directly.
     */
    public void setExtras(UserExtras extras) {
        this.extras = extras;
        this.positionName = extras.getPositionName();
    }

    public void setFullDeptName(String fullDeptName) {
        this.fullDeptName = fullDeptName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "MapUserInfo{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sex='" + sex + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", deptName='" + deptName + '\'' +
                ", deptCode='" + deptCode + '\'' +
                ", address='" + address + '\'' +
                ", origin='" + origin + '\'' +
                ", positionName='" + positionName + '\'' +
                ", lastLoginTime=" + lastLoginTime +
                "\', fullDeptName="+ fullDeptName +
                "\', extras=" + extras +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.username);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.sex);
        dest.writeString(this.mobile);
        dest.writeString(this.email);
        dest.writeString(this.deptName);
        dest.writeString(this.deptCode);
        dest.writeString(this.address);
        dest.writeString(this.origin);
        dest.writeString(this.positionName);
        dest.writeLong(this.lastLoginTime);
        dest.writeString(this.fullDeptName);
        // A string is written as is; any other value, including a UserExtras, goes out as Gson
        // JSON so the reader can treat it as text, and null becomes the JSON text null, which
        // getExtras maps back to null.
        if(this.extras instanceof String){
            dest.writeString(this.extras.toString());
        }else{
            Gson gson = new Gson();
            String json = gson.toJson(this.extras);
            dest.writeString(json);
        }
    }

    /**
     * Delegates to readFromParcel so the field order is defined in one place.
     */
    protected MapUserInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<MapUserInfo> CREATOR = new Creator<MapUserInfo>() {
        @Override
        public MapUserInfo createFromParcel(Parcel source) {
            return new MapUserInfo(source);
        }

        @Override
        public MapUserInfo[] newArray(int size) {
            return new MapUserInfo[size];
        }
    };

    /**
     * Typed shape for extras that getExtras can map JSON onto; field names must match the JSON
     * keys, since Gson matches by field name by default.
     */
    public static class UserExtras{
        private String positionName;
        private String employeeNumber;

        public String getEmployeeNumber() {
            return employeeNumber;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setEmployeeNumber(String employeeNumber) {
            this.employeeNumber = employeeNumber;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }
    }

}
