package com.drarezo.imfile.utils;

/**
 * CRC-16/MODBUS (polynomial 0xA001 reflected, initial value 0xFFFF) over a frame's payload.
 * getCrcBytes gives {low byte, high byte}; the frame writers put the high byte first.
 */
public class CRC16Modbus {

    private int crc = 0xFFFF;

    public void reset() {
        crc = 0xFFFF;
    }

    public void update(byte[] bytes, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            crc ^= bytes[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                if ((crc & 0x0001) != 0) {
                    crc = (crc >>> 1) ^ 0xA001;
                } else {
                    crc = crc >>> 1;
                }
            }
        }
    }

    public byte[] getCrcBytes() {
        return new byte[]{(byte) (crc & 0xFF), (byte) ((crc >>> 8) & 0xFF)};
    }
}
