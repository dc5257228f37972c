/*
 * Holds the rid, the jid and a detail page index and size for fetching one red envelope's details,
 * all as strings, and parcels them for passing between Android components.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 获取指定红包详情请求参数
 */

public class GetRedEnvelopeRequest implements Parcelable {
    public GetRedEnvelopeRequest() {
    }

    /**
     * The declaration order differs from the parcel order, so reordering these fields changes
     * nothing in the parcel, but reordering the write or read calls does.
     */
    private String rid;
    private String jid;
    private String dtlPageIndex;
    private String dtlPageSize;

    public String getDtlPageIndex() {
        return dtlPageIndex;
    }

    public String getDtlPageSize() {
        return dtlPageSize;
    }

    public String getJid() {
        return jid;
    }

    public String getRid() {
        return rid;
    }

    public void setDtlPageIndex(String dtlPageIndex) {
        this.dtlPageIndex = dtlPageIndex;
    }

    public void setDtlPageSize(String dtlPageSize) {
        this.dtlPageSize = dtlPageSize;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    /**
     * Returns 0 because the class parcels only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes rid, dtlPageIndex, dtlPageSize and jid in this order. The Parcel constructor reads the
        // same four in the same order.
        AppMethodBeat.i(69070);
        dest.writeString(this.rid);
        dest.writeString(this.dtlPageIndex);
        dest.writeString(this.dtlPageSize);
        dest.writeString(this.jid);
        AppMethodBeat.o(69070);
    }

    /**
     * Each value is a bare string in the parcel, so reading jid second instead of last would put
     * dtlPageIndex's value into jid without any error.
     */
    protected GetRedEnvelopeRequest(Parcel in) {
        AppMethodBeat.i(69071);
        this.rid = in.readString();
        this.dtlPageIndex = in.readString();
        this.dtlPageSize = in.readString();
        this.jid = in.readString();
        AppMethodBeat.o(69071);
    }

    /**
     * Android builds instances from a parcel through this static CREATOR; newArray returns an
     * array whose slots are all null.
     */
    public static final Parcelable.Creator<GetRedEnvelopeRequest> CREATOR = new Parcelable.Creator<GetRedEnvelopeRequest>() {
        @Override
        public GetRedEnvelopeRequest createFromParcel(Parcel source) {
            AppMethodBeat.i(72751);
            GetRedEnvelopeRequest object = new GetRedEnvelopeRequest(source);
            AppMethodBeat.o(72751);
            return object;
        }

        @Override
        public GetRedEnvelopeRequest[] newArray(int size) {
            AppMethodBeat.i(72752);
            GetRedEnvelopeRequest[] genericArrayTypes = new GetRedEnvelopeRequest[size];
            AppMethodBeat.o(72752);
            return genericArrayTypes;
        }
    };
}
