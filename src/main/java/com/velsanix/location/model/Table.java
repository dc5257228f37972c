package com.velsanix.location.model;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Base of the FlatBuffers tables of the location engine: reads fields of the table at pos in bb
 * through its vtable (the layout TableBuilder writes).
 */
public class Table {
    protected ByteBuffer bb;
    protected int pos;

    /** Offset of the field at vtableOffset relative to the table, 0 when the field is absent. */
    protected int offset(int vtableOffset) {
        int vtable = pos - bb.getInt(pos);
        return vtableOffset < bb.getShort(vtable) ? bb.getShort(vtable + vtableOffset) : 0;
    }

    /** The absolute position the offset stored at offset points to. */
    protected int indirect(int offset) {
        return offset + bb.getInt(offset);
    }

    /** Absolute position of the first element of the vector whose field is at offset. */
    protected int vector(int offset) {
        offset += pos;
        return offset + bb.getInt(offset) + SizeConstants.INT_SIZE;
    }

    /** Element count of the vector whose field is at offset. */
    protected int vectorLength(int offset) {
        offset += pos;
        offset += bb.getInt(offset);
        return bb.getInt(offset);
    }

    /** The vector of the field at vtableOffset as a slice of bb, or null when absent. */
    protected ByteBuffer vectorAsByteBuffer(int vtableOffset, int elemSize) {
        int o = offset(vtableOffset);
        if (o == 0) {
            return null;
        }
        ByteBuffer slice = bb.duplicate().order(java.nio.ByteOrder.LITTLE_ENDIAN);
        int start = vector(o);
        slice.position(start);
        slice.limit(start + vectorLength(o) * elemSize);
        return slice;
    }

    /** The UTF-8 string whose offset is stored at offset (absolute). */
    protected String readString(int offset) {
        offset += bb.getInt(offset);
        int length = bb.getInt(offset);
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = bb.get(offset + SizeConstants.INT_SIZE + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
