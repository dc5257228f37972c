/*
 * Carries the string fields received_id, rid and received_ids for a send request and moves them
 * through an Android Parcel. Callers fill it with setters, or the framework rebuilds it through
 * CREATOR from the protected Parcel constructor. Both paths depend on writeToParcel and that
 * constructor keeping one field order.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

public class SendRedEnvelopeRequest implements Parcelable {

    /**
     * received_id and received_ids are independent strings. Nothing in this class relates them,
     * splits received_ids or checks that only one is set.
     */
    private String received_id;
    private String rid;
    private String received_ids;

    public SendRedEnvelopeRequest() {
    }

    public String getReceived_id() {
        return received_id;
    }

    public String getReceived_ids() {
        return received_ids;
    }

    public String getRid() {
        return rid;
    }

    public void setReceived_id(String received_id) {
        this.received_id = received_id;
    }

    public void setReceived_ids(String received_ids) {
        this.received_ids = received_ids;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes received_id, rid, received_ids in that order. The Parcel constructor reads by
     * position, not by name, so this sequence must match it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(74893);
        dest.writeString(this.received_id);
        dest.writeString(this.rid);
        dest.writeString(this.received_ids);
        AppMethodBeat.o(74893);
    }

    /**
     * Mirrors writeToParcel's order. A null field is written and read back as null, so nothing
     * needs a default here.
     */
    protected SendRedEnvelopeRequest(Parcel in) {
        AppMethodBeat.i(74896);
        this.received_id = in.readString();
        this.rid = in.readString();
        this.received_ids = in.readString();
        AppMethodBeat.o(74896);
    }

    public static final Parcelable.Creator<SendRedEnvelopeRequest> CREATOR;

    static {
        AppMethodBeat.i(74897);
        // Built once in the static block. createFromParcel delegates to the Parcel constructor,
        // and newArray returns an array of nulls of the requested size.
        CREATOR = new Parcelable.Creator<SendRedEnvelopeRequest>() {
            @Override
            public SendRedEnvelopeRequest createFromParcel(Parcel source) {
                AppMethodBeat.i(69804);
                SendRedEnvelopeRequest result = new SendRedEnvelopeRequest(source);
                AppMethodBeat.o(69804);
                return result;
            }

            @Override
            public SendRedEnvelopeRequest[] newArray(int size) {
                return new SendRedEnvelopeRequest[size];
            }
        };
        AppMethodBeat.o(74897);
    }
}
