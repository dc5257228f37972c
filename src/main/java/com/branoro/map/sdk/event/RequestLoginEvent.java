/*
 * Carries a login request as a Parcelable with no payload, so it can be passed through the
 * platform's Parcel mechanism; writing and reading both move zero bytes, and CREATOR rebuilds an
 * empty instance.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请求登录事件
 *
 */
public class RequestLoginEvent implements Parcelable {

    public RequestLoginEvent() {
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected RequestLoginEvent(Parcel in) {

    }

    public static final Creator<RequestLoginEvent> CREATOR = new Creator<RequestLoginEvent>() {
        @Override
        public RequestLoginEvent createFromParcel(Parcel in) {
            return new RequestLoginEvent(in);
        }

        @Override
        public RequestLoginEvent[] newArray(int size) {
            return new RequestLoginEvent[size];
        }
    };
}
