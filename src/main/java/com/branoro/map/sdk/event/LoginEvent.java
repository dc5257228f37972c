/*
 * Login outcome event that carries an MdEvent.Status and an optional message between processes.
 * After the base process string, the parcel holds the status ordinal as an int (-1 for null) and
 * then the message string. The parcel constructor and readFromParcel read the fields in that same
 * order.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

public class LoginEvent extends AidlBroadcastEvent implements Parcelable {
    private String msg;
    private MdEvent.Status status;

    /**
     * The base constructor stamps the current process name; msg stays null.
     */
    public LoginEvent(MdEvent.Status status) {
        this.status = status;
    }

    public String getMsg() {
        return this.msg;
    }

    /**
     * Returns the same field as getStatus.
     */
    public MdEvent.Status getState() {
        return this.status;
    }

    public MdEvent.Status getStatus() {
        return this.status;
    }

    /**
     * Reads the whole layout, including the base process string, so an existing instance can be
     * refilled from a parcel written by writeToParcel. The status is restored by position in
     * MdEvent.Status.values(), so both sides must use the same enum order; -1 gives null.
     */
    public void readFromParcel(Parcel parcel) {
        AppMethodBeat.i(62196);
        this.eventProcess = parcel.readString();
        int readInt = parcel.readInt();
        this.status = readInt == -1 ? null : MdEvent.Status.values()[readInt];
        this.msg = parcel.readString();
        AppMethodBeat.o(62196);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(MdEvent.Status status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(62197);
        super.writeToParcel(parcel, flags);
        MdEvent.Status status = this.status;
        // Encodes the enum as its ordinal, for example null as -1; the readers map -1 back to null
        // and any other value through values()[n].
        parcel.writeInt(status == null ? -1 : status.ordinal());
        parcel.writeString(this.msg);
        AppMethodBeat.o(62197);
    }

    public LoginEvent(MdEvent.Status status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    /**
     * The super call consumes the process string before status and msg are read.
     */
    protected LoginEvent(Parcel parcel) {
        super(parcel);
        AppMethodBeat.i(62199);
        int readInt = parcel.readInt();
        this.status = readInt == -1 ? null : MdEvent.Status.values()[readInt];
        this.msg = parcel.readString();
        AppMethodBeat.o(62199);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginEvent> CREATOR;

    static {
        AppMethodBeat.i(62201);
        CREATOR = new Creator<LoginEvent>() {
            @Override
            public LoginEvent createFromParcel(Parcel parcel) {
                AppMethodBeat.i(60941);
                LoginEvent createFromParcelTyped = createFromParcelTyped(parcel);
                AppMethodBeat.o(60941);
                return createFromParcelTyped;
            }

            @Override
            public LoginEvent[] newArray(int size) {
                AppMethodBeat.i(60939);
                LoginEvent[] newArrayTyped = newArrayTyped(size);
                AppMethodBeat.o(60939);
                return newArrayTyped;
            }

            public LoginEvent createFromParcelTyped(Parcel parcel) {
                AppMethodBeat.i(60934);
                LoginEvent loginEvent = new LoginEvent(parcel);
                AppMethodBeat.o(60934);
                return loginEvent;
            }

            public LoginEvent[] newArrayTyped(int size) {
                return new LoginEvent[size];
            }
        };
        AppMethodBeat.o(62201);
    }
}
