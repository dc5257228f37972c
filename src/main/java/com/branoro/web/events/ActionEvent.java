package com.branoro.web.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

/**
 * The user tapped the action button of a native screen opened for a web module (the PDF
 * viewer's forward text); WebService relays it to the web process.
 */
public class ActionEvent extends AidlBroadcastEvent implements Parcelable {

    public ActionEvent() {
    }

    protected ActionEvent(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActionEvent> CREATOR = new Creator<ActionEvent>() {
        @Override
        public ActionEvent createFromParcel(Parcel in) {
            return new ActionEvent(in);
        }

        @Override
        public ActionEvent[] newArray(int size) {
            return new ActionEvent[size];
        }
    };
}
