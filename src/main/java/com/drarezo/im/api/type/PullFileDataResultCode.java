package com.drarezo.im.api.type;

/**
 * Result codes of a pull-file-data reply from the legacy file server; 0 is success.
 */
public final class PullFileDataResultCode {
    public static final int SUCCESS = 0;

    private PullFileDataResultCode() {
    }
}
