/*
 * Holds one raw sensor reading, with its type code, timestamp and float samples, and flattens it
 * to a Parcel. Subclasses append their own fields after these three, so the Parcel constructor and
 * writeToParcel must keep one field order across the whole hierarchy.
 */
package com.velsanix.navigation.location.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

/** 很重要的参数类，传递不同传感器最原始的值
 */

public class SensorScanData implements Parcelable {

    public SensorScanData() {
        sensorType = 0;
        timestamp = 0;
    }

    public int sensorType = 0;
    public long timestamp = 0;
    public float[] samples;

    @Override
    public int describeContents() {
        return 0;
    }


    // 顺序不可变, 包括父类在内, 按照如下顺序读取/写入;
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(26442);
        dest.writeInt(sensorType);
        dest.writeLong(timestamp);
        // samples may be null: writeFloatArray records a null array and createFloatArray restores
        // null on the read side.
        dest.writeFloatArray(samples);
        AppMethodBeat.o(26442);
    }

    public SensorScanData(Parcel source) {  // 顺序不可变, 包括父类在内, 按照如下顺序读取/写入
        AppMethodBeat.i(26441);
        sensorType = source.readInt();
        timestamp = source.readLong();
        // Read after sensorType and timestamp because that is the write order; a subclass's extra
        // fields follow in the Parcel.
        samples = source.createFloatArray();
        AppMethodBeat.o(26441);

    }
}
