/*
 * Cross-process broadcast event with no fields of its own. Its parcel holds only base class data,
 * so the class type is the whole message. CREATOR delegates to the protected Parcel constructor,
 * which passes the parcel to super(in).
 */
package com.branoro.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

/**
 * 被踢事件
 *
 */

public class AidlKickedEvent extends AidlBroadcastEvent implements Parcelable {

    public AidlKickedEvent() {
    }

    /**
     * Reads back eventProcess alone, because nothing else is written for this event.
     */
    public void readFromParcel(Parcel in) {
        eventProcess = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected AidlKickedEvent(Parcel in) {
        super(in);
    }

    public static final Creator<AidlKickedEvent> CREATOR = new Creator<AidlKickedEvent>() {
        @Override
        public AidlKickedEvent createFromParcel(Parcel in) {
            return new AidlKickedEvent(in);
        }

        @Override
        public AidlKickedEvent[] newArray(int size) {
            return new AidlKickedEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
