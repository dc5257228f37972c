/*
 * Holds one beacon's scan sample: its MAC, an RSSI value, how many readings that RSSI stands for,
 * and the time of the latest reading. New records start with count 1. BeaconManager adds up RSSI
 * and count for readings of the same MAC, then divides to get an average. The Parcelable code
 * writes and reads the four fields in the fixed order mac, rssi, count, timestamp, so the Parcel
 * constructor and writeToParcel must always change together.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

public class BeaconMacRssRecord implements Parcelable {

    /**
     * Built in the static block. createFromParcel uses the Parcel constructor, and newArray
     * allocates a plain array.
     */
    public static final Parcelable.Creator<BeaconMacRssRecord> CREATOR;

    static {
        AppMethodBeat.i(27384);
        CREATOR = new Parcelable.Creator<BeaconMacRssRecord>() {
            @Override
            public BeaconMacRssRecord createFromParcel(Parcel source) {
                AppMethodBeat.i(27371);
                BeaconMacRssRecord record = createRecord(source);
                AppMethodBeat.o(27371);
                return record;
            }

            @Override
            public BeaconMacRssRecord[] newArray(int size) {
                AppMethodBeat.i(27370);
                BeaconMacRssRecord[] recordArray = createArray(size);
                AppMethodBeat.o(27370);
                return recordArray;
            }

            public BeaconMacRssRecord createRecord(Parcel source) {
                AppMethodBeat.i(27368);
                BeaconMacRssRecord beaconMacRssRecord = new BeaconMacRssRecord(source);
                AppMethodBeat.o(27368);
                return beaconMacRssRecord;
            }

            public BeaconMacRssRecord[] createArray(int size) {
                return new BeaconMacRssRecord[size];
            }
        };
        AppMethodBeat.o(27384);
    }

    public String mac;
    /**
     * While count is above 1 this holds the sum of the merged readings, not a single value.
     */
    public int rssi;
    /**
     * Number of readings folded into rssi; the public constructors always set it to 1.
     */
    public int count;
    public long timestamp;

    /**
     * Uses the caller's timestamp as given; the zeroing just below is overwritten straight after.
     */
    public BeaconMacRssRecord(String mac, int rssi, long timestamp) {

        this.mac = null;
        this.rssi = 0;
        this.count = 0;
        this.timestamp = 0;

        this.mac = mac;
        this.rssi = rssi;
        this.count = 1;
        this.timestamp = timestamp;
    }

    /**
     * Stamps the record with System.currentTimeMillis at construction time.
     */
    public BeaconMacRssRecord(String mac, int rssi) {
        AppMethodBeat.i(27382);
        this.mac = null;
        this.rssi = 0;
        this.count = 0;
        this.timestamp = 0;

        this.mac = mac;
        this.rssi = rssi;
        this.count = 1;
        this.timestamp = System.currentTimeMillis();
        AppMethodBeat.o(27382);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; a mismatch would shift every
     * later value.
     */
    BeaconMacRssRecord(Parcel in) {
        AppMethodBeat.i(27381);
        this.mac = null;
        this.rssi = 0;
        this.count = 0;
        this.timestamp = 0;

        this.mac = in.readString();
        this.rssi = in.readInt();
        this.count = in.readInt();
        this.timestamp = in.readLong();
        AppMethodBeat.o(27381);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(27383);
        dest.writeString(this.mac);
        dest.writeInt(this.rssi);
        dest.writeInt(this.count);
        dest.writeLong(this.timestamp);
        AppMethodBeat.o(27383);
    }

    @Override
    public String toString() {
        return "";
    }

}
