/*
 * Parcelable holder for an app key, an app version string and an integer platform, filled through
 * setters and moved between components as a Parcel. writeToParcel and the Parcel constructor,
 * reached through CREATOR, must agree on field order and types.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

public class AppVersionInfo implements Parcelable {

    private String appKey;
    private String appVersion;
    private int platform;

    public AppVersionInfo() {
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getPlatform() {
        return platform;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(75164);
        dest.writeString(this.appKey);
        dest.writeString(this.appVersion);
        dest.writeInt(this.platform);
        AppMethodBeat.o(75164);
    }

    /**
     * Reads in exactly the write order; reading out of step would put appVersion into appKey and
     * misread the int.
     */
    protected AppVersionInfo(Parcel in) {
        AppMethodBeat.i(75165);
        this.appKey = in.readString();
        this.appVersion = in.readString();
        this.platform = in.readInt();
        AppMethodBeat.o(75165);
    }

    /**
     * Android looks up this public static final field by name to rebuild instances, and newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<AppVersionInfo> CREATOR = new Creator<AppVersionInfo>() {
        @Override
        public AppVersionInfo createFromParcel(Parcel source) {
            AppMethodBeat.i(74422);
            AppVersionInfo target = new AppVersionInfo(source);
            AppMethodBeat.o(74422);
            return target;
        }

        @Override
        public AppVersionInfo[] newArray(int size) {
            AppMethodBeat.i(74425);
            AppVersionInfo[] target = new AppVersionInfo[size];
            AppMethodBeat.o(74425);
            return target;
        }
    };
}
