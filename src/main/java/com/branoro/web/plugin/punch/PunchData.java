/*
 * Holds one punch record, made of a location, a user id, a time, a remark, a photo and a model,
 * and lets Android pass it between components inside a Parcel. writeToParcel writes the fields in
 * a fixed order, and the Parcel constructor reads them back in that same order. CREATOR is how a
 * Parcel rebuilds the object. The public no-arg constructor together with the setters builds a
 * record by hand.
 */
package com.branoro.web.plugin.punch;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

public class PunchData implements Parcelable {
    private double latitude;
    private double longitude;
    private String uid;
    private String punchTime;
    private String remark;
    private String photo;
    private String model;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getModel() {
        return model;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPunchTime() {
        return punchTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getUid() {
        return uid;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPunchTime(String punchTime) {
        this.punchTime = punchTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns 0 because the written fields are only primitives and strings, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(94846);
        // The two doubles come first and then the five strings; reordering or adding a field here
        // needs the same change in the Parcel constructor, or values land in the wrong fields.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.uid);
        dest.writeString(this.punchTime);
        dest.writeString(this.remark);
        dest.writeString(this.photo);
        dest.writeString(this.model);
        AppMethodBeat.o(94846);
    }

    public PunchData() {
    }

    /**
     * Reads in exactly the write order: latitude, longitude, uid, punchTime, remark, photo, model.
     */
    protected PunchData(Parcel in) {
        AppMethodBeat.i(94848);
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.uid = in.readString();
        this.punchTime = in.readString();
        this.remark = in.readString();
        this.photo = in.readString();
        this.model = in.readString();
        AppMethodBeat.o(94848);
    }

    /**
     * Parcel finds this static field by its exact name, CREATOR, when it rebuilds a PunchData.
     */
    public static final Parcelable.Creator<PunchData> CREATOR = new Parcelable.Creator<PunchData>() {
        @Override
        public PunchData createFromParcel(Parcel source) {
            AppMethodBeat.i(111864);
            PunchData punchData = new PunchData(source);
            AppMethodBeat.o(111864);
            return punchData;
        }

        @Override
        public PunchData[] newArray(int size) {
            return new PunchData[size];
        }
    };
}
