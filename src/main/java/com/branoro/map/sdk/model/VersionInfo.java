/*
 * Describes a released app version and decides whether it is newer than the running build by
 * comparing build numbers. It is Parcelable so it can be passed between Android components, and
 * toString renders it as JSON through Gson. writeToParcel and the Parcel constructor share one
 * field order, which differs from the declaration order.
 */
package com.branoro.map.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.branoro.common.sdk.util.URL;

public class VersionInfo implements Parcelable {


    /**
     * identifier : 应用标识
     * version : 1.0
     * buildNo : 14
     * modifiedTime : 修改时间
     * releaseNote : 更新说明
     * forceUpdate : true
     * bundle : 更新包路径
     */


    private String identifier;
    private String version;
    /**
     * Integer build number. hasNewVersion compares only this, not the version string.
     */
    private int buildNo;
    private String modifiedTime;
    private String releaseNote;
    /**
     * Parcelled as one byte: 1 for true and 0 for false.
     */
    private boolean forceUpdate;
    private String bundle;

    /**
     * 是否有新版本
     */
    public boolean hasNewVersion() {
        // The test is strictly greater. With buildNo 14 and an APP_BUILD of 13 the result is true;
        // with 14 and 14 it is false, so an equal or older build never counts as new.
        return buildNo > URL.APP_BUILD;
    }

    public int getBuildNo() {
        return buildNo;
    }

    public String getBundle() {
        return bundle;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setBuildNo(int buildNo) {
        this.buildNo = buildNo;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Gson writes every non-static, non-transient field, so the CREATOR constant is left out.
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identifier);
        dest.writeString(this.version);
        dest.writeInt(this.buildNo);
        dest.writeString(this.modifiedTime);
        dest.writeByte(this.forceUpdate ? (byte) 1 : (byte) 0);
        // releaseNote is written last, after bundle, and the constructor reads it in the same
        // place.
        dest.writeString(this.bundle);
        dest.writeString(this.releaseNote);
    }

    public VersionInfo() {
    }

    protected VersionInfo(Parcel in) {
        this.identifier = in.readString();
        this.version = in.readString();
        this.buildNo = in.readInt();
        this.modifiedTime = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written above.
        this.forceUpdate = in.readByte() != 0;
        this.bundle = in.readString();
        this.releaseNote = in.readString();
    }

    public static final Parcelable.Creator<VersionInfo> CREATOR = new Parcelable.Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel source) {
            return new VersionInfo(source);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };
}
