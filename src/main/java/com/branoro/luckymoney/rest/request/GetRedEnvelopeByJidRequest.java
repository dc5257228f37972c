/*
 * Carries the jid, year and page parameters for fetching red-envelope records by jid, all as
 * strings, and passes them between Android components as a Parcelable through writeToParcel and
 * the Parcel constructor behind CREATOR.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 根据 jid 获取红包(流水)请求参数
 */

public class GetRedEnvelopeByJidRequest implements Parcelable {
    public GetRedEnvelopeByJidRequest() {
    }

    /**
     * The fields are declared as jid, pageIndex, pageSize, year, but they are parcelled as jid,
     * year, pageIndex, pageSize.
     */
    private String jid;
    private String pageIndex;
    private String pageSize;
    private String year;


    public String getJid() {
        return jid;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getYear() {
        return year;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Zero, since only strings are parcelled and there are no file descriptors to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(71395);
        // Writes jid, year, pageIndex, pageSize; the Parcel constructor reads this same order, and
        // reading in declaration order instead would put the year into pageIndex.
        dest.writeString(this.jid);
        dest.writeString(this.year);
        dest.writeString(this.pageIndex);
        dest.writeString(this.pageSize);
        AppMethodBeat.o(71395);
    }

    protected GetRedEnvelopeByJidRequest(Parcel in) {
        AppMethodBeat.i(71397);
        this.jid = in.readString();
        this.year = in.readString();
        this.pageIndex = in.readString();
        this.pageSize = in.readString();
        AppMethodBeat.o(71397);
    }

    /**
     * Android finds this static CREATOR by name when unparcelling; newArray returns slots that
     * start null.
     */
    public static final Parcelable.Creator<GetRedEnvelopeByJidRequest> CREATOR = new Parcelable.Creator<GetRedEnvelopeByJidRequest>() {
        @Override
        public GetRedEnvelopeByJidRequest createFromParcel(Parcel source) {
            AppMethodBeat.i(69822);
            GetRedEnvelopeByJidRequest object = new GetRedEnvelopeByJidRequest(source);
            AppMethodBeat.o(69822);
            return object;
        }

        @Override
        public GetRedEnvelopeByJidRequest[] newArray(int size) {
            AppMethodBeat.i(69825);
            GetRedEnvelopeByJidRequest[] genericArrayTypes = new GetRedEnvelopeByJidRequest[size];
            AppMethodBeat.o(69825);
            return genericArrayTypes;
        }
    };
}
