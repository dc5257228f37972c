/*
 * Reads and builds a table holding a long timestamp, an int count and a vector of Batch tables
 * reached through 4-byte offsets. Readers start at getRootAsTrace and walk the entries with
 * entriesLength and entries or readEntries. Writers build each Batch first, collect their endBatch
 * offsets into createEntriesVector, then call createTrace and finishTraceBuffer. count is stored
 * on its own and is not derived from the vector's length.
 */
package com.velsanix.location.model;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Table holding a timestamp, a count and a vector of {@link Batch} tables.
 */
public final class Trace2 extends Table {

    public static Trace2 getRootAsTrace(ByteBuffer _bb){
        AppMethodBeat.i(20677);
        Trace2 obj = initRoot(_bb, new Trace2());
        AppMethodBeat.o(20677);
        return obj;
    }

    public long timestamp() {
        AppMethodBeat.i(20679);
        int o = offset(4);
        long value = o != 0 ? bb.getLong(o + pos) : 0;
        AppMethodBeat.o(20679);
        return value;
    }
    public int count() {
        AppMethodBeat.i(20680);
        int o = offset(6);
        int value = o != 0 ? bb.getInt(o + pos) : 0;
        AppMethodBeat.o(20680);
        return value;
    }
    public Batch entries(int j) {
        AppMethodBeat.i(20681);
        // A new Batch is allocated per call; readEntries lets a caller reuse one object across a
        // loop.
        Batch adapter = readEntries(new Batch(), j);
        AppMethodBeat.o(20681);
        return adapter;
    }
    public Batch readEntries(Batch obj, int j) {
        AppMethodBeat.i(20682);
        int o = offset(8);
        // Each element is a 4-byte offset at vector(o) + j * 4, so j = 3 reads the offset 12 bytes
        // past the first element, and indirect follows it to that Batch table. The result is null
        // when the vector is absent.
        Batch result = o != 0 ? obj.init(indirect(vector(o) + j * 4), bb) : null;
        AppMethodBeat.o(20682);
        return result;
    }
    public int entriesLength() {
        AppMethodBeat.i(20683);
        int o = offset(8);
        // Counts the vector's elements; count() is a separate stored int, and nothing here ties
        // the two together.
        int length = o != 0 ? vectorLength(o) : 0;
        AppMethodBeat.o(20683);
        return length;
    }

    public static int createTrace(TableBuilder builder,
                                  long timestamp,
                                  int count,
                                  int entriesOffset){
        AppMethodBeat.i(20684);
        // Three slots: timestamp in 0, count in 1 through addFlags, entries in 2. Adding entries
        // before flags changes only the byte layout, not which getter reads each slot.
        builder.startTable(3);
        addTimestamp(builder, timestamp);
        addEntries(builder, entriesOffset);
        addFlags(builder, count);
        int o = endTrace(builder);
        AppMethodBeat.o(20684);
        return o;
    }

    public static void startTrace(TableBuilder builder) {
        AppMethodBeat.i(20685);
        builder.startTable(3);
        AppMethodBeat.o(20685);
    }

    public static void addTimestamp(TableBuilder builder, long timestamp) {
        AppMethodBeat.i(20686);
        builder.addLong(0, timestamp, 0L);
        AppMethodBeat.o(20686);
    }

    public static void addFlags(TableBuilder builder, int count) {
        AppMethodBeat.i(20687);
        // addFlags writes count into slot 1, the field count() reads at vtable offset 6.
        builder.addInt(1, count, 0);
        AppMethodBeat.o(20687);
    }

    public static void addEntries(TableBuilder builder, int entriesOffset) {
        AppMethodBeat.i(20688);
        builder.addOffset(2, entriesOffset, 0);
        AppMethodBeat.o(20688);
    }

    public static int createEntriesVector(TableBuilder builder, int[] data) {
        AppMethodBeat.i(20689);
        builder.startVector(4, data.length, 4);
        // data holds Batch table offsets; prepending from the end keeps data[0] as entries(0).
        for (int i = data.length - 1; i >= 0; i--) builder.prependOffset(data[i]);
        int o = builder.endVector();
        AppMethodBeat.o(20689);
        return o;
    }

    public static void addEntriesOffset(TableBuilder builder, int entriesOffset) {
        AppMethodBeat.i(20690);
        builder.startVector(4, entriesOffset, 4);
        AppMethodBeat.o(20690);
    }

    public static int endTrace(TableBuilder builder) {
        AppMethodBeat.i(20691);
        int o = builder.endTable();
        AppMethodBeat.o(20691);
        return o;
    }

    public static void finishTraceBuffer(TableBuilder builder, int offset) {
        AppMethodBeat.i(20692);
        // offset should come from endTrace, so that getRootAsTrace can reach this table through
        // the buffer's first int.
        builder.finish(offset);
        AppMethodBeat.o(20692);
    }

    public Trace2 init(int _i, ByteBuffer _bb){
        pos = _i;
        bb = _bb;
        return this;
    }

    public static Trace2 initRoot(ByteBuffer _bb, Trace2 item) {
        AppMethodBeat.i(20678);
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        // The root offset is read at the buffer's position and added to it. Setting little-endian
        // also changes the caller's buffer.
        Trace2 initRoot = item.init(_bb.getInt(_bb.position()) + _bb.position(), _bb);
        AppMethodBeat.o(20678);
        return initRoot;
    }
}
