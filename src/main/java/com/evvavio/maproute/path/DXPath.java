/*
 * Base route value that carries a weight and a timestamp through an Android Parcel, and exposes a
 * public JSONObject that both constructors leave null. DXWalkPath and DXIndoorWalkPath call
 * super(in) and super.writeToParcel first, so these two values sit at the front of their parcels.
 */
package com.evvavio.maproute.path;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class DXPath implements Parcelable {
    public static final Parcelable.Creator<DXPath> CREATOR;
    public JSONObject json;
    private float weight;
    private long timestamp;

    static {
        AppMethodBeat.i(36421);
        CREATOR = new PathCreator();
        AppMethodBeat.o(36421);
    }

    /**
     * Reads the float weight and then the long timestamp, in the order writeToParcel writes them;
     * json is not parcelled and is reset to null.
     */
    public DXPath(Parcel in) {
        AppMethodBeat.i(36413);
        this.json = null;
        this.weight = in.readFloat();
        this.timestamp = in.readLong();
        AppMethodBeat.o(36413);
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getWeight() {
        return this.weight;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(36420);
        dest.writeFloat(this.weight);
        dest.writeLong(this.timestamp);
        AppMethodBeat.o(36420);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Leaves weight and timestamp at 0 until the setters are called.
     */
    public DXPath() {
        this.json = null;
    }

}
