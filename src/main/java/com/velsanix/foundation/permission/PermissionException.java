/*
 * Unchecked exception about permissions missing from the manifest: a null msg gives a generic
 * message, otherwise msg prefixes a fixed suffix.
 */
package com.velsanix.foundation.permission;

import com.branoro.agent.trace.core.AppMethodBeat;

final class PermissionException extends RuntimeException {

    PermissionException(String msg){
        super(msg == null ? "No permissions are registered in the manifest file" : msg + ": Permissions are not registered in the manifest file");
        AppMethodBeat.i(5468);
        AppMethodBeat.o(5468);
    }
}
