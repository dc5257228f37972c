package com.velsanix.location.model;

/**
 * Fields are package-private, so only classes in this package can read them.
 */
public class SizeConstants {
    /**
     * The size of a short.
     */
    static final int SHORT_SIZE = 2;
    // The int size
    static final int INT_SIZE = 4;
    // The size of offsets
    static final int OFFSET_SIZE = 4;
}
