/*
 * A protobuf enum-lite lookup that turns a number into an IMFile.ClientFileState through that
 * enum's valueOf. Each step is wrapped in AppMethodBeat entry and exit markers.
 */
package com.drarezo.im.api.model;

import com.google.protobuf.Internal;
import com.branoro.agent.trace.core.AppMethodBeat;

class ClientFileStateMap implements Internal.EnumLiteMap {
    @Override
    public Internal.EnumLite findValueByNumber(int number) {
        // AppMethodBeat.i and AppMethodBeat.o take the same id. Keep each pair matched on every
        // path out of the method.
        AppMethodBeat.i(37316);
        Internal.EnumLite findStateByNumber = findStateByNumber(number);
        AppMethodBeat.o(37316);
        return findStateByNumber;
    }

    public IMFile.ClientFileState findStateByNumber(int number) {
        AppMethodBeat.i(37315);
        IMFile.ClientFileState state = IMFile.ClientFileState.valueOf(number);
        AppMethodBeat.o(37315);
        return state;
    }
}
