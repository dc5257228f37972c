/*
 * Signals an app update as a Parcelable that holds no fields; writeToParcel and readFromParcel
 * touch nothing, so the parceled form is empty and CREATOR simply yields a fresh instance.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 更新应用事件
 */
public class UpdateAppEvent implements Parcelable {

    public UpdateAppEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Ignores the parcel, since nothing is written for this type.
     */
    protected UpdateAppEvent(Parcel in) {

    }

    public static final Parcelable.Creator<UpdateAppEvent> CREATOR = new Parcelable.Creator<UpdateAppEvent>() {
        @Override
        public UpdateAppEvent createFromParcel(Parcel in) {
            return new UpdateAppEvent(in);
        }

        @Override
        public UpdateAppEvent[] newArray(int size) {
            return new UpdateAppEvent[size];
        }
    };
}
