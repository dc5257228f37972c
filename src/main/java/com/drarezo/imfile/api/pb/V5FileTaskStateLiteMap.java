/*
 * Implements protobuf's EnumLiteMap for IMFileV5.FileTaskState, turning a wire number into the
 * constant through forNumber(int).
 */
package com.drarezo.imfile.api.pb;

import com.google.protobuf.Internal;

class V5FileTaskStateLiteMap implements Internal.EnumLiteMap<IMFileV5.FileTaskState> {
    @Override
    public IMFileV5.FileTaskState findValueByNumber(int number) {
        return IMFileV5.FileTaskState.forNumber(number);
    }
}
