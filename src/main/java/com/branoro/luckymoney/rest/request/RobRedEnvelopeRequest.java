/*
 * Holds the jid, rid and sendRecordId for grabbing a red envelope, as strings, and parcels them
 * for passing between Android components.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 抢红包请求参数
 */

public class RobRedEnvelopeRequest implements Parcelable {
    public RobRedEnvelopeRequest() {
    }

    /**
     * The fields are declared in the same order they are parcelled: jid, rid, sendRecordId.
     */
    private String jid;
    private String rid;
    private String sendRecordId;

    public String getJid() {
        return jid;
    }

    public String getRid() {
        return rid;
    }

    public String getSendRecordId() {
        return sendRecordId;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setSendRecordId(String sendRecordId) {
        this.sendRecordId = sendRecordId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the three strings in declaration order; a null field is written as null and read
        // back as null.
        AppMethodBeat.i(74881);
        dest.writeString(this.jid);
        dest.writeString(this.rid);
        dest.writeString(this.sendRecordId);
        AppMethodBeat.o(74881);
    }

    /**
     * Must stay in step with writeToParcel: a new field goes after sendRecordId in both methods,
     * or later values shift into the wrong fields.
     */
    protected RobRedEnvelopeRequest(Parcel in) {
        AppMethodBeat.i(74882);
        this.jid = in.readString();
        this.rid = in.readString();
        this.sendRecordId = in.readString();
        AppMethodBeat.o(74882);
    }

    /**
     * Android finds this static CREATOR by name; newArray returns an array of null slots for the
     * caller to fill.
     */
    public static final Parcelable.Creator<RobRedEnvelopeRequest> CREATOR = new Parcelable.Creator<RobRedEnvelopeRequest>() {
        @Override
        public RobRedEnvelopeRequest createFromParcel(Parcel source) {
            AppMethodBeat.i(74729);
            RobRedEnvelopeRequest object = new RobRedEnvelopeRequest(source);
            AppMethodBeat.o(74729);
            return object;
        }

        @Override
        public RobRedEnvelopeRequest[] newArray(int size) {
            AppMethodBeat.i(74732);
            RobRedEnvelopeRequest[] genericArrayTypes = new RobRedEnvelopeRequest[size];
            AppMethodBeat.o(74732);
            return genericArrayTypes;
        }
    };
}
