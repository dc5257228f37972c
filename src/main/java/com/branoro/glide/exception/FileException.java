/*
 * Unchecked exception that carries a numeric file-download error code, read back by the request
 * listener to choose how a failed load is shown.
 */
package com.branoro.glide.exception;

import com.branoro.agent.trace.core.AppMethodBeat;

public class FileException extends IllegalStateException {

    private int errorCode;

    public FileException(int errorCode) {
        super("File download error :" + errorCode);
        AppMethodBeat.i(19540);
        this.errorCode = errorCode;
        AppMethodBeat.o(19540);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
