/*
 * Describes one published version of a module, including its build number, package bundle, release
 * notes and whether updating is forced, and moves it between components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the nine fields in the same sequence, and
 * UpdateInfo embeds this type through that same path.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionInfo implements Parcelable {
    /**
     * Held as an int here, while Module keeps its build number as a String, so comparing the two
     * needs a conversion.
     */
    private int buildNo;
    private String bundle;
    private boolean forceUpdate;
    private String identifier;
    private String plist;
    private String releaseNote;
    /**
     * Kept as text, unlike Module's int size, and stored exactly as it was set.
     */
    private String size;
    private String updateTime;
    private String version;

    public VersionInfo() {
    }

    public int getBuildNo() {
        return buildNo;
    }

    public String getBundle() {
        return bundle;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getPlist() {
        return plist;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getSize() {
        return size;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVersion() {
        return version;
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

    public void setPlist(String plist) {
        this.plist = plist;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.buildNo);
        dest.writeString(this.bundle);
        dest.writeByte(this.forceUpdate ? (byte) 1 : (byte) 0);
        dest.writeString(this.identifier);
        dest.writeString(this.plist);
        dest.writeString(this.releaseNote);
        dest.writeString(this.size);
        dest.writeString(this.updateTime);
        dest.writeString(this.version);
    }

    /**
     * Reads positionally in the order writeToParcel wrote, and treats any nonzero byte as true for
     * forceUpdate.
     */
    protected VersionInfo(Parcel in) {
        this.buildNo = in.readInt();
        this.bundle = in.readString();
        this.forceUpdate = in.readByte() != 0;
        this.identifier = in.readString();
        this.plist = in.readString();
        this.releaseNote = in.readString();
        this.size = in.readString();
        this.updateTime = in.readString();
        this.version = in.readString();
    }

    /**
     * Android calls this when unparcelling, including for the nested value read by UpdateInfo.
     */
    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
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
