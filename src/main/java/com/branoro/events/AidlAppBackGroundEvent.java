/*
 * Payload-free Parcelable broadcast event: only base class data goes into the parcel, so the
 * event's class alone carries the meaning. CREATOR rebuilds instances through the protected Parcel
 * constructor, which reads back just that base data.
 */
package com.branoro.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

/**
 * APP切换到后台
 *
 */

public class AidlAppBackGroundEvent extends AidlBroadcastEvent implements Parcelable {

    public AidlAppBackGroundEvent() {
    }

    /**
     * Restores only eventProcess, since this event writes nothing beyond the base class data.
     */
    public void readFromParcel(Parcel in) {
        eventProcess = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected AidlAppBackGroundEvent(Parcel in) {
        super(in);
    }

    public static final Creator<AidlAppBackGroundEvent> CREATOR = new Creator<AidlAppBackGroundEvent>() {
        @Override
        public AidlAppBackGroundEvent createFromParcel(Parcel in) {
            return new AidlAppBackGroundEvent(in);
        }

        @Override
        public AidlAppBackGroundEvent[] newArray(int size) {
            return new AidlAppBackGroundEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
