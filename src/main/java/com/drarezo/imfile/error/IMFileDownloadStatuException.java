/*
 * Unchecked exception for a file that may not be downloaded. It keeps a V5 command type and a
 * status, and only the status appears in the message text.
 */
package com.drarezo.imfile.error;

import com.drarezo.imfile.type.FileCmdV5Type;
import com.branoro.agent.trace.core.AppMethodBeat;

public class IMFileDownloadStatuException extends RuntimeException {
    private FileCmdV5Type cmdTypeV5;
    private long         status;

    public IMFileDownloadStatuException(FileCmdV5Type cmdType, long status) {
        this.cmdTypeV5 = cmdType;
        this.status = status;
    }

    @Override
    public String getMessage() {
        AppMethodBeat.i(33641);
        String message = "该文件不能进行下载,status:" +status;
        AppMethodBeat.o(33641);
        return message;
    }
}
