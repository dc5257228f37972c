/*
 * Payload-free cross-process broadcast event. Its parcel carries only base class data, written by
 * super.writeToParcel and read back by super(in) in the protected constructor that CREATOR uses.
 * The event's class is the signal itself.
 */
package com.branoro.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

public class RefreshWebEvent extends AidlBroadcastEvent implements Parcelable {

    public RefreshWebEvent() {
    }

    /**
     * Restores eventProcess only, since nothing else is written.
     */
    public void readFromParcel(Parcel in) {
        eventProcess = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected RefreshWebEvent(Parcel in) {
        super(in);
    }

    public static final Creator<RefreshWebEvent> CREATOR = new Creator<RefreshWebEvent>() {
        @Override
        public RefreshWebEvent createFromParcel(Parcel in) {
            return new RefreshWebEvent(in);
        }

        @Override
        public RefreshWebEvent[] newArray(int size) {
            return new RefreshWebEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
