/*
 * Holds the process-wide connection StatusCode in one lazily created instance. It starts at
 * UNKNOWN and passes each change on to ImConnect.
 */
package com.drarezo.im.core;

import com.drarezo.im.api.type.StatusCode;
import com.branoro.agent.trace.core.AppMethodBeat;

public class ImStatus {

    private static ImStatus instance;
    private StatusCode statusCode = StatusCode.UNKNOWN;

    private ImStatus() {
    }

    public static ImStatus getInstance() {
        AppMethodBeat.i(35101);
        if (instance == null) {
            instance = new ImStatus();
        }
        ImStatus imStatus = instance;
        AppMethodBeat.o(35101);
        return imStatus;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public boolean isUnknown() {
        return statusCode == StatusCode.UNKNOWN;
    }

    public void setStatusCode(StatusCode statusCode) {
        AppMethodBeat.i(35102);
        // Setting the current value again does nothing, so ImConnect.setState is called only on an
        // actual change.
        if (this.statusCode != statusCode) {
            this.statusCode = statusCode;
            ImConnect.getInstance().setState(statusCode);
        }
        AppMethodBeat.o(35102);
    }
}
