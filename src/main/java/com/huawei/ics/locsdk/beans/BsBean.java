package com.huawei.ics.locsdk.beans;

/**
 * The serving cell: its id and signal strength (dBm).
 */
public class BsBean {
    public String eci = "";
    public int rssi;
}
