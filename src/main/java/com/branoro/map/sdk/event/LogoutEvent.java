/*
 * Parcelable event with no fields: writing adds nothing and reading consumes nothing, so only the
 * type carries meaning. It does not extend AidlBroadcastEvent, so it carries no origin process
 * name.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

public class LogoutEvent implements Parcelable {
    public LogoutEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads nothing, which matches the empty writeToParcel.
     */
    public void readFromParcel(Parcel parcel) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    protected LogoutEvent(Parcel parcel) {
    }

    public static final Creator<LogoutEvent> CREATOR;

    static {
        AppMethodBeat.i(59450);
        // Each createFromParcel call returns a new empty instance without reading the parcel.
        CREATOR = new Creator<LogoutEvent>() {
            @Override
            public LogoutEvent createFromParcel(Parcel parcel) {
                AppMethodBeat.i(61616);
                LogoutEvent createFromParcelTyped = createFromParcelTyped(parcel);
                AppMethodBeat.o(61616);
                return createFromParcelTyped;
            }

            @Override
            public LogoutEvent[] newArray(int size) {
                AppMethodBeat.i(61615);
                LogoutEvent[] newArrayTyped = newArrayTyped(size);
                AppMethodBeat.o(61615);
                return newArrayTyped;
            }

            public LogoutEvent createFromParcelTyped(Parcel parcel) {
                AppMethodBeat.i(61613);
                LogoutEvent logoutEvent = new LogoutEvent(parcel);
                AppMethodBeat.o(61613);
                return logoutEvent;
            }

            public LogoutEvent[] newArrayTyped(int size) {
                return new LogoutEvent[size];
            }
        };
        AppMethodBeat.o(59450);
    }
}
