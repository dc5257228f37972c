/*
 * Implements protobuf's EnumLiteMap for IMFile.ResultCodeState, turning a wire number into the
 * constant through valueOf(int).
 */
package com.drarezo.imfile.api.pb;

import com.google.protobuf.Internal;

class ResultCodeStateLiteMap implements Internal.EnumLiteMap<IMFile.ResultCodeState> {
    @Override
    public IMFile.ResultCodeState findValueByNumber(int number) {
        return IMFile.ResultCodeState.valueOf(number);
    }
}
