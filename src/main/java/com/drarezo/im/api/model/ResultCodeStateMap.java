package com.drarezo.im.api.model;

import com.google.protobuf.Internal;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * A protobuf enum-lite lookup that maps a number to an IMFile.ResultCodeState through its valueOf,
 * with AppMethodBeat markers around each call.
 */
class ResultCodeStateMap implements Internal.EnumLiteMap {
    @Override
    public Internal.EnumLite findValueByNumber(int number) {
        // The i and o calls share one id and must stay paired around the delegated lookup.
        AppMethodBeat.i(38043);
        Internal.EnumLite findStateByNumber = findStateByNumber(number);
        AppMethodBeat.o(38043);
        return findStateByNumber;
    }

    public IMFile.ResultCodeState findStateByNumber(int number) {
        AppMethodBeat.i(38042);
        IMFile.ResultCodeState state = IMFile.ResultCodeState.valueOf(number);
        AppMethodBeat.o(38042);
        return state;
    }
}
