/*
 * Protobuf EnumLiteMap for IMFile.FileTaskState that resolves a wire number through the enum's
 * valueOf(int).
 */
package com.drarezo.imfile.api.pb;

import com.google.protobuf.Internal;

class FileTaskStateLiteMap implements Internal.EnumLiteMap<IMFile.FileTaskState> {
    @Override
    public IMFile.FileTaskState findValueByNumber(int number) {
        return IMFile.FileTaskState.valueOf(number);
    }
}
