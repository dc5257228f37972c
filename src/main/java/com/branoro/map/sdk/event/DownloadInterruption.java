/*
 * Parcelable event with no fields: writing adds nothing to the parcel and reading consumes
 * nothing, so only the event's type carries meaning. It does not extend AidlBroadcastEvent, so it
 * carries no origin process name.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

public class DownloadInterruption implements Parcelable {
    public DownloadInterruption() {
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

    protected DownloadInterruption(Parcel parcel) {
    }

    public static final Creator<DownloadInterruption> CREATOR;

    static {
        AppMethodBeat.i(65460);
        // Each call to createFromParcel returns a new empty instance; the parcel is never read.
        CREATOR = new Creator<DownloadInterruption>() {
            @Override
            public DownloadInterruption createFromParcel(Parcel parcel) {
                AppMethodBeat.i(60265);
                DownloadInterruption createFromParcelTyped = createFromParcelTyped(parcel);
                AppMethodBeat.o(60265);
                return createFromParcelTyped;
            }

            @Override
            public DownloadInterruption[] newArray(int size) {
                AppMethodBeat.i(60264);
                DownloadInterruption[] newArrayTyped = newArrayTyped(size);
                AppMethodBeat.o(60264);
                return newArrayTyped;
            }

            public DownloadInterruption createFromParcelTyped(Parcel parcel) {
                AppMethodBeat.i(60263);
                DownloadInterruption downloadInterruption = new DownloadInterruption(parcel);
                AppMethodBeat.o(60263);
                return downloadInterruption;
            }

            public DownloadInterruption[] newArrayTyped(int size) {
                return new DownloadInterruption[size];
            }
        };
        AppMethodBeat.o(65460);
    }
}
