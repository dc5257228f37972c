/*
 * Implements protobuf's EnumLiteMap for IMFile.ClientFileState, turning a wire number into the
 * constant through valueOf(int).
 */
package com.drarezo.imfile.api.pb;

import com.google.protobuf.Internal;

class ClientFileStateLiteMap implements Internal.EnumLiteMap<IMFile.ClientFileState> {
    @Override
    public IMFile.ClientFileState findValueByNumber(int number) {
        return IMFile.ClientFileState.valueOf(number);
    }
}
