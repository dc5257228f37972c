/*
 * Reports across processes whether an initialisation succeeded. The outcome is stored as an int so
 * it can be parcelled with writeInt after the base class data. The protected Parcel constructor
 * reads the base data and then that int.
 */
package com.branoro.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

/**
 * @Describe mc平台地图初始化event
 */
public class NavigationInitEvent extends AidlBroadcastEvent implements Parcelable {
    /**
     * 1 means success and 0 failure; the boolean constructor maps true to 1 and false to 0.
     */
    private int success;

    public NavigationInitEvent(boolean isSuccess) {
        success = isSuccess ? 1 : 0;
    }

    /**
     * True only for exactly 1. A value such as 2 set through setSuccess reads as false.
     */
    public boolean isSuccess() {
        return success == 1;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(success);
    }

    protected NavigationInitEvent(Parcel in) {
        super(in);
        success = in.readInt();
    }

    public static final Creator<NavigationInitEvent> CREATOR = new Creator<NavigationInitEvent>() {
        @Override
        public NavigationInitEvent createFromParcel(Parcel in) {
            return new NavigationInitEvent(in);
        }

        @Override
        public NavigationInitEvent[] newArray(int size) {
            return new NavigationInitEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
