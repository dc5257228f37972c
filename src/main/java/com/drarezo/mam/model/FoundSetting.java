/*
 * Describes the app's discover menu: an app key and name, a display style string and a list of
 * FoundMenu entries. The three strings are written first in the order key, name, style. The menu
 * list follows as a typed list rebuilt through FoundMenu.CREATOR, so each entry carries its ten
 * stored fields but none of its transient tags.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

public class FoundSetting implements Parcelable {
    private String appKey;
    private String appName;
    /**
     * This is the display form of the discover menu, per its comment. It is held as free text and
     * is not checked here.
     */
    private String findStyle;//发现菜单展现形式
    private List<FoundMenu> findMenuList;

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public List<FoundMenu> getFindMenuList() {
        return findMenuList;
    }

    public String getFindStyle() {
        return findStyle;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setFindMenuList(List<FoundMenu> findMenuList) {
        this.findMenuList = findMenuList;
    }

    public void setFindStyle(String findStyle) {
        this.findStyle = findStyle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(58186);
        dest.writeString(this.appKey);
        dest.writeString(this.appName);
        dest.writeString(this.findStyle);
        // Each FoundMenu writes only its stored fields. Tags set with setTag on the sending side
        // are not in the parcel.
        dest.writeTypedList(this.findMenuList);
        AppMethodBeat.o(58186);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FoundSetting() {
    }

    protected FoundSetting(Parcel in) {
        AppMethodBeat.i(58188);
        this.appKey = in.readString();
        this.appName = in.readString();
        this.findStyle = in.readString();
        // Builds a fresh ArrayList by calling FoundMenu.CREATOR once per written entry. The
        // entries come back as new objects whose mTag and keyed tags are null. A null list written
        // earlier comes back as null.
        this.findMenuList = in.createTypedArrayList(FoundMenu.CREATOR);
        AppMethodBeat.o(58188);
    }

    public static final Parcelable.Creator<FoundSetting> CREATOR = new Parcelable.Creator<FoundSetting>() {
        @Override
        public FoundSetting createFromParcel(Parcel source) {
            AppMethodBeat.i(59728);
            FoundSetting foundSetting = new FoundSetting(source);
            AppMethodBeat.o(59728);
            return foundSetting;
        }

        @Override
        public FoundSetting[] newArray(int size) {
            AppMethodBeat.i(59724);
            FoundSetting[] foundSettingArr=new FoundSetting[size];
            AppMethodBeat.o(59724);
            return foundSettingArr;
        }
    };
}
