/*
 * Implements protobuf's EnumLiteMap for IMFileV5.ClientFileState, turning a wire number into the
 * constant through forNumber(int).
 */
package com.drarezo.imfile.api.pb;

import com.google.protobuf.Internal;

class V5ClientFileStateLiteMap implements Internal.EnumLiteMap<IMFileV5.ClientFileState> {
    @Override
    public IMFileV5.ClientFileState findValueByNumber(int number) {
        return IMFileV5.ClientFileState.forNumber(number);
    }
}
