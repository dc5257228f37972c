/*
 * Holds one scan's timestamp, a status code and a list of WifiAp entries, and renders them for
 * logs. The constructor keeps the caller's list reference, so clear and size act on that same
 * list, and anything else holding it sees the change.
 */
package com.velsanix.location.entity;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

public class BleScanRecord {
    public static final byte STATUS_INACTIVE = 0;

    public static final byte STATUS_ACTIVE = 1;

    public int scanType;

    public List<WifiAp> entries;

    public long timestamp;

    public BleScanRecord(long ts, int status, List<WifiAp> aps) {
        this.scanType = status;
        this.entries = aps;
        this.timestamp = ts;
    }

    public void clear() {
        AppMethodBeat.i(20072);
        this.entries.clear();
        AppMethodBeat.o(20072);
    }

    public String toLogString() {
        AppMethodBeat.i(20076);
        StringBuffer sb = new StringBuffer();
        // The output is "ble:" plus the timestamp and a comma, then "bssid#rssi$" for each entry;
        // for example, timestamp 1000 with one entry AA_BB at -65 gives "ble:1000,AA_BB#-65$".
        sb.append("ble:" + this.timestamp + ",");
        for (WifiAp ap : this.entries) {
            sb.append(ap.bssid + "#" + ap.rssi + "$");
        }
        String ret = sb.toString();
        AppMethodBeat.o(20076);
        return ret;
    }

    public int size() {
        AppMethodBeat.i(20077);
        int s = this.entries.size();
        AppMethodBeat.o(20077);
        return s;
    }

    public String toHex(byte[] buf) {
        AppMethodBeat.i(20074);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF maps negative bytes into 0..255, and prefixing "00" then keeping
            // the last two characters zero-pads each value, so bytes 0x0A and 0xFF become "0a_ff"
            // once the trailing underscore is cut.
            String hex = "00" + Integer.toHexString(buf[i] & 0xFF);
            hex = hex.substring(hex.length() - 2);
            sb.append(hex + "_");
        }
        String allHex = sb.toString();
        allHex = allHex.substring(0, allHex.lastIndexOf("_"));
        AppMethodBeat.o(20074);
        return allHex;
    }
}
