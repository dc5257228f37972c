/*
 * Session state from a login: an access token, an optional TokenPwdInfo, a UserInfo, two flags, a
 * login limit, a local creation time and a raw JSON object whose extra keys getExtValue reads.
 * Instances are Parcelable. Nested TokenPwdInfo and UserInfo go through writeParcelable, and the
 * JSON goes as a string. accessToken, localCreateDate and invalidToken are volatile, so a write on
 * one thread is visible to reads on others.
 */
package com.drarezo.muc.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.branoro.agent.trace.core.AppMethodBeat;

public class LoginInfo implements Parcelable {

    private volatile String accessToken;
    private TokenPwdInfo tokenPwdInfo;
    private UserInfo userInfo;
    private boolean doDeviceBind;
    private boolean signUnlockEnabled;
    private int loginLimitTime;
    private volatile long localCreateDate;
    private volatile boolean invalidToken;

    /**
     * Raw JSON set through setSrcLoginInfo; it stays null on a freshly constructed object until
     * that setter runs.
     */
    private JsonObject srcLoginInfo;


    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Returns null when no JSON is held, when the key is absent, or when its value is JSON null;
     * otherwise it uses Gson's getAsString, so a number 30 comes back as "30", while a nested
     * object makes getAsString throw.
     */
    public @Nullable
    String getExtValue(@NonNull String key) {
        AppMethodBeat.i(74475);
        if (srcLoginInfo == null) {
            AppMethodBeat.o(74475);
            return null;
        }
        JsonElement value = srcLoginInfo.get(key);
        String result = value == null || value.isJsonNull() ? null : value.getAsString();
        AppMethodBeat.o(74475);
        return result;
    }

    public long getLocalCreateDate() {
        return localCreateDate;
    }

    public int getLoginLimitTime() {
        return loginLimitTime;
    }

    public TokenPwdInfo getTokenPwdInfo() {
        return tokenPwdInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * True whenever tokenPwdInfo is null, including after unparcelling an instance written with a
     * null tokenPwdInfo.
     */
    public boolean isAutoLogin() {
        return tokenPwdInfo == null;
    }

    public boolean isDoDeviceBind() {
        return doDeviceBind;
    }

    public boolean isInvalidToken() {
        return invalidToken;
    }

    public boolean isSignUnlockEnabled() {
        return signUnlockEnabled;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setDoDeviceBind(boolean doDeviceBind) {
        this.doDeviceBind = doDeviceBind;
    }

    public void setInvalidToken(boolean invalidToken) {
        this.invalidToken = invalidToken;
    }

    public void setLoginLimitTime(int loginLimitTime) {
        this.loginLimitTime = loginLimitTime;
    }

    public void setSignUnlockEnabled(boolean signUnlockEnabled) {
        this.signUnlockEnabled = signUnlockEnabled;
    }

    public void setSrcLoginInfo(@NonNull JsonObject srcLoginInfo) {
        this.srcLoginInfo = srcLoginInfo;
    }

    public void setTokenPwdInfo(TokenPwdInfo tokenPwdInfo) {
        this.tokenPwdInfo = tokenPwdInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(74482);
        // Write order is accessToken, tokenPwdInfo, userInfo, doDeviceBind and signUnlockEnabled
        // as bytes 1 or 0, loginLimitTime, localCreateDate, then the JSON text. invalidToken is
        // not written, so a restored copy starts with it false.
        dest.writeString(this.accessToken);
        dest.writeParcelable(this.tokenPwdInfo, flags);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeByte(this.doDeviceBind ? (byte) 1 : (byte) 0);
        dest.writeByte(this.signUnlockEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.loginLimitTime);
        dest.writeLong(this.localCreateDate);
        // A null srcLoginInfo is written as an empty string, so the reader always has a string to
        // parse.
        dest.writeString(this.srcLoginInfo == null ? "" : srcLoginInfo.toString());

        AppMethodBeat.o(74482);
    }

    public LoginInfo() {
        AppMethodBeat.i(74479);
        // Stamps construction time as milliseconds since the epoch from System.currentTimeMillis.
        this.localCreateDate = System.currentTimeMillis();
        this.invalidToken = false;
        AppMethodBeat.o(74479);
    }

    protected LoginInfo(Parcel in) {
        AppMethodBeat.i(74476);
        // These defaults are set first, but localCreateDate is then replaced by the parcelled
        // value, so a restored object keeps the sender's creation time.
        this.localCreateDate = System.currentTimeMillis();
        this.invalidToken = false;
        this.accessToken = in.readString();
        // Each nested type is read with its own class loader; a null written by writeParcelable
        // comes back as null.
        this.tokenPwdInfo = in.readParcelable(TokenPwdInfo.class.getClassLoader());
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.doDeviceBind = in.readByte() != 0;
        this.signUnlockEnabled = in.readByte() != 0;
        this.loginLimitTime = in.readInt();
        this.localCreateDate = in.readLong();

        // Any parsed value that is not a JSON object is replaced by an empty JsonObject, so after
        // unparcelling srcLoginInfo is non-null and getExtValue finds no keys rather than
        // short-circuiting.
        JsonElement value = new JsonParser().parse(in.readString());
        srcLoginInfo = value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();

        AppMethodBeat.o(74476);
    }

    /**
     * Android unparcels through this public static final CREATOR field; newArray allocates a
     * null-filled array.
     */
    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel source) {
            AppMethodBeat.i(74530);
            LoginInfo target = new LoginInfo(source);
            AppMethodBeat.o(74530);
            return target;
        }

        @Override
        public LoginInfo[] newArray(int size) {
            AppMethodBeat.i(74532);
            LoginInfo[] target = new LoginInfo[size];
            AppMethodBeat.o(74532);
            return target;
        }
    };
}
