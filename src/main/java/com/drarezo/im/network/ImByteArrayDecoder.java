/*
 * Netty decoder that cuts a raw byte stream into whole protocol frames and passes each one as a
 * byte array to the next handler. decode skips calls with nothing to read and nothing buffered.
 * decodeByteBuf then joins bytes left from the previous call to the new ones and walks them frame
 * by frame. Bytes that don't yet form a full frame wait in lastBytes for more input. An unknown
 * type, an impossible length or any exception discards the whole buffer through reset.
 */
package com.drarezo.im.network;

import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.type.TransmissionType;
import com.drarezo.im.core.RequestBytesWrapper;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.bytes.ByteArrayDecoder;

import java.util.List;

public class ImByteArrayDecoder extends ByteArrayDecoder {

    /**
     * Unconsumed tail carried between decode calls; null or empty means no pending data.
     */
    private byte[] lastBytes;
    private long total;

    private byte[] byteMerger(byte[] bt1, byte[] bt2) {
        AppMethodBeat.i(12645);
        byte[] bt3 = new byte[(bt1.length + bt2.length)];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        AppMethodBeat.o(12645);
        return bt3;
    }

    // Splits the buffered bytes into whole frames; an incomplete tail is kept for the next call.
    private void decodeByteBuf(ByteBuf byteBuf, List<Object> list, int readableBytes) {
        AppMethodBeat.i(12644);
        byte[] bytes = new byte[readableBytes];
        byteBuf.getBytes(0, bytes);
        // Carried bytes go first so that a frame split across two reads is rebuilt in order.
        if (lastBytes != null && lastBytes.length > 0) {
            bytes = byteMerger(lastBytes, bytes);
        }
        int length = bytes.length;
        // Fewer than 5 bytes can't hold the type byte and four length bytes, so all of them are
        // kept for later.
        if (length < 5) {
            lastBytes = bytes;
            AppMethodBeat.o(12644);
            return;
        }
        int maxIndex = length - 1;
        int index = 0;
        int dataLength = 0;
        while (index <= maxIndex) {
            if (maxIndex - index < 4) {
                lastBytes = new byte[(length - index)];
                System.arraycopy(bytes, index, lastBytes, 0, lastBytes.length);
                break;
            }
            // The first byte of each frame picks its size: heartbeat frames are 7 bytes and
            // negotiate frames 8, while the others read a length.
            TransmissionType type = TransmissionType.valueOf(bytes[index]);
            switch (type) {
                case HEARTBEAT_REQ:
                case HEARTBEAT_RSP:
                    dataLength = 7;
                    total = 7;
                    break;
                case NEGOTIATE_REQ:
                case NEGOTIATE_RSP:
                    total = 8;
                    dataLength = 8;
                    break;
                case PB:
                case JSON:
                case JSON_ENCRYPT:
                    byte b = bytes[index + 1];
                    byte b2 = bytes[index + 2];
                    byte b3 = bytes[index + 3];
                    byte b4 = bytes[index + 4];
                    int bodyLength = RequestBytesWrapper.byte2int(new byte[]{b, b2, b3, b4});
                    // A negative length, or one where adding 7 would overflow an int, can't be
                    // used, so everything buffered is dropped.
                    if (bodyLength < 0 || bodyLength > Integer.MAX_VALUE - 7) {
                        reset();
                        AppMethodBeat.o(12644);
                        return;
                    }
                    // Example: bodyLength 10 gives a 17-byte frame; from a 20-byte buffer it is
                    // emitted, index becomes 17, and the 3 bytes left are kept.
                    dataLength = bodyLength + 7;
                    total = dataLength;
                    break;
                default:
                    reset();
                    AppMethodBeat.o(12644);
                    return;
            }
            if (dataLength > length - index) {
                lastBytes = new byte[(length - index)];
                System.arraycopy(bytes, index, lastBytes, 0, lastBytes.length);
                break;
            }
            int lastIndex = (dataLength + index) - 1;
            byte[] frame = new byte[dataLength];
            System.arraycopy(bytes, index, frame, 0, dataLength);
            list.add(frame);
            // A frame that ends exactly at the buffer's last byte leaves nothing pending, so the
            // carried tail is cleared.
            if (lastIndex == maxIndex) {
                reset();
                break;
            }
            index = lastIndex + 1;
        }
        AppMethodBeat.o(12644);
    }

    public void reset() {
        lastBytes = null;
        total = 0;
    }

    @Override
    protected void decode(ChannelHandlerContext channelHandlerContext, ByteBuf byteBuf, List<Object> list) {
        AppMethodBeat.i(12643);
        try {
            int readableBytes = byteBuf.readableBytes();
            if ((lastBytes == null || lastBytes.length == 0) && readableBytes == 0) {
                AppMethodBeat.o(12643);
                return;
            }
            decodeByteBuf(byteBuf, list, readableBytes);
        } catch (Exception e) {
            // Logging and resetting keep the exception from reaching the pipeline, at the cost of
            // the buffered bytes.
            LogManagerAccessor.getLogManager().e((Throwable) e);
            reset();
        }
        AppMethodBeat.o(12643);
    }
}
