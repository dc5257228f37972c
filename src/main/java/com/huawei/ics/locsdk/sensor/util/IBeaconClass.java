package com.huawei.ics.locsdk.sensor.util;

import android.bluetooth.BluetoothDevice;

/**
 * Reads an iBeacon out of a BLE advertisement: the Apple manufacturer data
 * (0x4C 0x00 0x02 0x15) followed by the 16-byte proximity UUID, major, minor and TX power.
 */
public class IBeaconClass {

    public static class IBeacon {
        public String name;
        public String bluetoothAddress;
        public String proximityUuid;
        public int major;
        public int minor;
        public int txPower;
        public int rssi;
        public long time;
    }

    /** The beacon in scanData, or null when the advertisement is no iBeacon. */
    public static IBeacon fromScanData(BluetoothDevice device, int rssi, byte[] scanData) {
        if (scanData == null) {
            return null;
        }
        int start = -1;
        for (int i = 0; i + 4 < scanData.length; i++) {
            if ((scanData[i] & 0xff) == 0x4c && scanData[i + 1] == 0x00
                    && (scanData[i + 2] & 0xff) == 0x02 && (scanData[i + 3] & 0xff) == 0x15) {
                start = i + 4;
                break;
            }
        }
        if (start < 0 || start + 21 > scanData.length) {
            return null;
        }
        IBeacon beacon = new IBeacon();
        StringBuilder uuid = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            uuid.append(String.format("%02x", scanData[start + i] & 0xff));
            if (i == 3 || i == 5 || i == 7 || i == 9) {
                uuid.append('-');
            }
        }
        beacon.proximityUuid = uuid.toString();
        beacon.major = ((scanData[start + 16] & 0xff) << 8) | (scanData[start + 17] & 0xff);
        beacon.minor = ((scanData[start + 18] & 0xff) << 8) | (scanData[start + 19] & 0xff);
        beacon.txPower = scanData[start + 20];
        beacon.rssi = rssi;
        if (device != null) {
            beacon.bluetoothAddress = device.getAddress();
            try {
                beacon.name = device.getName();
            } catch (SecurityException e) {
                beacon.name = null;
            }
        }
        return beacon;
    }
}
