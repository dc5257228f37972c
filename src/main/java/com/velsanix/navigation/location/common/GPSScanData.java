/*
 * Carries a GPS reading as SensorScanData plus a satellite count, and parcels it by writing the
 * base fields first and the count after them.
 */
package com.velsanix.navigation.location.common;

import android.os.Parcel;

import com.branoro.agent.trace.core.AppMethodBeat;

/** GPS扫描数据类
 */
public class GPSScanData extends SensorScanData {
    public GPSScanData() {
        super();
        satelliteCount = 0;
    }

    public int satelliteCount = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(26312);
        super.writeToParcel(dest, flags);
        dest.writeInt(satelliteCount);
        AppMethodBeat.o(26312);
    }

    /**
     * super(source) must run first so the base fields are read in the order writeToParcel wrote
     * them; the count, written last, is read last.
     */
    public GPSScanData(Parcel source) {
        super(source);  // 顺序不可变
        AppMethodBeat.i(26310);
        satelliteCount = 0;
        satelliteCount = source.readInt();
        AppMethodBeat.o(26310);
    }


}
