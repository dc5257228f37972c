/*
 * Reads and writes a table laid out in a ByteBuffer through the Table base. The static add and
 * create methods write a timestamp, a type int and an offset field through a BufferBuilder, and
 * the getters read them back from pos in bb. Read slots 4, 6 and 8 line up with write indices 0, 1
 * and 2, so getId returns what addType wrote. A field that offset reports as 0 is absent and reads
 * as its default.
 */
package com.velsanix.location.model;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class IndexTable extends Table {
    public static IndexTable getRootAs(ByteBuffer _bb) {
        AppMethodBeat.i(20510);
        IndexTable indexTable = initTable(_bb, new IndexTable());
        AppMethodBeat.o(20510);
        return indexTable;
    }

    public int getId() {
        AppMethodBeat.i(20516);
        int o = offset(6);
        int anInt = o != 0 ? bb.getInt(o + pos) : 0;
        AppMethodBeat.o(20516);
        return anInt;
    }

    /**
     * Returns the length of the vector in slot 8, so valid getItem indices run from 0 to
     * getFlags() minus 1; returns 0 when the field is absent.
     */
    public int getFlags() {
        AppMethodBeat.i(20519);
        int o = offset(8);
        int o1 = o != 0 ? vectorLength(o) : 0;
        AppMethodBeat.o(20519);
        return o1;
    }

    /**
     * Forces little-endian on the caller's own buffer, then adds the int at the current position
     * to that position; with position 0 and a stored 12, the table starts at byte 12.
     */
    public static IndexTable initTable(ByteBuffer _bb, IndexTable obj) {
        AppMethodBeat.i(20513);
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        IndexTable indexTable = obj.reset(_bb.getInt(_bb.position()) + _bb.position(), _bb);
        AppMethodBeat.o(20513);
        return indexTable;
    }

    public IndexTable reset(int _i, ByteBuffer _bb) {
        pos = _i;
        bb = _bb;
        return this;
    }

    public long getTimestamp() {
        AppMethodBeat.i(20515);
        int o = offset(4);
        long aLong = o != 0 ? bb.getLong(o + pos) : 0L;
        AppMethodBeat.o(20515);
        return aLong;
    }

    public Record getItem(int j) {
        AppMethodBeat.i(20517);
        Record itemInto = getItemInto(new Record(), j);
        AppMethodBeat.o(20517);
        return itemInto;
    }

    /**
     * Each vector element is a 4-byte offset, so item j sits at the vector start plus j*4 (j = 3
     * is 12 bytes in), and indirect follows it to the Record. Returns null when slot 8 is absent;
     * callers must keep j below getFlags().
     */
    public Record getItemInto(Record obj, int j) {
        AppMethodBeat.i(20518);
        int o = offset(8);
        Record item = o != 0 ? obj.reset(indirect(vector(o) + j * 4), bb) : null;
        AppMethodBeat.o(20518);
        return item;
    }

    /**
     * child goes in as an offset field, so it must be an offset already built in this builder,
     * such as a createIdVector result.
     */
    public static int createTable(BufferBuilder builder,
                                  long timestamp,
                                  int type,
                                  int item) {
        AppMethodBeat.i(20521);
        builder.startTable(3);
        addTimestamp(builder, timestamp);
        addChild(builder, item);
        addType(builder, type);
        int indexTable = endTable(builder);
        AppMethodBeat.o(20521);
        return indexTable;
    }

    public static void startTable(BufferBuilder builder) {
        AppMethodBeat.i(20522);
        builder.startTable(3);
        AppMethodBeat.o(20522);
    }

    public static void addTimestamp(BufferBuilder builder, long timestamp) {
        AppMethodBeat.i(20524);
        builder.addLongField(0, timestamp, 0L);
        AppMethodBeat.o(20524);
    }

    public static void addType(BufferBuilder builder, int type) {
        AppMethodBeat.i(20525);
        builder.addIntField(1, type, 0);
        AppMethodBeat.o(20525);
    }

    public static void addChild(BufferBuilder builder, int child) {
        AppMethodBeat.i(20526);
        builder.addOffsetField(2, child, 0);
        AppMethodBeat.o(20526);
    }

    /**
     * Adds offsets from last to first; getItemInto reads element j at start plus j*4.
     */
    public static int createIdVector(BufferBuilder builder, int[] data) {
        AppMethodBeat.i(20527);
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]);
        int b = builder.endVector();
        AppMethodBeat.o(20527);
        return b;
    }

    /**
     * Only opens a vector of size 4-byte elements; the caller adds the offsets and calls
     * endVector.
     */
    public static void addSize(BufferBuilder builder, int size) {
        AppMethodBeat.i(20529);
        builder.startVector(4, size, 4);
        AppMethodBeat.o(20529);
    }

    public static int endTable(BufferBuilder builder) {
        AppMethodBeat.i(20530);
        int e = builder.endTable();
        AppMethodBeat.o(20530);
        return e;
    }

    public static void addRawInt(BufferBuilder builder, int rawInt) {
        AppMethodBeat.i(20531);
        builder.finish(rawInt);
        AppMethodBeat.o(20531);
    }
}
