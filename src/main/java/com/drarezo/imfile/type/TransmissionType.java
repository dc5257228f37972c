package com.drarezo.imfile.type;

/**
 * Type byte at the head of every frame on the file-server socket (same framing and values as the
 * IM socket's). valueOf gives null for a byte that names no type.
 */
public enum TransmissionType {
    HEARTBEAT_REQ((byte) 0x01),
    HEARTBEAT_RSP((byte) 0x02),
    NEGOTIATE_REQ((byte) 0x03),
    NEGOTIATE_RSP((byte) 0x04),
    PB((byte) 0x05),
    JSON((byte) 0x06),
    JSON_ENCRYPT((byte) 0x07);

    private final byte value;

    TransmissionType(byte value) {
        this.value = value;
    }

    public byte getByte() {
        return value;
    }

    public static TransmissionType valueOf(byte value) {
        for (TransmissionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
