package com.velsanix.map.interfaces;

/**
 * How the camera follows the user: not at all, the position, or the position and heading. The
 * value is what bridge commands carry and what values()[value] reads back.
 */
public enum UserTrackingMode {
    DXUserTrackingModeNone,
    DXUserTrackingModeFollow,
    DXUserTrackingModeFollowWithHeading;

    public int getValue() {
        return ordinal();
    }

    /** The same value, under the name two callers use. */
    public int value() {
        return ordinal();
    }
}
