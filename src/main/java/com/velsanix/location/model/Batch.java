/*
 * Wraps a little-endian byte buffer as a table holding a long timestamp and a nested Header table,
 * and offers static helpers that write the same two fields through a TableBuilder. Readers start
 * from getRootAsBatch, or from init at a known position, and fetch each field through its vtable
 * entry from Table. Writers call startBatch, the add methods and endBatch, or createBatch for all
 * steps at once. Builder slot n is read back at vtable offset 4 + 2n, so slot 0 is offset 4 and
 * slot 1 is offset 6.
 */
package com.velsanix.location.model;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Table holding a timestamp and a {@link Header} table.
 */
public final class Batch extends Table {

    public static Batch getRootAsBatch(ByteBuffer _bb){
        AppMethodBeat.i(20641);
        Batch obj = initRoot(_bb, new Batch());
        AppMethodBeat.o(20641);
        return obj;
    }

    public long timestamp() {
        AppMethodBeat.i(20643);
        int o = offset(4);
        // A zero from offset means the field is not stored, so 0 is returned without touching the
        // buffer.
        long value = o != 0 ? bb.getLong(o + pos) : 0;
        AppMethodBeat.o(20643);
        return value;
    }

    public Header header() {
        AppMethodBeat.i(20644);
        Header adapter = readHeader(new Header());
        AppMethodBeat.o(20644);
        return adapter;
    }

    public Header readHeader(Header obj) {
        AppMethodBeat.i(20645);
        int o = offset(6);
        // indirect follows the stored relative offset to the Header table's start. The passed obj
        // is reused, so header() allocates a new Header on each call while readHeader lets a
        // caller reuse one.
        Header result = o != 0 ? obj.init(indirect(o + pos), bb) : null;
        AppMethodBeat.o(20645);
        return result;
    }

    public static int createBatch(TableBuilder builder,
                                  long timestamp,
                                  int headerOffset){
        AppMethodBeat.i(20646);
        builder.startTable(2);
        addTimestamp(builder, timestamp);
        // addCount puts headerOffset in slot 1, the slot readHeader reads at vtable offset 6, so
        // the Header table must be built on the same builder before this call.
        addCount(builder, headerOffset);
        int o = endBatch(builder);
        AppMethodBeat.o(20646);
        return o;
    }

    public static void startBatch(TableBuilder builder) {
        AppMethodBeat.i(20647);
        builder.startTable(2);
        AppMethodBeat.o(20647);
    }

    public static void addTimestamp(TableBuilder builder, long timestamp) {
        AppMethodBeat.i(20648);
        builder.addLong(0, timestamp, 0L);
        AppMethodBeat.o(20648);
    }

    public static void addCount(TableBuilder builder, int headerOffset) {
        AppMethodBeat.i(20649);
        builder.addOffset(1, headerOffset, 0);
        AppMethodBeat.o(20649);
    }

    public static int endBatch(TableBuilder builder) {
        AppMethodBeat.i(20650);
        int o = builder.endTable();
        AppMethodBeat.o(20650);
        return o;
    }

    public Batch init(int _i, ByteBuffer _bb){
        pos = _i;
        bb = _bb;
        return this;
    }

    public static Batch initRoot(ByteBuffer _bb, Batch item) {
        AppMethodBeat.i(20642);
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        // The first int at the buffer's position is the root table's offset from that position;
        // for example, position 16 holding 24 puts the table at 40. Setting little-endian here
        // also changes the byte order of the caller's buffer.
        Batch initRoot = item.init(_bb.getInt(_bb.position()) + _bb.position(), _bb);
        AppMethodBeat.o(20642);
        return initRoot;
    }
}
