/*
 * Extends SensorScanData with an access point BSSID string, parceled after the base fields.
 */
package com.velsanix.navigation.location.common;

import android.os.Parcel;

import com.branoro.agent.trace.core.AppMethodBeat;

/** Wifi扫描数据类
 */
public class WifiScanData extends SensorScanData {

    public WifiScanData() {}

    public String bssid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(26471);
        super.writeToParcel(dest, flags);
        dest.writeString(bssid);
        AppMethodBeat.o(26471);
    }

    /**
     * The base fields are read first, then bssid; a null bssid round-trips as null through
     * writeString/readString.
     */
    public WifiScanData(Parcel source) {
        super(source);  // 顺序不可变
        AppMethodBeat.i(26470);
        bssid = source.readString();
        AppMethodBeat.o(26470);

    }


}
