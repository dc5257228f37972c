/*
 * Reads and overwrites the fields of one location-fix table held in a little-endian byte buffer,
 * and builds such tables through a TableBuilder. Each getter asks offset for its vtable entry,
 * returns a default (0, or null for the label) when that entry is zero, and otherwise reads at pos
 * plus the entry. Setters overwrite in place only fields the buffer already stores and report
 * whether they wrote. Building needs the readings vector and the label string made first, because
 * createFix takes their offsets; then come startFix, the add methods, endFix and finishFixBuffer.
 * Builder slot n matches reader vtable offset 4 + 2n, from timestamp at slot 0 and offset 4 to
 * label at slot 22 and offset 48.
 */
package com.velsanix.location.model;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Accessors and builder helpers for a single location fix table.
 */
public final class LocationFix extends Table {

    /**
     * A new LocationFix is allocated on each call; to reuse an instance, pass it to initRoot
     * instead.
     */
    public static LocationFix getRootAsFix(ByteBuffer _bb){
        AppMethodBeat.i(20549);
        LocationFix obj = initRoot(_bb, new LocationFix());
        AppMethodBeat.o(20549);
        return obj;
    }

    public long timestamp() {
        AppMethodBeat.i(20558);
        int o = offset(4);
        // The long is read from pos + o, where o is the field's distance from the table start; an
        // absent field yields 0.
        long value = o != 0 ? bb.getLong(o + pos) : 0;
        AppMethodBeat.o(20558);
        return value;
    }
    /**
     * A setter cannot add a field the buffer lacks: when offset returns 0 it returns false and
     * leaves the buffer unchanged. Every setter in this class follows the same rule.
     */
    public boolean setTimestamp(long timestamp) {
        AppMethodBeat.i(20559);
        int o = offset(4);
        boolean success = o != 0;
        if (success) {
            bb.putLong(o + pos, timestamp);
        }
        AppMethodBeat.o(20559);
        return success;
    }
    public double altitude() {
        AppMethodBeat.i(20560);
        int o = offset(6);
        // Altitude is slot 1 on the build side, read here as an 8-byte double at vtable offset 6.
        double value = o != 0 ? bb.getDouble(o + pos) : 0D;
        AppMethodBeat.o(20560);
        return value;
    }
    public boolean setAltitude(double altitude) {
        AppMethodBeat.i(20561);
        int o = offset(6);
        boolean success = o != 0;
        if (success) {
            bb.putDouble(o + pos, altitude);
        }
        AppMethodBeat.o(20561);
        return success;
    }
    public double latitude() {
        AppMethodBeat.i(20562);
        // Latitude is slot 2 at vtable offset 8; it sits in a different slot from altitude, though
        // both are doubles.
        int o = offset(8);
        double value = o != 0 ? bb.getDouble(o + pos) : 0D;
        AppMethodBeat.o(20562);
        return value;
    }
    public boolean setLatitude(double latitude) {
        AppMethodBeat.i(20563);
        int o = offset(8);
        boolean success = o != 0;
        if (success) {
            bb.putDouble(o + pos, latitude);
        }
        AppMethodBeat.o(20563);
        return success;
    }
    public float heading() {
        AppMethodBeat.i(20564);
        int o = offset(10);
        // Heading is slot 3, a 4-byte float at vtable offset 10; its default is 0.0f when absent.
        float value = o != 0 ? bb.getFloat(o + pos) : 0.0f;
        AppMethodBeat.o(20564);
        return value;
    }
    public boolean setHeading(float heading) {
        AppMethodBeat.i(20566);
        int o = offset(10);
        boolean success = o != 0;
        if (success) {
            bb.putFloat(o + pos, heading);
        }
        AppMethodBeat.o(20566);
        return success;
    }
    public int satellites() {
        AppMethodBeat.i(20567);
        int o = offset(12);
        // Satellites is slot 4 at vtable offset 12, returned as a raw int with no range applied.
        int value = o != 0 ? bb.getInt(o + pos) : 0;
        AppMethodBeat.o(20567);
        return value;
    }
    public boolean setSatellites(int satellites) {
        AppMethodBeat.i(20568);
        int o = offset(12);
        boolean success = o != 0;
        if (success) {
            bb.putInt(o + pos, satellites);
        }
        AppMethodBeat.o(20568);
        return success;
    }
    public int fixType() {
        AppMethodBeat.i(20570);
        int o = offset(14);
        // fixType is slot 5 at vtable offset 14; the stored int is returned as is, with no mapping
        // to named values.
        int value = o != 0 ? bb.getInt(o + pos) : 0;
        AppMethodBeat.o(20570);
        return value;
    }
    public boolean setFixType(int fixType) {
        AppMethodBeat.i(20571);
        int o = offset(14);
        boolean success = o != 0;
        if (success) {
            bb.putInt(o + pos, fixType);
        }
        AppMethodBeat.o(20571);
        return success;
    }
    public int rssi() {
        AppMethodBeat.i(20572);
        int o = offset(16);
        // rssi is slot 6 at vtable offset 16; a stored 0 and an absent field both read as 0, so
        // the two cases look the same.
        int value = o != 0 ? bb.getInt(o + pos) : 0;
        AppMethodBeat.o(20572);
        return value;
    }
    public boolean setRssi(int rssi) {
        AppMethodBeat.i(20573);
        int o = offset(16);
        boolean success = o != 0;
        if (success) {
            bb.putInt(o + pos, rssi);
        }
        AppMethodBeat.o(20573);
        return success;
    }
    public float speed() {
        AppMethodBeat.i(20574);
        int o = offset(18);
        // Speed is slot 7, a float at vtable offset 18.
        float value = o != 0 ? bb.getFloat(o + pos) : 0.0f;
        AppMethodBeat.o(20574);
        return value;
    }
    public boolean setSpeed(float speed) {
        AppMethodBeat.i(20575);
        int o = offset(18);
        boolean success = o != 0;
        if (success) {
            bb.putFloat(o + pos, speed);
        }
        AppMethodBeat.o(20575);
        return success;
    }
    public float bearing() {
        AppMethodBeat.i(20576);
        int o = offset(20);
        // Bearing is slot 8 at vtable offset 20 and is stored separately from heading at offset
        // 10.
        float value = o != 0 ? bb.getFloat(o + pos) : 0.0f;
        AppMethodBeat.o(20576);
        return value;
    }
    public boolean setBearing(float bearing) {
        AppMethodBeat.i(20577);
        int o = offset(20);
        boolean success = o != 0;
        if (success) {
            bb.putFloat(o + pos, bearing);
        }
        AppMethodBeat.o(20577);
        return success;
    }
    public int beaconId() {
        AppMethodBeat.i(20578);
        int o = offset(22);
        // beaconId is slot 9 at vtable offset 22.
        int value = o != 0 ? bb.getInt(o + pos) : 0;
        AppMethodBeat.o(20578);
        return value;
    }
    public boolean setBeaconId(int beaconId) {
        AppMethodBeat.i(20579);
        int o = offset(22);
        boolean success = o != 0;
        if (success) {
            bb.putInt(o + pos, beaconId);
        }
        AppMethodBeat.o(20579);
        return success;
    }
    public int buildingId() {
        AppMethodBeat.i(20580);
        int o = offset(24);
        // buildingId is slot 10 at vtable offset 24.
        int value = o != 0 ? bb.getInt(o + pos) : 0;
        AppMethodBeat.o(20580);
        return value;
    }
    public boolean setBuildingId(int buildingId) {
        AppMethodBeat.i(20582);
        int o = offset(24);
        boolean success = o != 0;
        if (success) {
            bb.putInt(o + pos, buildingId);
        }
        AppMethodBeat.o(20582);
        return success;
    }
    public int floorLevel() {
        AppMethodBeat.i(20583);
        int o = offset(26);
        // floorLevel is slot 11 at vtable offset 26; a negative int is stored and returned
        // unchanged.
        int value = o != 0 ? bb.getInt(o + pos) : 0;
        AppMethodBeat.o(20583);
        return value;
    }
    public boolean setFloorLevel(int floorLevel) {
        AppMethodBeat.i(20584);
        int o = offset(26);
        boolean success = o != 0;
        if (success) {
            bb.putInt(o + pos, floorLevel);
        }
        AppMethodBeat.o(20584);
        return success;
    }
    public int zoneId() {
        AppMethodBeat.i(20585);
        int o = offset(28);
        // zoneId is slot 12 at vtable offset 28.
        int value = o != 0 ? bb.getInt(o + pos) : 0;
        AppMethodBeat.o(20585);
        return value;
    }
    public boolean setZoneId(int zoneId) {
        AppMethodBeat.i(20586);
        int o = offset(28);
        boolean success = o != 0;
        if (success) {
            bb.putInt(o + pos, zoneId);
        }
        AppMethodBeat.o(20586);
        return success;
    }
    public double eastOffset() {
        AppMethodBeat.i(20588);
        int o = offset(30);
        // eastOffset is slot 13, an 8-byte double at vtable offset 30; together with north and up
        // it forms three adjacent slots, 13 to 15.
        double value = o != 0 ? bb.getDouble(o + pos) : 0D;
        AppMethodBeat.o(20588);
        return value;
    }
    public boolean setEastOffset(double eastOffset) {
        AppMethodBeat.i(20589);
        int o = offset(30);
        boolean success = o != 0;
        if (success) {
            bb.putDouble(o + pos, eastOffset);
        }
        AppMethodBeat.o(20589);
        return success;
    }
    public double northOffset() {
        AppMethodBeat.i(20591);
        int o = offset(32);
        // northOffset is slot 14 at vtable offset 32.
        double value = o != 0 ? bb.getDouble(o + pos) : 0D;
        AppMethodBeat.o(20591);
        return value;
    }
    public boolean setNorthOffset(double northOffset) {
        AppMethodBeat.i(20593);
        int o = offset(32);
        boolean success = o != 0;
        if (success) {
            bb.putDouble(o + pos, northOffset);
        }
        AppMethodBeat.o(20593);
        return success;
    }
    public double upOffset() {
        AppMethodBeat.i(20594);
        int o = offset(34);
        // upOffset is slot 15 at vtable offset 34.
        double value = o != 0 ? bb.getDouble(o + pos) : 0D;
        AppMethodBeat.o(20594);
        return value;
    }
    public boolean setUpOffset(double upOffset) {
        AppMethodBeat.i(20595);
        int o = offset(34);
        boolean success = o != 0;
        if (success) {
            bb.putDouble(o + pos, upOffset);
        }
        AppMethodBeat.o(20595);
        return success;
    }
    public double variance() {
        AppMethodBeat.i(20596);
        int o = offset(36);
        // Variance is slot 16 at vtable offset 36.
        double value = o != 0 ? bb.getDouble(o + pos) : 0D;
        AppMethodBeat.o(20596);
        return value;
    }
    public boolean setVariance(double variance) {
        AppMethodBeat.i(20597);
        int o = offset(36);
        boolean success = o != 0;
        if (success) {
            bb.putDouble(o + pos, variance);
        }
        AppMethodBeat.o(20597);
        return success;
    }
    public int version() {
        AppMethodBeat.i(20598);
        int o = offset(38);
        // Version is slot 17 at vtable offset 38, read as a plain int field of this table.
        int value = o != 0 ? bb.getInt(o + pos) : 0;
        AppMethodBeat.o(20598);
        return value;
    }
    public boolean setVersion(int version) {
        AppMethodBeat.i(20599);
        int o = offset(38);
        boolean success = o != 0;
        if (success) {
            bb.putInt(o + pos, version);
        }
        AppMethodBeat.o(20599);
        return success;
    }
    public int status() {
        AppMethodBeat.i(20600);
        int o = offset(40);
        // Status is slot 18 at vtable offset 40.
        int value = o != 0 ? bb.getInt(o + pos) : 0;
        AppMethodBeat.o(20600);
        return value;
    }
    public boolean setStatus(int status) {
        AppMethodBeat.i(20601);
        int o = offset(40);
        boolean success = o != 0;
        if (success) {
            bb.putInt(o + pos, status);
        }
        AppMethodBeat.o(20601);
        return success;
    }
    public double drift() {
        AppMethodBeat.i(20602);
        int o = offset(42);
        // Drift is slot 19 at vtable offset 42.
        double value = o != 0 ? bb.getDouble(o + pos) : 0D;
        AppMethodBeat.o(20602);
        return value;
    }
    public boolean setDrift(double drift) {
        AppMethodBeat.i(20603);
        int o = offset(42);
        boolean success = o != 0;
        if (success) {
            bb.putDouble(o + pos, drift);
        }
        AppMethodBeat.o(20603);
        return success;
    }
    public double readings(int j) {
        AppMethodBeat.i(20604);
        int o = offset(44);
        // vector(o) resolves the vector's first element directly, so pos is not added; element j
        // starts j * 8 bytes after it, so j = 2 reads bytes 16 to 23. j is expected to be between
        // 0 and readingsLength() - 1, and this method does not check it.
        double value = o != 0 ? bb.getDouble(vector(o) + j * 8) : 0;
        AppMethodBeat.o(20604);
        return value;
    }
    public int readingsLength() {
        AppMethodBeat.i(20605);
        int o = offset(44);
        // Gives 0 when the vector is absent, so a loop from 0 to this length runs no times on a
        // fix without readings.
        int length = o != 0 ? vectorLength(o) : 0;
        AppMethodBeat.o(20605);
        return length;
    }
    public ByteBuffer readingsBuffer() {
        AppMethodBeat.i(20606);
        // Passes vtable offset 44 and element size 8, giving a view over the raw little-endian
        // doubles of the readings vector.
        ByteBuffer buffer = vectorAsByteBuffer(44, 8);
        AppMethodBeat.o(20606);
        return buffer;
    }
    public boolean setReading(int j, double readings) {
        AppMethodBeat.i(20607);
        int o = offset(44);
        boolean success = o != 0;
        if (success) {
            // Overwrites element j in place; the vector's length stays fixed, so only existing
            // indexes can be written.
            bb.putDouble(vector(o) + j * 8, readings);
        }
        AppMethodBeat.o(20607);
        return success;
    }
    public int crc() {
        AppMethodBeat.i(20608);
        int o = offset(46);
        // crc is slot 21 at vtable offset 46, returned as stored; nothing here computes or checks
        // it.
        int value = o != 0 ? bb.getInt(o + pos) : 0;
        AppMethodBeat.o(20608);
        return value;
    }
    public boolean setCrc(int crc) {
        AppMethodBeat.i(20609);
        int o = offset(46);
        boolean success = o != 0;
        if (success) {
            bb.putInt(o + pos, crc);
        }
        AppMethodBeat.o(20609);
        return success;
    }
    public String label() {
        AppMethodBeat.i(20610);
        int o = offset(48);
        // Unlike the numeric fields, an absent label gives null rather than a default value.
        String value = o != 0 ? readString(o + pos) : null;
        AppMethodBeat.o(20610);
        return value;
    }
    public ByteBuffer labelBuffer() {
        AppMethodBeat.i(20611);
        // Element size 1 exposes the label's encoded bytes without decoding them into a String.
        ByteBuffer buffer = vectorAsByteBuffer(48, 1);
        AppMethodBeat.o(20611);
        return buffer;
    }

    public static int createFix(TableBuilder builder,
                                long timestamp,
                                double altitude,
                                double latitude,
                                float heading,
                                int satellites,
                                int fixType,
                                int rssi,
                                float speed,
                                float bearing,
                                int beaconId,
                                int buildingId,
                                int floorLevel,
                                int zoneId,
                                double eastOffset,
                                double northOffset,
                                double upOffset,
                                double variance,
                                int version,
                                int status,
                                double drift,
                                int readingsOffset,
                                int crc,
                                int labelOffset){
        // The table is opened with 23 slots, matching slot numbers 0 to 22. The 8-byte values
        // (drift down to timestamp) are added before the 4-byte values and offsets. Each add
        // passes its own slot number, so call order only changes where bytes land, not which
        // getter reads them. readingsOffset and labelOffset must already exist on this builder.
        AppMethodBeat.i(20612);
        builder.startTable(23);
        addDrift(builder, drift);
        addVariance(builder, variance);
        addUpOffset(builder, upOffset);
        addNorthOffset(builder, northOffset);
        addEastOffset(builder, eastOffset);
        addLatitude(builder, latitude);
        addAltitude(builder, altitude);
        addTimestamp(builder, timestamp);
        addLabel(builder, labelOffset);
        addCrc(builder, crc);
        addReadings(builder, readingsOffset);
        addStatus(builder, status);
        addVersion(builder, version);
        addZoneId(builder, zoneId);
        addFloorLevel(builder, floorLevel);
        addBuildingId(builder, buildingId);
        addBeaconId(builder, beaconId);
        addBearing(builder, bearing);
        addSpeed(builder, speed);
        addRssi(builder, rssi);
        addFixType(builder, fixType);
        addSatellites(builder, satellites);
        addHeading(builder, heading);
        int o = endFix(builder);
        AppMethodBeat.o(20612);
        return o;
    }

    public static void startFix(TableBuilder builder) {
        AppMethodBeat.i(20613);
        // After this call, use the add methods in any order and close with endFix; 23 must stay
        // equal to the number of slots.
        builder.startTable(23);
        AppMethodBeat.o(20613);
    }

    public static void addTimestamp(TableBuilder builder, long timestamp) {
        AppMethodBeat.i(20614);
        // The third argument is the default handed to the builder; the getter likewise returns 0
        // when the field is absent.
        builder.addLong(0, timestamp, 0L);
        AppMethodBeat.o(20614);
    }

    public static void addAltitude(TableBuilder builder, double altitude) {
        AppMethodBeat.i(20615);
        builder.addDouble(1, altitude, 0.0D);
        AppMethodBeat.o(20615);
    }

    public static void addLatitude(TableBuilder builder, double latitude) {
        AppMethodBeat.i(20616);
        builder.addDouble(2, latitude, 0.0D);
        AppMethodBeat.o(20616);
    }

    public static void addHeading(TableBuilder builder, float heading) {
        AppMethodBeat.i(20617);
        // The float field is given a double default of 0.0D.
        builder.addFloat(3, heading, 0.0D);
        AppMethodBeat.o(20617);
    }

    public static void addSatellites(TableBuilder builder, int satellites) {
        AppMethodBeat.i(20618);
        builder.addInt(4, satellites, 0);
        AppMethodBeat.o(20618);
    }

    public static void addFixType(TableBuilder builder, int fixType) {
        AppMethodBeat.i(20619);
        builder.addInt(5, fixType, 0);
        AppMethodBeat.o(20619);
    }

    public static void addRssi(TableBuilder builder, int rssi) {
        AppMethodBeat.i(20620);
        builder.addInt(6, rssi, 0);
        AppMethodBeat.o(20620);
    }

    public static void addSpeed(TableBuilder builder, float speed) {
        AppMethodBeat.i(20621);
        builder.addFloat(7, speed, 0.0D);
        AppMethodBeat.o(20621);
    }

    public static void addBearing(TableBuilder builder, float bearing) {
        AppMethodBeat.i(20622);
        builder.addFloat(8, bearing, 0.0D);
        AppMethodBeat.o(20622);
    }

    public static void addBeaconId(TableBuilder builder, int beaconId) {
        AppMethodBeat.i(20623);
        builder.addInt(9, beaconId, 0);
        AppMethodBeat.o(20623);
    }

    public static void addBuildingId(TableBuilder builder, int buildingId) {
        AppMethodBeat.i(20624);
        builder.addInt(10, buildingId, 0);
        AppMethodBeat.o(20624);
    }

    public static void addFloorLevel(TableBuilder builder, int floorLevel) {
        AppMethodBeat.i(20625);
        builder.addInt(11, floorLevel, 0);
        AppMethodBeat.o(20625);
    }

    public static void addZoneId(TableBuilder builder, int zoneId) {
        AppMethodBeat.i(20626);
        builder.addInt(12, zoneId, 0);
        AppMethodBeat.o(20626);
    }

    public static void addEastOffset(TableBuilder builder, double eastOffset) {
        AppMethodBeat.i(20627);
        builder.addDouble(13, eastOffset, 0.0D);
        AppMethodBeat.o(20627);
    }

    public static void addNorthOffset(TableBuilder builder, double northOffset) {
        AppMethodBeat.i(20628);
        builder.addDouble(14, northOffset, 0.0D);
        AppMethodBeat.o(20628);
    }

    public static void addUpOffset(TableBuilder builder, double upOffset) {
        AppMethodBeat.i(20629);
        builder.addDouble(15, upOffset, 0.0D);
        AppMethodBeat.o(20629);
    }

    public static void addVariance(TableBuilder builder, double variance) {
        AppMethodBeat.i(20630);
        builder.addDouble(16, variance, 0.0D);
        AppMethodBeat.o(20630);
    }

    public static void addVersion(TableBuilder builder, int version) {
        AppMethodBeat.i(20631);
        builder.addInt(17, version, 0);
        AppMethodBeat.o(20631);
    }

    public static void addStatus(TableBuilder builder, int status) {
        AppMethodBeat.i(20632);
        builder.addInt(18, status, 0);
        AppMethodBeat.o(20632);
    }

    public static void addDrift(TableBuilder builder, double drift) {
        AppMethodBeat.i(20633);
        builder.addDouble(19, drift, 0.0D);
        AppMethodBeat.o(20633);
    }

    public static void addReadings(TableBuilder builder, int readingsOffset) {
        AppMethodBeat.i(20634);
        // Stores the readings vector's offset in slot 20, which readings and readingsLength read
        // at vtable offset 44.
        builder.addOffset(20, readingsOffset, 0);
        AppMethodBeat.o(20634);
    }

    public static int createReadingsVector(TableBuilder builder, double[] data) {
        AppMethodBeat.i(20635);
        builder.startVector(8, data.length, 8);
        // Elements are added back to front so that data[0] ends up first; for {1.5, 2.5}, 2.5 is
        // prepended, then 1.5, and readings(0) returns 1.5. An empty array gives a zero-length
        // vector, and a null array throws NullPointerException at data.length.
        for (int i = data.length - 1; i >= 0; i--) builder.prependDouble(data[i]);
        int o = builder.endVector();
        AppMethodBeat.o(20635);
        return o;
    }

    public static void startReadingsVector(TableBuilder builder, int numElems) {
        AppMethodBeat.i(20636);
        // The caller must then prependDouble numElems values, last first, and call
        // builder.endVector to get the offset for addReadings.
        builder.startVector(8, numElems, 8);
        AppMethodBeat.o(20636);
    }

    public static void addCrc(TableBuilder builder, int crc) {
        AppMethodBeat.i(20637);
        builder.addInt(21, crc, 0);
        AppMethodBeat.o(20637);
    }

    public static void addLabel(TableBuilder builder, int labelOffset) {
        AppMethodBeat.i(20638);
        // labelOffset must point at a string already written on this builder; slot 22 is read back
        // at vtable offset 48.
        builder.addOffset(22, labelOffset, 0);
        AppMethodBeat.o(20638);
    }

    public static int endFix(TableBuilder builder) {
        AppMethodBeat.i(20639);
        int o = builder.endTable();
        AppMethodBeat.o(20639);
        return o;
    }

    public static void finishFixBuffer(TableBuilder builder, int offset) {
        AppMethodBeat.i(20640);
        // offset should be the result of endFix; getRootAsFix expects the buffer's first int to
        // lead to this table.
        builder.finish(offset);
        AppMethodBeat.o(20640);
    }

    public LocationFix wrap(int _i, ByteBuffer _bb) {
        AppMethodBeat.i(20555);
        // Same as init, but returns this so initRoot can chain the call.
        init(_i, _bb);
        LocationFix locationFix = this;
        AppMethodBeat.o(20555);
        return locationFix;
    }

    public void init(int _i, ByteBuffer _bb){
        pos = _i;
        bb = _bb;
    }

    public static LocationFix initRoot(ByteBuffer _bb, LocationFix item) {
        AppMethodBeat.i(20553);
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        // The int at the buffer's position is the root table's offset from that position, for
        // example position 0 holding 12 puts the table at 12. The caller's buffer is switched to
        // little-endian as a side effect.
        LocationFix initRoot = item.wrap(_bb.getInt(_bb.position()) + _bb.position(), _bb);
        AppMethodBeat.o(20553);
        return initRoot;
    }
}
