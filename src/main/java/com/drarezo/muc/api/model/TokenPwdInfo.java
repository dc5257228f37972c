/*
 * Parcelable holder of a tokenPwd string with two long timestamps, createDate and expiredDate.
 * LoginInfo carries one and reports isAutoLogin when it is absent. Values move through a Parcel
 * with the two longs first and the string last, and CREATOR rebuilds them through the protected
 * Parcel constructor.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

public class TokenPwdInfo implements Parcelable {

    /**
     * Both dates default to 0 until set, and no range check is applied to either.
     */
    private long createDate;
    private long expiredDate;
    private String tokenPwd;

    public TokenPwdInfo() {
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getExpiredDate() {
        return expiredDate;
    }

    public String getTokenPwd() {
        return tokenPwd;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setExpiredDate(long expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setTokenPwd(String tokenPwd) {
        this.tokenPwd = tokenPwd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(74589);
        dest.writeLong(this.createDate);
        dest.writeLong(this.expiredDate);
        dest.writeString(this.tokenPwd);
        AppMethodBeat.o(74589);
    }

    /**
     * Mirrors writeToParcel exactly; any change to the field order must be made here too.
     */
    protected TokenPwdInfo(Parcel in) {
        AppMethodBeat.i(74590);
        this.createDate = in.readLong();
        this.expiredDate = in.readLong();
        this.tokenPwd = in.readString();
        AppMethodBeat.o(74590);
    }

    /**
     * Android locates this field by name to unparcel; newArray returns an array of nulls.
     */
    public static final Creator<TokenPwdInfo> CREATOR = new Creator<TokenPwdInfo>() {
        @Override
        public TokenPwdInfo createFromParcel(Parcel source) {
            AppMethodBeat.i(76279);
            TokenPwdInfo target = new TokenPwdInfo(source);
            AppMethodBeat.o(76279);
            return target;
        }

        @Override
        public TokenPwdInfo[] newArray(int size) {
            AppMethodBeat.i(76280);
            TokenPwdInfo[] target = new TokenPwdInfo[size];
            AppMethodBeat.o(76280);
            return target;
        }
    };
}
