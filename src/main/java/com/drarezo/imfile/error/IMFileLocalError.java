package com.drarezo.imfile.error;

/**
 * A transfer failed on this side (bad checksum, task dropped).
 */
public class IMFileLocalError extends RuntimeException {

    public IMFileLocalError(String message) {
        super(message);
    }
}
