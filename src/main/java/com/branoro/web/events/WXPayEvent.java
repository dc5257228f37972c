package com.branoro.web.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

/**
 * Result code of a WeChat payment, relayed by WebService to the wallet plug-in in the web process.
 */
public class WXPayEvent extends AidlBroadcastEvent implements Parcelable {
    private int errCode;

    public WXPayEvent(int errCode) {
        this.errCode = errCode;
    }

    protected WXPayEvent(Parcel in) {
        super(in);
        errCode = in.readInt();
    }

    public int getErrCode() {
        return errCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields first: the Parcel constructor reads them through super(in).
        super.writeToParcel(dest, flags);
        dest.writeInt(errCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WXPayEvent> CREATOR = new Creator<WXPayEvent>() {
        @Override
        public WXPayEvent createFromParcel(Parcel in) {
            return new WXPayEvent(in);
        }

        @Override
        public WXPayEvent[] newArray(int size) {
            return new WXPayEvent[size];
        }
    };
}
