package com.drarezo.im.network.file;

import com.drarezo.im.api.type.TransmissionType;

import java.util.Arrays;

/**
 * One frame from the file server: type (1 byte), length (4 bytes), payload, CRC16 (2 bytes).
 * getData gives the payload (2-byte sq, 1-byte command, protobuf message).
 */
public class FileResponse {

    private final TransmissionType type;
    private final byte[] data;

    public FileResponse(byte[] bytes) {
        type = TransmissionType.valueOf(bytes[0]);
        data = Arrays.copyOfRange(bytes, 5, bytes.length - 2);
    }

    public TransmissionType getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }
}
