/*
 * Named configuration record with a code, id, name, an update time as both a long and a string,
 * and a list of SysConfigParam entries, passed between components as a Parcelable. writeToParcel
 * and the Parcel constructor walk the same six fields in the same order, and SysConfigParam
 * parcels each list element itself through its CREATOR.
 */
package com.drarezo.client.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

public class SysConfig implements Parcelable {
    private String code;
    private String id;
    private String name;
    private long updateTime;
    private String updateTimeStr;
    private List<SysConfigParam> paramList;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SysConfigParam> getParamList() {
        return paramList;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParamList(List<SysConfigParam> paramList) {
        this.paramList = paramList;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public SysConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(84426);
        dest.writeString(this.code);
        dest.writeString(this.id);
        dest.writeString(this.name);
        // updateTime is written as a long in fourth place; the constructor must call readLong at
        // the same point, since reading it as a string would misalign updateTimeStr and the list
        // after it.
        dest.writeLong(this.updateTime);
        dest.writeString(this.updateTimeStr);
        // A null paramList is written as count -1 and comes back as null, not as an empty list.
        dest.writeTypedList(this.paramList);
        AppMethodBeat.o(84426);
    }

    protected SysConfig(Parcel in) {
        AppMethodBeat.i(84428);
        this.code = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.updateTime = in.readLong();
        this.updateTimeStr = in.readString();
        // createTypedArrayList builds each element through SysConfigParam.CREATOR, so that class
        // must keep its own write and read orders in step for this record to round-trip.
        this.paramList = in.createTypedArrayList(SysConfigParam.CREATOR);
        AppMethodBeat.o(84428);
    }

    public static final Parcelable.Creator<SysConfig> CREATOR;

    static {
        AppMethodBeat.i(84429);
        CREATOR = new Parcelable.Creator<SysConfig>() {
            @Override
            public SysConfig createFromParcel(Parcel source) {
                AppMethodBeat.i(80272);
                SysConfig sysConfig = new SysConfig(source);
                AppMethodBeat.o(80272);
                return sysConfig;
            }

            @Override
            public SysConfig[] newArray(int size) {
                AppMethodBeat.i(80269);
                SysConfig[] sysConfigArr = new SysConfig[size];
                AppMethodBeat.o(80269);
                return sysConfigArr;
            }
        };
        AppMethodBeat.o(84429);
    }
}
