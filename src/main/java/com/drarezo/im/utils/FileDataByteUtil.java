/*
 * Builds a frame of a 2-byte big-endian sequence number, one command byte, and then the protobuf
 * message serialized directly into the same array. Only the low 16 bits of seq and the low 8 bits
 * of the command value are kept, e.g. seq 300 becomes 0x01, 0x2C.
 */
package com.drarezo.im.utils;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.drarezo.im.api.type.FileCmdType;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.IOException;

public class FileDataByteUtil {

    public static byte[] toFileData(int seq, FileCmdType cmdId, MessageLite lite) {
        AppMethodBeat.i(5409);
        byte[] result;
        try {
            int serializedSize = lite.getSerializedSize();
            byte[] bytes = new byte[3 + serializedSize];

            // seq(2byte)
            bytes[0] = (byte) ((seq >> 8) & 0xFF);
            bytes[1] = (byte) (seq & 0xFF);
            // cmdId
            bytes[2] = (byte) cmdId.value();

            // The stream is confined to offset 3 and exactly serializedSize bytes, so it cannot
            // overwrite the header.
            CodedOutputStream stream = CodedOutputStream.newInstance(bytes, 3, serializedSize);
            lite.writeTo(stream);
            // Fails if writeTo left part of the sized region unwritten.
            stream.checkNoSpaceLeft();
            result = bytes;
        } catch (IOException e) {
            // Wrapped unchecked so callers need not declare IOException.
            RuntimeException exception = new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
            AppMethodBeat.o(5409);
            throw exception;
        }
        AppMethodBeat.o(5409);
        return result;
    }

}
