/*
 * Reassembles frames from the byte stream: each call copies the buffer, prepends bytes held back
 * from earlier calls, and cuts whole frames by their leading type byte, adding each to out as its
 * own array. Bytes of an incomplete frame wait in lastBytes for the next call, so each instance
 * holds state for one channel; an unknown type or an exception discards everything buffered.
 */
package com.drarezo.imfile.core;

import com.drarezo.imfile.type.TransmissionType;
import com.drarezo.imfile.utils.MsgUtil;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.bytes.ByteArrayDecoder;

import java.util.List;

public class IMByteArrayDecoder extends ByteArrayDecoder {

    /**
     * Tail of earlier input that did not yet form a whole frame; prepended to the next input.
     */
    private byte[] lastBytes;
    private long total;

    private byte[] byteMerger(byte[] bt1, byte[] bt2){
        AppMethodBeat.i(5380);
        byte[] bt3 = new byte[bt1.length+bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        AppMethodBeat.o(5380);
        return bt3;
    }

    private void decodeByteBuf(ByteBuf msg, List<Object> out, int byteSize) {
        AppMethodBeat.i(5379);
        byte[] thisBytes = new byte[byteSize];
        msg.getBytes(0, thisBytes);
        if (lastBytes != null && lastBytes.length > 0) {
            thisBytes = byteMerger(lastBytes, thisBytes);
        }
        byteSize = thisBytes.length;
        // Fewer than 5 bytes cannot yet show the type byte plus the 4 length bytes, so all are
        // held back.
        if (byteSize < 5) {
            lastBytes = thisBytes;
            AppMethodBeat.o(5379);
            return;
        }
        int maxIndex = byteSize - 1;
        int index = 0;
        // an unknown type clears the length and drops the buffered bytes
        int dataLength = 0;
        while (index < maxIndex) {
            if (maxIndex - index < 4) {
                lastBytes = new byte[byteSize - index];
                System.arraycopy(thisBytes, index, lastBytes, 0, lastBytes.length);
                break;
            }

            TransmissionType tp = TransmissionType.valueOf(thisBytes[index]);
            switch (tp) {
                case JSON:
                case JSON_ENCRYPT:
                case PB: {
                    byte[] intBytes = {thisBytes[index + 1], thisBytes[index + 2], thisBytes[index + 3], thisBytes[index + 4]};
                    int bodyLength = MsgUtil.byte2int(intBytes);
                    if (bodyLength < 0 || bodyLength > Integer.MAX_VALUE - 7) {
                        dataLength = 0;
                        total = 0;
                        break;
                    }
                    // A typed body frame spans 7 bytes beyond its body, 5 of them the type and
                    // length, so a body length of 10 gives a 17-byte frame; the check above keeps
                    // the +7 from overflowing int.
                    dataLength = bodyLength + 7;
                    total = dataLength;
                    break;
                }
                case NEGOTIATE_REQ:
                case NEGOTIATE_RSP:
                    // Negotiate and heartbeat frames have fixed sizes of 8 and 7 bytes, whatever
                    // the following bytes hold.
                    dataLength = 8;
                    total = 8;
                    break;
                case HEARTBEAT_REQ:
                case HEARTBEAT_RSP:
                    dataLength = 7;
                    total = 7;
                    break;
                default: {
                    dataLength = 0;
                    reset();
                }
            }
            if (dataLength <= 0) {
                reset();
                break;
            }
            // The frame runs past the data received so far: keep it from its type byte on and wait
            // for more, e.g. 20 bytes with a 17-byte frame at index 10 store 10 bytes.
            if (dataLength > byteSize - index) {
                lastBytes = new byte[byteSize - index];
                System.arraycopy(thisBytes, index, lastBytes, 0, lastBytes.length);
                break;
            }
            int lastIndex = index + dataLength - 1;
            if (lastIndex > maxIndex) {
                lastBytes = new byte[byteSize - index];
                System.arraycopy(thisBytes, index, lastBytes, 0, lastBytes.length);
                break;
            }

            byte[] newBytes = new byte[dataLength];
            System.arraycopy(thisBytes, index, newBytes, 0, newBytes.length);
            out.add(newBytes);
            // The frame ended on the last byte, so index moves past maxIndex and the state is
            // reset below.
            if(lastIndex == maxIndex){
                index = lastIndex + 1;
                break;
            }
            index = lastIndex + 1;
        }
        // One stray byte after the last frame is kept; a fully consumed input clears the stash.
        if (index == maxIndex) {
            lastBytes = new byte[]{thisBytes[maxIndex]};
        } else if (index > maxIndex) {
            reset();
        }
        AppMethodBeat.o(5379);
    }

    public void reset() {
        lastBytes = null;
        total = 0;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) throws Exception {
        AppMethodBeat.i(5372);
        try {
            int byteSize = msg.readableBytes();
            // An empty read still proceeds when bytes are held back, which then only re-examines
            // them.
            if (lastBytes == null || lastBytes.length == 0) {
                if (byteSize == 0) {
                    AppMethodBeat.o(5372);
                    return;
                }
            }
            decodeByteBuf(msg, out, byteSize);
        } catch (Exception e) {
            // Any exception drops the held-back bytes, so decoding resumes with the next buffer as
            // if it starts a frame.
            e.printStackTrace();
            reset();
        }
        AppMethodBeat.o(5372);
    }


}
