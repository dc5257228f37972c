package com.drarezo.imfile.type;

/**
 * Command byte of a V5 file-server payload (after the 2-byte sq). The update-status command goes
 * both ways: the client cancels with it, the server reports a finished upload with it.
 */
public enum FileCmdV5Type {
    FILE_UPLOAD_REQUEST(0x33),
    FILE_UPLOAD_RESPONSE(0x34),
    FILE_PULLDATA_REQUEST(0x35),
    FILE_PULLDATA_RESPONSE(0x36),
    FILE_GETINFO_REQUEST(0x37),
    FILE_GETINFO_RESPONSE(0x38),
    FILE_UPDATESTATUS_REQUEST(0x39),
    FILE_COPY_REQUEST(0x3B),
    FILE_COPY_RESPONE(0x3C);

    private final int cmd;

    FileCmdV5Type(int cmd) {
        this.cmd = cmd;
    }

    public byte value() {
        return (byte) cmd;
    }

    /**
     * A code that names no command gives null.
     */
    public static FileCmdV5Type valueOf(int cmd) {
        for (FileCmdV5Type type : values()) {
            if (type.cmd == (cmd & 0xFF)) {
                return type;
            }
        }
        return null;
    }
}
