package com.velsanix.navigation.plugins.location;

/**
 * The "code" values the IndoorLocation plug-in sends to the map page with its results. Location
 * results use the same codes as the setLocationResult command: "220" for an indoor fix (building
 * and floor known), "102" for an outdoor one.
 */
public class Code {
    public static final String SUCCESS = "220";
    public static final String OUTDOOR_SUCCESS = "102";
    public static final String sendOk = "0";
    public static final String sendFail = "-1";
    public static final String locationEnd = "1";
    public static final String noLocation = "2";
}
