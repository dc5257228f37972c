package com.branoro.type;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 钱包支付渠道：红包（LM）、一卡通（Ecard）或其他。Parcelable so the web process reads it over
 * the IWallet binder.
 */
public enum PayChannelType implements Parcelable {
    LM,
    Ecard,
    OTHER;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static final Creator<PayChannelType> CREATOR = new Creator<PayChannelType>() {
        @Override
        public PayChannelType createFromParcel(Parcel in) {
            return PayChannelType.valueOf(in.readString());
        }

        @Override
        public PayChannelType[] newArray(int size) {
            return new PayChannelType[size];
        }
    };
}
