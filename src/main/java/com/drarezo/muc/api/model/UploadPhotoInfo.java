/*
 * Parcelable pair of an empId string and a url string, set through setters and sent through a
 * Parcel. CREATOR rebuilds it through the protected Parcel constructor, which reads the two
 * strings in the order writeToParcel wrote them.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 头像信息
 */

public class UploadPhotoInfo implements Parcelable {

    private String empId;
    private String url;

    public UploadPhotoInfo() {
    }

    public String getEmpId() {
        return empId;
    }

    public String getUrl() {
        return url;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(75229);
        dest.writeString(this.empId);
        dest.writeString(this.url);
        AppMethodBeat.o(75229);
    }

    /**
     * Must read in the same order as writeToParcel; strings written as null come back as null.
     */
    protected UploadPhotoInfo(Parcel in) {
        AppMethodBeat.i(75232);
        this.empId = in.readString();
        this.url = in.readString();
        AppMethodBeat.o(75232);
    }

    /**
     * Android requires this public static final field named CREATOR; newArray only allocates a
     * null-filled array.
     */
    public static final Creator<UploadPhotoInfo> CREATOR = new Creator<UploadPhotoInfo>() {
        @Override
        public UploadPhotoInfo createFromParcel(Parcel source) {
            AppMethodBeat.i(74338);
            UploadPhotoInfo target = new UploadPhotoInfo(source);
            AppMethodBeat.o(74338);
            return target;
        }

        @Override
        public UploadPhotoInfo[] newArray(int size) {
            AppMethodBeat.i(74340);
            UploadPhotoInfo[] target = new UploadPhotoInfo[size];
            AppMethodBeat.o(74340);
            return target;
        }
    };
}
