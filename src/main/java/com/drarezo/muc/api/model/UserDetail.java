/*
 * Android Parcelable model that bundles an access token, a creation time and nested app-version,
 * device and user objects, so a logged-in session can be passed between components. writeToParcel
 * flattens the fields, and the protected Parcel constructor, reached through CREATOR, reads them
 * back in exactly the same order. The three nested objects are written as Parcelables of their
 * own. AppMethodBeat.i and .o calls bracket the parceling methods as paired trace markers.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

public class UserDetail implements Parcelable {
    private String accessToken;
    private AppVersionInfo appVersionInfo;
    private String createTime;
    private DeviceInfo deviceInfo;
    private UserInfo userInfo;

    public UserDetail() {
    }


    public String getAccessToken() {
        return accessToken;
    }

    public AppVersionInfo getAppVersionInfo() {
        return appVersionInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppVersionInfo(AppVersionInfo appVersionInfo) {
        this.appVersionInfo = appVersionInfo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is accessToken, appVersionInfo, createTime, deviceInfo, userInfo, and
        // the Parcel constructor must read in this order. A Parcel carries no field names, so a
        // swapped pair would put strings in the wrong fields or break the nested reads.
        AppMethodBeat.i(75453);
        dest.writeString(this.accessToken);
        dest.writeParcelable(this.appVersionInfo, flags);
        dest.writeString(this.createTime);
        dest.writeParcelable(this.deviceInfo, flags);
        dest.writeParcelable(this.userInfo, flags);
        AppMethodBeat.o(75453);
    }

    protected UserDetail(Parcel in) {
        AppMethodBeat.i(75454);
        this.accessToken = in.readString();
        // Each nested object is read with its own class's loader so the Parcel can locate that
        // type's CREATOR.
        this.appVersionInfo = in.readParcelable(AppVersionInfo.class.getClassLoader());
        this.createTime = in.readString();
        this.deviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        AppMethodBeat.o(75454);
    }

    public static final Parcelable.Creator<UserDetail> CREATOR = new Parcelable.Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel source) {
            AppMethodBeat.i(74878);
            // Delegates to the protected constructor, the only path here that rebuilds a
            // UserDetail from a Parcel.
            UserDetail result = new UserDetail(source);
            AppMethodBeat.o(74878);
            return result;
        }

        @Override
        public UserDetail[] newArray(int size) {
            AppMethodBeat.i(74879);
            // Returns an array of null slots of the requested size, as Parcelable.Creator
            // requires.
            UserDetail[] result = new UserDetail[size];
            AppMethodBeat.o(74879);
            return result;
        }
    };
}
