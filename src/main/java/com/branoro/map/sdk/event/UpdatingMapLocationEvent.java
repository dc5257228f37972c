/*
 * Carries a location update as a raw JSON string on top of the base broadcast event, and parcels
 * it by letting the base class write its part first and then appending the string. getJsonObject
 * parses that string on demand each time it is called.
 */
package com.branoro.map.sdk.event;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新位置事件
 *
 */
public class UpdatingMapLocationEvent extends AidlBroadcastEvent implements Parcelable {
    private String json;

    public UpdatingMapLocationEvent(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    /**
     * Parses anew on every call; malformed text is logged via printStackTrace and yields null, so
     * callers must null-check the result.
     */
    public JSONObject getJsonObject() {
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * Refills an existing instance in place, reading eventProcess and then json.
     */
    public void readFromParcel(Parcel in) {
        this.eventProcess = in.readString();
        this.json = in.readString();
    }

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.json);
    }

    /**
     * Order matters: the base constructor consumes its fields first, leaving json as the next
     * string, as writeToParcel appends it last.
     */
    protected UpdatingMapLocationEvent(Parcel in) {
        super(in);
        this.json = in.readString();
    }

    public static final Parcelable.Creator<UpdatingMapLocationEvent> CREATOR = new Parcelable.Creator<UpdatingMapLocationEvent>() {
        @Override
        public UpdatingMapLocationEvent createFromParcel(Parcel source) {
            return new UpdatingMapLocationEvent(source);
        }

        @Override
        public UpdatingMapLocationEvent[] newArray(int size) {
            return new UpdatingMapLocationEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
