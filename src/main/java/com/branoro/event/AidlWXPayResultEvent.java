/*
 * Carries a payment result string between processes as a Parcelable broadcast event. The writer
 * appends result after the base class data. CREATOR rebuilds an instance through the protected
 * Parcel constructor, which reads the base data first and result second, so reads must follow the
 * write order exactly.
 */
package com.branoro.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

/**
 * 微信支付跨进程通知
 *
 */

public class AidlWXPayResultEvent extends AidlBroadcastEvent implements Parcelable {
    private String result;

    public String getResult() {
        return result;
    }

    public AidlWXPayResultEvent() {
    }

    /**
     * Restores eventProcess and then result from a parcel, in that order.
     */
    public void readFromParcel(Parcel in) {
        eventProcess = in.readString();
        result = in.readString();
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class data goes first so that super(in) in the Parcel constructor can consume it
        // before result is read.
        super.writeToParcel(dest, flags);
        dest.writeString(result);
    }

    protected AidlWXPayResultEvent(Parcel in) {
        super(in);
        result = in.readString();
    }

    public static final Creator<AidlWXPayResultEvent> CREATOR = new Creator<AidlWXPayResultEvent>() {
        @Override
        public AidlWXPayResultEvent createFromParcel(Parcel in) {
            return new AidlWXPayResultEvent(in);
        }

        @Override
        public AidlWXPayResultEvent[] newArray(int size) {
            return new AidlWXPayResultEvent[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }
}
