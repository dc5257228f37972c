/*
 * Holds the jid and year for requesting red-envelope statistics as strings, and parcels them, jid
 * first and year second, for passing between Android components.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 获取统计信息请求参数
 */

public class GetRedEnvelopeStatisticalRequest implements Parcelable {
    public GetRedEnvelopeStatisticalRequest() {
    }

    /**
     * Both values are strings; the year is neither checked nor parsed here.
     */
    private String jid;
    private String year;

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

    /**
     * Zero, since the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // jid then year; the Parcel constructor reads them back in that order, and swapping either
        // side alone would exchange the two values.
        AppMethodBeat.i(70516);
        dest.writeString(this.jid);
        dest.writeString(this.year);
        AppMethodBeat.o(70516);
    }

    protected GetRedEnvelopeStatisticalRequest(Parcel in) {
        AppMethodBeat.i(70518);
        this.jid = in.readString();
        this.year = in.readString();
        AppMethodBeat.o(70518);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances; newArray gives null
     * slots.
     */
    public static final Parcelable.Creator<GetRedEnvelopeStatisticalRequest> CREATOR = new Parcelable.Creator<GetRedEnvelopeStatisticalRequest>() {
        @Override
        public GetRedEnvelopeStatisticalRequest createFromParcel(Parcel source) {
            AppMethodBeat.i(76866);
            GetRedEnvelopeStatisticalRequest object = new GetRedEnvelopeStatisticalRequest(source);
            AppMethodBeat.o(76866);
            return object;
        }

        @Override
        public GetRedEnvelopeStatisticalRequest[] newArray(int size) {
            AppMethodBeat.i(76868);
            GetRedEnvelopeStatisticalRequest[] genericArrayTypes = new GetRedEnvelopeStatisticalRequest[size];
            AppMethodBeat.o(76868);
            return genericArrayTypes;
        }
    };
}
