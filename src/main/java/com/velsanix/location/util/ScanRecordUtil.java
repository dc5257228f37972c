package com.velsanix.location.util;

/**
 * A BLE advertisement as lower-case hex, the form DXBeaconDevice parses.
 */
public class ScanRecordUtil {

    public static String toRecordString(byte[] scanRecord) {
        if (scanRecord == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(scanRecord.length * 2);
        for (byte b : scanRecord) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
