/*
 * Parcelable holder for four device strings: deviceName, deviceNo, osName and osVersion. Callers
 * fill it through setters and send it as a Parcel. CREATOR rebuilds it through the protected
 * Parcel constructor, which must read fields in the same order writeToParcel writes them.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

public class DeviceInfo implements Parcelable {

    private String deviceName;
    private String deviceNo;
    private String osName;
    private String osVersion;

    public DeviceInfo() {
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getOsName() {
        return osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * Returns 0 because the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(73807);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceNo);
        dest.writeString(this.osName);
        dest.writeString(this.osVersion);
        AppMethodBeat.o(73807);
    }

    /**
     * Must stay in step with writeToParcel field by field; null strings written there come back as
     * null here.
     */
    protected DeviceInfo(Parcel in) {
        AppMethodBeat.i(73810);
        this.deviceName = in.readString();
        this.deviceNo = in.readString();
        this.osName = in.readString();
        this.osVersion = in.readString();
        AppMethodBeat.o(73810);
    }

    /**
     * The field must be public, static, final and named CREATOR for Android to unparcel the class;
     * newArray only allocates an array of nulls.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            AppMethodBeat.i(75825);
            DeviceInfo target = new DeviceInfo(source);
            AppMethodBeat.o(75825);
            return target;
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            AppMethodBeat.i(75827);
            DeviceInfo[] target = new DeviceInfo[size];
            AppMethodBeat.o(75827);
            return target;
        }
    };
}
