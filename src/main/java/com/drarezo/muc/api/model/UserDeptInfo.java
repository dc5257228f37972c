/*
 * Parcelable record of one department assignment. It holds deptId and deptName with their path
 * forms deptIdPath and deptNamePath, a deptNumber, an integer deptType, and position, positionName
 * and positionNameEn. isMainPosition derives a flag from deptType. All nine fields are parcelled
 * in declaration order, eight strings plus the int in sixth place, and CREATOR rebuilds them
 * through the protected Parcel constructor.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

public class UserDeptInfo implements Parcelable {

    private String deptId;
    private String deptIdPath;
    private String deptName;
    private String deptNamePath;
    private String deptNumber;
    /**
     * Plain int with no validation; an unset instance holds 0.
     */
    private int deptType;
    private String position;
    private String positionName;
    private String positionNameEn;

    public UserDeptInfo() {
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptIdPath() {
        return deptIdPath;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptNamePath() {
        return deptNamePath;
    }

    public String getDeptNumber() {
        return deptNumber;
    }

    public int getDeptType() {
        return deptType;
    }

    public String getPosition() {
        return position;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getPositionNameEn() {
        return positionNameEn;
    }

    /**
     * True only when deptType is exactly 1. For example, 1 gives true, while 0, the default of an
     * unset field, or 2 gives false.
     */
    public boolean isMainPosition() {
        return deptType == 1;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptIdPath(String deptIdPath) {
        this.deptIdPath = deptIdPath;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptNamePath(String deptNamePath) {
        this.deptNamePath = deptNamePath;
    }

    public void setDeptNumber(String deptNumber) {
        this.deptNumber = deptNumber;
    }

    public void setDeptType(int deptType) {
        this.deptType = deptType;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setPositionNameEn(String positionNameEn) {
        this.positionNameEn = positionNameEn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(73931);
        dest.writeString(this.deptId);
        dest.writeString(this.deptIdPath);
        dest.writeString(this.deptName);
        dest.writeString(this.deptNamePath);
        dest.writeString(this.deptNumber);
        dest.writeInt(this.deptType);
        dest.writeString(this.position);
        dest.writeString(this.positionName);
        dest.writeString(this.positionNameEn);
        AppMethodBeat.o(73931);
    }

    /**
     * Reads the same nine values in the same order. Moving the readInt away from sixth place would
     * read string data as an int and misalign every later field.
     */
    protected UserDeptInfo(Parcel in) {
        AppMethodBeat.i(73932);
        this.deptId = in.readString();
        this.deptIdPath = in.readString();
        this.deptName = in.readString();
        this.deptNamePath = in.readString();
        this.deptNumber = in.readString();
        this.deptType = in.readInt();
        this.position = in.readString();
        this.positionName = in.readString();
        this.positionNameEn = in.readString();
        AppMethodBeat.o(73932);
    }

    /**
     * Android finds this public static final field by name when unparcelling, and newArray returns
     * an array of nulls of the requested size.
     */
    public static final Creator<UserDeptInfo> CREATOR = new Creator<UserDeptInfo>() {
        @Override
        public UserDeptInfo createFromParcel(Parcel source) {
            AppMethodBeat.i(74017);
            UserDeptInfo target = new UserDeptInfo(source);
            AppMethodBeat.o(74017);
            return target;
        }

        @Override
        public UserDeptInfo[] newArray(int size) {
            AppMethodBeat.i(74021);
            UserDeptInfo[] target = new UserDeptInfo[size];
            AppMethodBeat.o(74021);
            return target;
        }
    };
}
