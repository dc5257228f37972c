/*
 * Protobuf EnumLiteMap that resolves a wire number to an IMFileV5.FileType through forNumber(int).
 */
package com.drarezo.imfile.api.pb;

import com.google.protobuf.Internal;

class V5FileTypeLiteMap implements Internal.EnumLiteMap<IMFileV5.FileType> {
    @Override
    public IMFileV5.FileType findValueByNumber(int number) {
        return IMFileV5.FileType.forNumber(number);
    }
}
