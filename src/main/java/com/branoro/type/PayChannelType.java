package com.branoro.type;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 钱包支付渠道：电子卡、红包（LM）或其他。跨进程经 IWallet 传递，按枚举名写入 Parcel。
 */
public enum PayChannelType implements Parcelable {
    Ecard,
    LM,
    OTHER;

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    /**
     * IWallet.setPayChannel passes the channel in and out: the value written back is read here.
     * An enum constant stays what it is, so the name read is not applied.
     */
    public void readFromParcel(Parcel in) {
        in.readString();
    }
}
