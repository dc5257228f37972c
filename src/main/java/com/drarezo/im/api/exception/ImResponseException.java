/*
 * Checked exception for an error code and message returned by the server, with an optional
 * attached object that is set after construction.
 */
package com.drarezo.im.api.exception;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 错误服务端返回的正常的错误码
 */

public class ImResponseException extends Exception{
    private String errorCode;
    private String errorMsg;
    private Object object;

    public ImResponseException(String errorCode, String errorMsg) {
        // The message combines both parts, e.g. ("404", "Not found") gives "[404] Not found".
        super(String.format("[%s] %s", errorCode, errorMsg));
        AppMethodBeat.i(3539);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        AppMethodBeat.o(3539);
    }


    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
