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
        if (lastBytes != null && lastBytes.length > 0) {
            bytes = byteMerger(lastBytes, bytes);
        }
        int length = bytes.length;
        if (length < 5) {
            lastBytes = bytes;
            AppMethodBeat.o(12644);
            return;
        }
        int i1 = length - 1;
        int i2 = 0;
        int length2 = 0;
        while (i2 <= i1) {
            if (i1 - i2 < 4) {
                lastBytes = new byte[(length - i2)];
                System.arraycopy(bytes, i2, lastBytes, 0, lastBytes.length);
                break;
            }
            TransmissionType type = TransmissionType.valueOf(bytes[i2]);
            switch (type) {
                case HEARTBEAT_REQ:
                case HEARTBEAT_RSP:
                    length2 = 7;
                    total = 7;
                    break;
                case NEGOTIATE_REQ:
                case NEGOTIATE_RSP:
                    total = 8;
                    length2 = 8;
                    break;
                case PB:
                case JSON:
                case JSON_ENCRYPT:
                    byte b = bytes[i2 + 1];
                    byte b2 = bytes[i2 + 2];
                    byte b3 = bytes[i2 + 3];
                    byte b4 = bytes[i2 + 4];
                    int bodyLength = RequestBytesWrapper.byte2int(new byte[]{b, b2, b3, b4});
                    if (bodyLength < 0 || bodyLength > Integer.MAX_VALUE - 7) {
                        reset();
                        AppMethodBeat.o(12644);
                        return;
                    }
                    length2 = bodyLength + 7;
                    total = (long) length2;
                    break;
                default:
                    reset();
                    AppMethodBeat.o(12644);
                    return;
            }
            if (length2 > length - i2) {
                lastBytes = new byte[(length - i2)];
                System.arraycopy(bytes, i2, lastBytes, 0, lastBytes.length);
                break;
            }
            int i3 = (length2 + i2) - 1;
            byte[] frame = new byte[length2];
            System.arraycopy(bytes, i2, frame, 0, length2);
            list.add(frame);
            if (i3 == i1) {
                reset();
                break;
            }
            i2 = i3 + 1;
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
            LogManagerAccessor.getLogManager().e((Throwable) e);
            reset();
        }
        AppMethodBeat.o(12643);
    }
}
