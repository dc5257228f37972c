/*
 * Pairs a flag saying whether the installed build is current with details of the newest available
 * version, and parcels both together. The nested VersionInfo is written and read as a Parcelable,
 * so its own field order must stay stable as well.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateInfo implements Parcelable {
    private boolean isLatest;

    private VersionInfo latestVersion;

    public UpdateInfo() {
    }

    public boolean isLatest() {
        return isLatest;
    }

    public VersionInfo getLatestVersion() {
        return latestVersion;
    }

    public void setLatest(boolean latest) {
        isLatest = latest;
    }

    public void setLatestVersion(VersionInfo latestVersion) {
        this.latestVersion = latestVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isLatest ? (byte) 1 : (byte) 0);
        // writeParcelable records the nested object's class along with its fields and also accepts
        // null, so an absent latestVersion round-trips as null.
        dest.writeParcelable(this.latestVersion, flags);
    }

    protected UpdateInfo(Parcel in) {
        this.isLatest = in.readByte() != 0;
        // VersionInfo's class loader is passed so the nested object can be rebuilt.
        this.latestVersion = in.readParcelable(VersionInfo.class.getClassLoader());
    }

    public static final Creator<UpdateInfo> CREATOR = new Creator<UpdateInfo>() {
        @Override
        public UpdateInfo createFromParcel(Parcel source) {
            return new UpdateInfo(source);
        }

        @Override
        public UpdateInfo[] newArray(int size) {
            return new UpdateInfo[size];
        }
    };
}
