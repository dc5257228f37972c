/*
 * Carries two strings, jid and rid, for a split request and moves them through an Android Parcel.
 * Instances come either from the no-arg constructor plus setters or from CREATOR, which calls the
 * protected Parcel constructor. The writer and that constructor must use the same field order.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

public class SplitRedEnvelopeRequest implements Parcelable {
    private String jid;
    private String rid;

    public SplitRedEnvelopeRequest() {
    }

    public String getJid() {
        return jid;
    }

    public String getRid() {
        return rid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order jid then rid is the only link to the reader, since Parcel values are read
     * back by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(76633);
        dest.writeString(this.jid);
        dest.writeString(this.rid);
        AppMethodBeat.o(76633);
    }

    /**
     * Reads jid then rid, matching writeToParcel. Fields that were null when written come back as
     * null.
     */
    protected SplitRedEnvelopeRequest(Parcel in) {
        AppMethodBeat.i(76639);
        this.jid = in.readString();
        this.rid = in.readString();
        AppMethodBeat.o(76639);
    }

    public static final Parcelable.Creator<SplitRedEnvelopeRequest> CREATOR;

    static {
        AppMethodBeat.i(76640);
        CREATOR = new Parcelable.Creator<SplitRedEnvelopeRequest>() {
            @Override
            public SplitRedEnvelopeRequest createFromParcel(Parcel source) {
                AppMethodBeat.i(78912);
                SplitRedEnvelopeRequest result = new SplitRedEnvelopeRequest(source);
                AppMethodBeat.o(78912);
                return result;
            }

            @Override
            public SplitRedEnvelopeRequest[] newArray(int size) {
                return new SplitRedEnvelopeRequest[size];
            }
        };
        AppMethodBeat.o(76640);
    }
}
