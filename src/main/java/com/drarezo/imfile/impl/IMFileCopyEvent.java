package com.drarezo.imfile.impl;

/**
 * Answer of a file copy request (0x3C), matched to the request by sq.
 */
public class IMFileCopyEvent {
    public final int sq;
    public final boolean success;

    public IMFileCopyEvent(int sq, boolean success) {
        this.sq = sq;
        this.success = success;
    }

    public int getSq() {
        return sq;
    }

    public boolean isSuccess() {
        return success;
    }
}
