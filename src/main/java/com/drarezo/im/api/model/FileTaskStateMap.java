/*
 * A protobuf enum-lite lookup that maps a number to an IMFile.FileTaskState through its valueOf.
 * Trace markers bracket each call.
 */
package com.drarezo.im.api.model;

import com.google.protobuf.Internal;
import com.branoro.agent.trace.core.AppMethodBeat;

class FileTaskStateMap implements Internal.EnumLiteMap {
    FileTaskStateMap() {
    }

    public Internal.EnumLite findValueByNumber(int number) {
        // The entry and exit markers share one id and must stay paired around the lookup.
        AppMethodBeat.i(19956);
        IMFile.FileTaskState findStateByNumber = findStateByNumber(number);
        AppMethodBeat.o(19956);
        return findStateByNumber;
    }

    public IMFile.FileTaskState findStateByNumber(int number) {
        AppMethodBeat.i(19955);
        IMFile.FileTaskState state = IMFile.FileTaskState.valueOf(number);
        AppMethodBeat.o(19955);
        return state;
    }
}
