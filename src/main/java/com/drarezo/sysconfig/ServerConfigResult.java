/*
 * Wraps a server configuration result, a string code plus a Gson JsonObject value, so it can cross
 * process or component boundaries as an Android Parcelable. Because a JsonObject cannot be written
 * to a Parcel directly, writeToParcel stores it as JSON text and the Parcel constructor parses
 * that text back into an object. Code is written first and value second, and the constructor reads
 * them in the same order. CREATOR is the entry point Android uses to rebuild instances from a
 * Parcel.
 */
package com.drarezo.sysconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.branoro.agent.trace.core.AppMethodBeat;

public class ServerConfigResult implements Parcelable {
    private String code;
    private JsonObject value;

    public String getCode() {
        return code;
    }

    public JsonObject getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(JsonObject value) {
        this.value = value;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(55887);
        dest.writeString(this.code);
        // A null value is written as a null string, so the reader can tell it apart from an empty
        // object.
        dest.writeString(this.value == null ? null : this.value.toString());
        AppMethodBeat.o(55887);
    }

    public ServerConfigResult() {
    }

    protected ServerConfigResult(Parcel in) {
        AppMethodBeat.i(55888);
        this.code = in.readString();
        String json = in.readString();
        // Null text leaves value null, mirroring the write side; any non-null text came from a
        // JsonObject's toString, so getAsJsonObject receives an object.
        if (json != null) {
            this.value = new JsonParser().parse(json).getAsJsonObject();
        }
        AppMethodBeat.o(55888);
    }

    public static final Creator<ServerConfigResult> CREATOR = new Creator<ServerConfigResult>() {
        @Override
        public ServerConfigResult createFromParcel(Parcel source) {
            AppMethodBeat.i(60071);
            ServerConfigResult result = new ServerConfigResult(source);
            AppMethodBeat.o(60071);
            return result;
        }

        @Override
        public ServerConfigResult[] newArray(int size) {
            return new ServerConfigResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
