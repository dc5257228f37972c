/*
 * Describes one contact-visibility rule. The rule combines a permission code with the employee
 * value it applies to, the employee's department paths, name and source id. Instances can be
 * passed through Android Parcels and sorted by code, then department id path, then value.
 */
package com.branoro.rest.result;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class UserAccess implements Parcelable, Comparable<UserAccess> {
    /**
     * The six possible values of code. The USER entries apply to individual employees and the
     * DEPART entries to organisations. Each has an include, exclude or hide variant.
     */
    public final static String CONTACT_USER_INCLUDE = "CONTACT_USER_INCLUDE";
    public final static String CONTACT_USER_EXCLUDE = "CONTACT_USER_EXCLUDE";
    public final static String CONTACT_USER_HIDE = "CONTACT_USER_HIDE";
    public final static String CONTACT_DEPART_INCLUDE = "CONTACT_DEPART_INCLUDE";
    public final static String CONTACT_DEPART_EXCLUDE = "CONTACT_DEPART_EXCLUDE";
    public final static String CONTACT_DEPART_HIDE = "CONTACT_DEPART_HIDE";

    /**
     * 权限code
     * <p>
     * 可见联系人-用户 CONTACT_USER_INCLUDE
     * 不可见联系人-用户 CONTACT_USER_EXCLUDE
     * 不可见联系人-显示为不可见 CONTACT_USER_HIDE
     * <p>
     * 可见联系人-组织 CONTACT_DEPART_INCLUDE
     * 不可见联系人-组织 CONTACT_DEPART_EXCLUDE
     * 不可见联系人-显示为不可见 CONTACT_DEPART_HIDE
     */
    private String code;
    /***员工value**/
    private String value;
    /**
     * 员工的所属部门namePath
     **/
    private String deptNamePath;
    /**
     * 员工的所属部门idPath
     **/
    private String deptIdPath;
    /**
     * 员工的姓名
     */
    private String name;
    /**
     * 员工的app原始id
     */
    private String sourceId;

    public UserAccess() {
    }

    public String getCode() {
        return code;
    }

    public String getDeptIdPath() {
        return deptIdPath;
    }

    public String getDeptNamePath() {
        return deptNamePath;
    }

    public String getName() {
        return name;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeptIdPath(String deptIdPath) {
        this.deptIdPath = deptIdPath;
    }

    public void setDeptNamePath(String deptNamePath) {
        this.deptNamePath = deptNamePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int compareTo(@NonNull UserAccess o) {
        int result = code.compareTo(o.code);
        if (result == 0) {
            // a missing deptIdPath (null or empty) sorts before any present one
            result = (TextUtils.isEmpty(deptIdPath) ? "" : deptIdPath)
                    .compareTo(TextUtils.isEmpty(o.deptIdPath) ? "" : o.deptIdPath);
            if (result == 0) {
                result = value.compareTo(o.value);
            }
        }
        return result;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in a fixed order. The Parcel constructor reads them back in
        // exactly this order, so the two must change together.
        dest.writeString(this.code);
        dest.writeString(this.value);
        dest.writeString(this.deptIdPath);
        dest.writeString(this.deptNamePath);
        dest.writeString(this.name);
        dest.writeString(this.sourceId);
    }

    /**
     * Read order mirrors writeToParcel. A mismatch would silently swap fields, for example code
     * and value.
     */
    protected UserAccess(Parcel in) {
        this.code = in.readString();
        this.value = in.readString();
        this.deptIdPath = in.readString();
        this.deptNamePath = in.readString();
        this.name = in.readString();
        this.sourceId = in.readString();
    }

    /**
     * Required by the Parcelable contract. Android uses it to rebuild single instances and arrays
     * when reading from a Parcel.
     */
    public static final Parcelable.Creator<UserAccess> CREATOR = new Parcelable.Creator<UserAccess>() {
        @Override
        public UserAccess createFromParcel(Parcel source) {
            return new UserAccess(source);
        }

        @Override
        public UserAccess[] newArray(int size) {
            return new UserAccess[size];
        }
    };
}
