package com.drarezo.im.api.exception;

/**
 * Ends a roaming-message sync: the server has no more messages for the range asked for.
 */
public class RemoteMsgSyncDoneException extends RuntimeException {

    public RemoteMsgSyncDoneException(String message) {
        super(message);
    }
}
