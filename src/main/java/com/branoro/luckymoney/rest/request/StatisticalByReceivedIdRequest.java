/*
 * Carries jid and a year for a statistics request and moves them through an Android Parcel. The
 * fields are set through setters or restored by CREATOR from the protected Parcel constructor.
 * Both fields travel in a fixed order that the writer and reader share.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

public class StatisticalByReceivedIdRequest implements Parcelable {
    private String jid;
    /**
     * Kept as a String, so no range or format check is applied to the year here.
     */
    private String year;

    public StatisticalByReceivedIdRequest() {
    }

    public String getJid() {
        return jid;
    }

    public String getYear() {
        return year;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes jid before year. The Parcel constructor reads in that order, so changing one side
     * alone would put the year into jid.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(73995);
        dest.writeString(this.jid);
        dest.writeString(this.year);
        AppMethodBeat.o(73995);
    }

    /**
     * Reads jid then year, matching writeToParcel. A null year stays null after the round trip.
     */
    protected StatisticalByReceivedIdRequest(Parcel in) {
        AppMethodBeat.i(73999);
        this.jid = in.readString();
        this.year = in.readString();
        AppMethodBeat.o(73999);
    }

    public static final Parcelable.Creator<StatisticalByReceivedIdRequest> CREATOR;

    static {
        AppMethodBeat.i(74000);
        CREATOR = new Parcelable.Creator<StatisticalByReceivedIdRequest>() {
            @Override
            public StatisticalByReceivedIdRequest createFromParcel(Parcel source) {
                AppMethodBeat.i(75759);
                StatisticalByReceivedIdRequest result = new StatisticalByReceivedIdRequest(source);
                AppMethodBeat.o(75759);
                return result;
            }

            @Override
            public StatisticalByReceivedIdRequest[] newArray(int size) {
                return new StatisticalByReceivedIdRequest[size];
            }
        };
        AppMethodBeat.o(74000);
    }
}
