/*
 * Carries jid, year and page parameters for a red-envelope records query as strings and parcels
 * them for passing between Android components. It has the same four fields and the same parcel
 * order as the by-jid request, so both are written alike, yet each CREATOR builds only its own
 * class.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 根据 收到的红包id 获取红包(流水)请求参数
 */

public class GetRedEnvelopeByReceivedIdRequest implements Parcelable {
    public GetRedEnvelopeByReceivedIdRequest() {
    }

    /**
     * Each value, page numbers included, is a string, and null means not set.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is jid, year, pageIndex, pageSize, unlike the declaration order above, and the
        // constructor below must match it.
        AppMethodBeat.i(69624);
        dest.writeString(this.jid);
        dest.writeString(this.year);
        dest.writeString(this.pageIndex);
        dest.writeString(this.pageSize);
        AppMethodBeat.o(69624);
    }

    /**
     * Reads back in the order writeToParcel used; an extra field must be appended at the same
     * place in both methods.
     */
    protected GetRedEnvelopeByReceivedIdRequest(Parcel in) {
        AppMethodBeat.i(69625);
        this.jid = in.readString();
        this.year = in.readString();
        this.pageIndex = in.readString();
        this.pageSize = in.readString();
        AppMethodBeat.o(69625);
    }

    /**
     * Unparcelling goes through this static CREATOR, which Android finds by name; newArray hands
     * back an array of null slots.
     */
    public static final Parcelable.Creator<GetRedEnvelopeByReceivedIdRequest> CREATOR = new Parcelable.Creator<GetRedEnvelopeByReceivedIdRequest>() {
        @Override
        public GetRedEnvelopeByReceivedIdRequest createFromParcel(Parcel source) {
            AppMethodBeat.i(69340);
            GetRedEnvelopeByReceivedIdRequest object = new GetRedEnvelopeByReceivedIdRequest(source);
            AppMethodBeat.o(69340);
            return object;
        }

        @Override
        public GetRedEnvelopeByReceivedIdRequest[] newArray(int size) {
            AppMethodBeat.i(69341);
            GetRedEnvelopeByReceivedIdRequest[] genericArrayTypes = new GetRedEnvelopeByReceivedIdRequest[size];
            AppMethodBeat.o(69341);
            return genericArrayTypes;
        }
    };
}
