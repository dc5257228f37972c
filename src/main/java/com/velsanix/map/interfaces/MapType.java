package com.velsanix.map.interfaces;

/**
 * The two maps of the SDK: the indoor web map and the outdoor AMap. index() is the slot kept per
 * map type, for example the page names a state shows on each map.
 */
public enum MapType {
    DXMapTypeIndoor,
    DXMapTypeOutdoor;

    public int index() {
        return ordinal();
    }

    /** The same slot as index(), under the names other callers use. */
    public int getIndex() {
        return ordinal();
    }

    public int getValue() {
        return ordinal();
    }
}
