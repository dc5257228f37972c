package com.velsanix.location.model;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * FlatBuffers builder of the location engine's tables, with the field forms the generated
 * tables call.
 */
public class BufferBuilder extends FlatBufferBuilder {

    public BufferBuilder(int initialSize) {
        super(initialSize);
    }

    public void addIntField(int slot, int value, int defaultValue) {
        addInt(slot, value, defaultValue);
    }

    public void addLongField(int slot, long value, long defaultValue) {
        addLong(slot, value, defaultValue);
    }

    public void addOffsetField(int slot, int value, int defaultValue) {
        addOffset(slot, value, defaultValue);
    }

    public void prependDouble(double value) {
        addDouble(value);
    }

    public void prependOffset(int offset) {
        addOffset(offset);
    }

    public void setForceDefaults(boolean forceDefaults) {
        forceDefaults(forceDefaults);
    }

    /** Bytes written so far (the finished buffer's size). */
    public int size() {
        return offset();
    }
}
