/*
 * A protobuf enum-lite lookup that maps a number to an IMFile.FileType through its valueOf.
 * AppMethodBeat markers bracket each call.
 */
package com.drarezo.im.api.model;

import com.google.protobuf.Internal;
import com.branoro.agent.trace.core.AppMethodBeat;

class FileTypeMap implements Internal.EnumLiteMap {
    FileTypeMap() {
    }

    public Internal.EnumLite findValueByNumber(int number) {
        // Each i/o marker pair uses one id, so keep them matched on every return.
        AppMethodBeat.i(27234);
        IMFile.FileType findTypeByNumber = findTypeByNumber(number);
        AppMethodBeat.o(27234);
        return findTypeByNumber;
    }

    public IMFile.FileType findTypeByNumber(int number) {
        AppMethodBeat.i(27233);
        IMFile.FileType type = IMFile.FileType.valueOf(number);
        AppMethodBeat.o(27233);
        return type;
    }
}
