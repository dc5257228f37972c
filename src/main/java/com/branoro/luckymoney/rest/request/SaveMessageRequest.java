/*
 * Carries three strings, jid, rid and msg, for a save-message request and moves them through an
 * Android Parcel. It can be filled with setters after the no-arg constructor, or rebuilt from a
 * Parcel through CREATOR, which calls the protected Parcel constructor. writeToParcel and that
 * constructor must handle the fields in the same order.
 */
package com.branoro.luckymoney.rest.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

public class SaveMessageRequest implements Parcelable {
    private String jid;
    private String rid;
    private String msg;

    public SaveMessageRequest() {
    }

    public String getJid() {
        return jid;
    }

    public String getMsg() {
        return msg;
    }

    public String getRid() {
        return rid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order jid, rid, msg is a contract with the Parcel constructor. Writing rid first
     * without changing the reader would swap jid and rid on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(78230);
        dest.writeString(this.jid);
        dest.writeString(this.rid);
        dest.writeString(this.msg);
        AppMethodBeat.o(78230);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Parcel.writeString accepts
     * null and readString returns it, so an unset field stays null after the round trip.
     */
    protected SaveMessageRequest(Parcel in) {
        AppMethodBeat.i(78231);
        this.jid = in.readString();
        this.rid = in.readString();
        this.msg = in.readString();
        AppMethodBeat.o(78231);
    }

    public static final Parcelable.Creator<SaveMessageRequest> CREATOR;

    static {
        AppMethodBeat.i(78232);
        CREATOR = new Parcelable.Creator<SaveMessageRequest>() {
            @Override
            public SaveMessageRequest createFromParcel(Parcel source) {
                AppMethodBeat.i(76479);
                SaveMessageRequest result = new SaveMessageRequest(source);
                AppMethodBeat.o(76479);
                return result;
            }

            @Override
            public SaveMessageRequest[] newArray(int size) {
                return new SaveMessageRequest[size];
            }
        };
        AppMethodBeat.o(78232);
    }
}
