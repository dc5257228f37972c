/*
 * Moves a result string and a token string between processes as a Parcelable broadcast event.
 * Unlike the other events here, it writes and reads eventProcess itself rather than calling the
 * base class parcel methods. Its parcel layout is exactly three strings: eventProcess, result,
 * token. writeToParcel, readFromParcel and the Parcel constructor all use this order, so any new
 * field must go at the same position in all three.
 */
package com.branoro.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

/**
 * @Describe 处理MC人脸识别返回结果
 */
public class FaceIdResultEvent extends AidlBroadcastEvent implements Parcelable {
    private String result;
    private String token;

    public String getResult() {
        return result;
    }

    public FaceIdResultEvent() {
    }

    public void readFromParcel(Parcel in) {
        eventProcess = in.readString();
        result = in.readString();
        token = in.readString();
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the layout: eventProcess, result, token.
        dest.writeString(eventProcess);
        dest.writeString(result);
        dest.writeString(token);
    }

    /**
     * Calls the base class no-argument constructor implicitly, then reads the three strings in
     * write order.
     */
    protected FaceIdResultEvent(Parcel in) {
        eventProcess = in.readString();
        result = in.readString();
        token = in.readString();
    }

    public static final Creator<FaceIdResultEvent> CREATOR = new Creator<FaceIdResultEvent>() {
        @Override
        public FaceIdResultEvent createFromParcel(Parcel in) {
            return new FaceIdResultEvent(in);
        }

        @Override
        public FaceIdResultEvent[] newArray(int size) {
            return new FaceIdResultEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
