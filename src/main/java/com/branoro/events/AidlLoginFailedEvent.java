/*
 * Payload-free Parcelable broadcast event: writeToParcel adds nothing beyond the base class data,
 * and the protected Parcel constructor reads back only that. The event's class is therefore its
 * only information. CREATOR is the hook Android uses to rebuild it on the receiving side.
 */
package com.branoro.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

public class AidlLoginFailedEvent extends AidlBroadcastEvent implements Parcelable {

    public AidlLoginFailedEvent() {
    }

    /**
     * Restores eventProcess only, matching the fact that no extra fields are written.
     */
    public void readFromParcel(Parcel in) {
            eventProcess = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected AidlLoginFailedEvent(Parcel in) {
        super(in);
    }

    public static final Creator<AidlLoginFailedEvent> CREATOR = new Creator<AidlLoginFailedEvent>() {
        @Override
        public AidlLoginFailedEvent createFromParcel(Parcel in) {
            return new AidlLoginFailedEvent(in);
        }

        @Override
        public AidlLoginFailedEvent[] newArray(int size) {
            return new AidlLoginFailedEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
