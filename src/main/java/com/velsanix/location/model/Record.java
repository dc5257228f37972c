/*
 * Accessor on the same Table base as IndexTable for a four-field table holding a timestamp, a type
 * int, an offset field and a plain int. Read slots 4, 6, 8 and 10 match write indices 0 to 3. So
 * getCode returns the type written by addType, getMessage and getPayload both read the offset set
 * by addCode, and getCount returns the int set by addMessage.
 */
package com.velsanix.location.model;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Record extends Table {

    public static Record getRootAs(ByteBuffer _bb) {
        AppMethodBeat.i(20446);
        Record recordTable = initTable(_bb, new Record());
        AppMethodBeat.o(20446);
        return recordTable;
    }

    public int getCode() {
        AppMethodBeat.i(20454);
        int o = offset(6);
        int anInt = o != 0 ? bb.getInt(o + pos) : 0;
        AppMethodBeat.o(20454);
        return anInt;
    }

    public String getMessage() {
        AppMethodBeat.i(20455);
        int o = offset(8);
        // Null when slot 8 is absent; otherwise the offset stored there must lead to a string.
        String n = o != 0 ? readString(o + pos) : null;
        AppMethodBeat.o(20455);
        return n;
    }

    /**
     * Views slot 8, the same field getMessage reads, as a vector of 1-byte elements.
     */
    public ByteBuffer getPayload() {
        AppMethodBeat.i(20457);
        ByteBuffer byteBuffer = vectorAsByteBuffer(8, 1);
        AppMethodBeat.o(20457);
        return byteBuffer;
    }

    public int getCount() {
        AppMethodBeat.i(20458);
        int o = offset(10);
        int anInt = o != 0 ? bb.getInt(o + pos) : 0;
        AppMethodBeat.o(20458);
        return anInt;
    }

    /**
     * Same root lookup as IndexTable.initTable: forces little-endian on the caller's buffer and
     * adds the leading int to the current position.
     */
    public static Record initTable(ByteBuffer _bb, Record obj) {
        AppMethodBeat.i(20447);
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        Record recordTable = obj.reset(_bb.getInt(_bb.position()) + _bb.position(), _bb);
        AppMethodBeat.o(20447);
        return recordTable;
    }

    public Record reset(int _i, ByteBuffer _bb) {
        pos = _i;
        bb = _bb;
        return this;
    }

    public long getTimestamp() {
        AppMethodBeat.i(20451);
        int o = offset(4);
        long aLong = o != 0 ? bb.getLong(o + pos) : 0L;
        AppMethodBeat.o(20451);
        return aLong;
    }

    /**
     * code must be an offset already built in this builder, because addCode stores it as an offset
     * field, while message is stored as a plain int.
     */
    public static int createRecord(BufferBuilder builder,
                                   long timestamp,
                                   int type,
                                   int code,
                                   int message) {
        AppMethodBeat.i(20460);
        builder.startTable(4);
        addTimestamp(builder, timestamp);
        addMessage(builder, message);
        addCode(builder, code);
        addType(builder, type);
        int recordTable = endTable(builder);
        AppMethodBeat.o(20460);
        return recordTable;
    }

    /**
     * Opens a table sized for four fields; follow it with the add calls and then endTable.
     */
    public static void startRecord(BufferBuilder builder) {
        AppMethodBeat.i(20462);
        builder.startTable(4);
        AppMethodBeat.o(20462);
    }

    public static void addTimestamp(BufferBuilder builder, long timestamp) {
        AppMethodBeat.i(20463);
        builder.addLongField(0, timestamp, 0L);
        AppMethodBeat.o(20463);
    }

    public static void addType(BufferBuilder builder, int type) {
        AppMethodBeat.i(20465);
        builder.addIntField(1, type, 0);
        AppMethodBeat.o(20465);
    }

    public static void addCode(BufferBuilder builder, int code) {
        AppMethodBeat.i(20467);
        builder.addOffsetField(2, code, 0);
        AppMethodBeat.o(20467);
    }

    public static void addMessage(BufferBuilder builder, int message) {
        AppMethodBeat.i(20469);
        builder.addIntField(3, message, 0);
        AppMethodBeat.o(20469);
    }

    public static int endTable(BufferBuilder builder) {
        AppMethodBeat.i(20471);
        int e = builder.endTable();
        AppMethodBeat.o(20471);
        return e;
    }
}
