package com.drarezo.im.api.exception;

/**
 * Thrown by a FileListener to refuse a file transfer. errStringResId names the string resource
 * shown to the user for it.
 */
public class FileBisException extends RuntimeException {

    public final int errStringResId;

    public FileBisException(int errStringResId, String message) {
        super(message);
        this.errStringResId = errStringResId;
    }
}
