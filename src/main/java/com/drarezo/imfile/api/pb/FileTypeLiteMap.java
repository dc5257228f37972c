/*
 * Protobuf EnumLiteMap that resolves a wire number to an IMFile.FileType through valueOf(int).
 */
package com.drarezo.imfile.api.pb;

import com.google.protobuf.Internal;

class FileTypeLiteMap implements Internal.EnumLiteMap<IMFile.FileType> {
    @Override
    public IMFile.FileType findValueByNumber(int number) {
        return IMFile.FileType.valueOf(number);
    }
}
