/*
 * Carries a positioning result (planar coordinates, floor, radius, angle, weight, timestamp,
 * depth, orientation, plus building, floor and source metadata) and moves it across three formats:
 * an Android Parcel through CREATOR and writeToParcel, a packed big-endian byte array through
 * encodeList and decodeList, and a JSON string through toJson. All three carry only the nine core
 * numeric fields. buildingId, floorId, source, checkPoint, speed, altitude, verticalSpeed and
 * buildTime stay local and come back as defaults after decoding. The parcel writes floor as an
 * int, while the byte form writes it as a short.
 */
package com.velsanix.location.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.velsanix.location.util.BufferUtils;
import com.velsanix.location.util.Logger;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表示当前解算的定位结果。
 */
public class LocationResult implements Parcelable, Comparable {
    /**
     * Both constructors leave source at 0 rather than either of these constants.
     */
    public static final int SOURCE_WIFI = 1;

    public static final int SOURCE_BLE = 2;

    public int floor;

    public float radius;

    public float angle;

    /**
     * 时间戳。
     */
    public long timestamp;
    public int depth;

    public double xCoordinate = 0.0D;

    public double yCoordinate = 0.0D;

    public float weight;

    public int orientation;

    /**
     * Android finds a Parcelable's creator through this public static CREATOR field; the static
     * block fills it with a LocationResultCreator.
     */
    public static final Parcelable.Creator CREATOR;

    public double verticalSpeed;
    public String checkPoint;
    public String buildingId;
    public String floorId;
    public int source;

    public long buildTime;

    public double speed;

    public double altitude;

        /**
         * Reads fields in exactly the order writeToParcel writes them (x, y, floor, radius, angle,
         * weight, timestamp, depth, orientation); changing one side without the other shifts every
         * later value. Unlike the no-arg constructor, timestamp comes from the parcel rather than
         * the clock, and the string fields are reset to empty because they are not parcelled.
         */
        LocationResult(Parcel val) {
        AppMethodBeat.i(20000);
            this.buildingId = "";
            this.floorId = "";
        this.source = 0;
            this.checkPoint = "";
        this.xCoordinate = val.readDouble();
        this.yCoordinate = val.readDouble();
            this.floor = val.readInt();
        this.radius = val.readFloat();
            this.angle = val.readFloat();
        this.weight = val.readFloat();
        this.timestamp = val.readLong();
        this.depth = val.readInt();
        this.orientation = val.readInt();
        AppMethodBeat.o(20000);
    }

    /**
     * 将字节数组反序列化为定位结果列表。
     *
     * @param data 字节数组。
     * @return 定位结果列表。
     */
    public static ArrayList decodeList(byte[] data) {
        AppMethodBeat.i(20002);
        ArrayList res = new ArrayList();
        if (data != null) {
            try {
                ByteBuffer buffer = ByteBuffer.wrap(data);
                // The leading int is the entry count; a negative count yields an empty list.
                int len = buffer.getInt();

                for (int i = 0; i < len; i++) {
                    // The clock timestamp set by this constructor is overwritten below by the
                    // stored one.
                    LocationResult accumulator = new LocationResult();
                    accumulator.xCoordinate = buffer.getDouble();
                    accumulator.yCoordinate = buffer.getDouble();
                    // Floor is stored as a two-byte short, so only values within short range
                    // survive a round trip.
                    accumulator.floor = buffer.getShort();
                    accumulator.timestamp = buffer.getLong();
                    accumulator.radius = buffer.getFloat();
                    accumulator.weight = buffer.getFloat();
                    accumulator.angle = buffer.getFloat();

                    accumulator.depth = buffer.getInt();
                    accumulator.orientation = buffer.getInt();

                    res.add(accumulator);

                }
            } catch (Throwable e) {
                // Short or truncated data throws BufferUnderflowException partway through; it is
                // logged, and the entries completed before it are still returned.
                Logger.logError(e);
            }
        }

        AppMethodBeat.o(20002);
        return res;
    }

    /**
     * 返回此对象的字符串表示。
     *
     * @return 字符串表示。
     */
    @Override
    public String toString() {
        AppMethodBeat.i(20009);
        String res = "(" + this.xCoordinate + ", " + this.yCoordinate + ", " + this.floor + "), " + this.buildingId + ", " + this.floorId + ", a=" + this.angle + ", d=" + this.depth + ", "+this.buildTime+", "+this.timestamp+", o=" + this.orientation + ", "+ this.altitude+", r=" + this.radius + ", "+
                this.speed+", w="+this.weight+", "+this.verticalSpeed+", source="+ this.source+", checkPoint="+this.checkPoint;
        AppMethodBeat.o(20009);
        return res;
    }

    /**
     * 描述此对象中包含的特殊对象。
     *
     * @return 常量0x00000000。
     */
    public int describeContents() {
        return 0;
    }

    /**
     * 将结果写入 Parcel。
     *
     * @param dest  输出对象。
     * @param flags 标志位。无效。
     */
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(20010);
        dest.writeDouble(this.xCoordinate);
        dest.writeDouble(this.yCoordinate);
        dest.writeInt(this.floor);
        dest.writeFloat(this.radius);
        dest.writeFloat(this.angle);
        dest.writeFloat(this.weight);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.depth);
        dest.writeInt(this.orientation);
        AppMethodBeat.o(20010);
    }

    /**
     * 所有结果视为相等。
     *
     * @param o 比较对象。
     * @return 始终为0。
     */
    public int compareTo(@NonNull Object o) {
        return 0;
    }

    /**
     * 将定位结果列表序列化为字节数组。
     *
     * @param acclst 定位结果列表。
     * @return 编码后的字节数组。
     */
    public static byte[] encodeList(ArrayList acclst) {
        AppMethodBeat.i(20004);
        // Each entry takes 46 bytes (two doubles, one short, one long, three floats, two ints)
        // after a 4-byte count, so allowing 48 per entry over-allocates by 2; for example, 2
        // entries allocate 100 bytes but fill 96.
        int bufLen = acclst.size() * 48 + 4;
        ByteBuffer buffer = ByteBuffer.allocate(bufLen);

        buffer.putInt(acclst.size());


        for (Object o : acclst) {
            // Every element must be a LocationResult, or this cast throws ClassCastException.
            LocationResult accumulator = (LocationResult) o;

            buffer.putDouble(accumulator.xCoordinate);
            buffer.putDouble(accumulator.yCoordinate);
            // Casting to short keeps only the low 16 bits, so floor 70000 is written as 4464.
            buffer.putShort((short) accumulator.floor);
            buffer.putLong(accumulator.timestamp);
            buffer.putFloat(accumulator.radius);
            buffer.putFloat(accumulator.weight);
            buffer.putFloat(accumulator.angle);
            buffer.putInt(accumulator.depth);
            buffer.putInt(accumulator.orientation);


        }

        // position() is the number of bytes actually written (96 in the two-entry example), and it
        // is passed as the length to keep.
        byte[] outbuf = BufferUtils.truncate(buffer.array(), buffer.position());
        AppMethodBeat.o(20004);
        return outbuf;
    }

    /**
     * 获取此对象的 JSON 表示。
     *
     * @return JSON 字符串表示。
     */
    public String toJson() {
        AppMethodBeat.i(20006);
        JSONObject json = new JSONObject();

        try {
            // org.json rejects NaN or infinite doubles with JSONException; the catch logs it, and
            // the keys after the failing one are absent from the output.
            json.put("x", this.xCoordinate);
            json.put("y", this.yCoordinate);
            // The key "z" holds the floor number, not altitude.
            json.put("z", this.floor);
            json.put("r", this.radius);
            json.put("a", this.angle);
            json.put("w", this.weight);
            json.put("t", this.timestamp);
            json.put("d", this.depth);
            json.put("o", this.orientation);

        } catch (JSONException e) {
            Logger.logError(e);
        }

        String res = json.toString();
        AppMethodBeat.o(20006);
        return res;
    }

    static {
        AppMethodBeat.i(20013);
        CREATOR = new LocationResultCreator();
        AppMethodBeat.o(20013);
    }
    public LocationResult() {
        AppMethodBeat.i(19997);
    this.buildingId = "";
    this.floorId = "";
    this.source = 0;
        this.checkPoint = "";
        this.xCoordinate = 0.0D;
        this.yCoordinate = 0.0D;
        this.floor = 0;
        this.radius = 0.0F;
        this.angle = 0.0F;
        this.weight = 0.0F;
        // Only this constructor stamps the current wall-clock time; decodeList overwrites it, and
        // the Parcel constructor reads it from the parcel.
        this.timestamp = System.currentTimeMillis();
        this.depth = 0;
        this.orientation = 0;
        this.speed = 0.0D;
        this.verticalSpeed = 0.0D;
        this.buildTime = 0L;
        this.source = 0;
        this.checkPoint = "";
        AppMethodBeat.o(19997);
    }
}
