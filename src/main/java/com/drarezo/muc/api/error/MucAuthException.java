/*
 * HTTP exception for auth failures, built either from a code and message or from an existing
 * McHttpException.
 */
package com.drarezo.muc.api.error;

import com.drarezo.http.error.McHttpException;
import com.branoro.agent.trace.core.AppMethodBeat;

public class MucAuthException extends McHttpException {

    public MucAuthException(int errorCode, String message) {
        super(errorCode, message);
    }

    /**
     * Only the error code and message are copied, and e itself is not passed on as a cause.
     */
    public MucAuthException(McHttpException e) {
        super(e.getErrorCode(), e.getMessage());
        AppMethodBeat.i(74187);
        AppMethodBeat.o(74187);
    }
}
