package com.velsanix.location.model;

/**
 * The builder the trace and fix tables are written with.
 */
public class TableBuilder extends BufferBuilder {

    public TableBuilder(int initialSize) {
        super(initialSize);
    }
}
