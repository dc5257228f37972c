/*
 * Parcelable holder of SIAM values: an integer siamSupport flag and two strings, siamSsoBridge and
 * siamtgt, all set through setters. Fields travel through a Parcel with siamSupport first, and
 * CREATOR rebuilds instances through the protected Parcel constructor.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 保存SIAM相关信息
 */

public class IdmInfo implements Parcelable {
    public String getSiamSsoBridge() {
        return siamSsoBridge;
    }

    public int getSiamSupport() {
        return siamSupport;
    }

    public String getSiamtgt() {
        return siamtgt;
    }

    public void setSiamSsoBridge(String siamSsoBridge) {
        this.siamSsoBridge = siamSsoBridge;
    }

    public void setSiamSupport(int siamSupport) {
        this.siamSupport = siamSupport;
    }

    public void setSiamtgt(String siamtgt) {
        this.siamtgt = siamtgt;
    }

    /**
     * Unset fields default to 0 and null, and those defaults are parcelled as they are.
     */
    private int siamSupport;
    private String siamSsoBridge;
    private String siamtgt;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(75716);
        dest.writeInt(this.siamSupport);
        dest.writeString(this.siamSsoBridge);
        dest.writeString(this.siamtgt);
        AppMethodBeat.o(75716);
    }

    public IdmInfo() {
    }

    /**
     * Reading the string before the int here would desynchronise every following read, so this
     * order must mirror writeToParcel.
     */
    protected IdmInfo(Parcel in) {
        AppMethodBeat.i(75719);
        this.siamSupport = in.readInt();
        this.siamSsoBridge = in.readString();
        this.siamtgt = in.readString();
        AppMethodBeat.o(75719);
    }

    /**
     * Android finds this field by name when unparcelling; newArray returns a null-filled array of
     * the given size.
     */
    public static final Creator<IdmInfo> CREATOR = new Creator<IdmInfo>() {
        @Override
        public IdmInfo createFromParcel(Parcel source) {
            AppMethodBeat.i(73714);
            IdmInfo target = new IdmInfo(source);
            AppMethodBeat.o(73714);
            return target;
        }

        @Override
        public IdmInfo[] newArray(int size) {
            AppMethodBeat.i(73715);
            IdmInfo[] target = new IdmInfo[size];
            AppMethodBeat.o(73715);
            return target;
        }
    };
}
