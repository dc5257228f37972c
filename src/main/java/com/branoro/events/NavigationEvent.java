/*
 * Carries a JSON string between processes as a Parcelable broadcast event. The base class data is
 * written first, then the json text, and the protected Parcel constructor reads them in that
 * order. Consumers can take either the raw text or a parsed JSONObject.
 */
package com.branoro.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.map.sdk.event.AidlBroadcastEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationEvent extends AidlBroadcastEvent implements Parcelable {
    private String json;

    public String getJson() {
        return json;
    }

    /**
     * Parses json again on every call. If org.json rejects the text, the exception's stack trace
     * is printed and null is returned, so callers must handle null.
     */
    public JSONObject getJsonObject() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Only public constructor; there is no no-argument one, so a payload string must be supplied
     * here, though setJson can replace it later.
     */
    public NavigationEvent(String json) {
        this.json = json;
    }

    /**
     * Restores eventProcess and then json, the two strings this event writes.
     */
    public void readFromParcel(Parcel in) {
        eventProcess = in.readString();
        json = in.readString();
    }

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(json);
    }

    protected NavigationEvent(Parcel in) {
        super(in);
        json = in.readString();
    }

    public static final Creator<NavigationEvent> CREATOR = new Creator<NavigationEvent>() {
        @Override
        public NavigationEvent createFromParcel(Parcel in) {
            return new NavigationEvent(in);
        }

        @Override
        public NavigationEvent[] newArray(int size) {
            return new NavigationEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
