/*
 * Decrypts one eight-element block with eight TEA rounds to derive a six-value context and patch
 * an input copy. The key row comes from keyTable, indexed by the byte stored in in[20]. The static
 * buffer receives seed[0..4] and in[17..19] and is decrypted in place by decryptBlocks,
 * decryptBlock, pack and unpack. ctx and out are then filled from it in a fixed order.
 */
package com.velsanix.cipher;

import com.branoro.agent.trace.core.AppMethodBeat;

public class TeaDecoderAlt {
    private static int keyCount = 10;
    private static int keyWords = 4;
    private static int halfBlock = 4;
    private static int keyMarker = -59;
    private static int[][] keyTable = new int[][]{ { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } };
    private static int blockLength = 8;
    /**
     * This array is shared by every caller and overwritten on each decrypt call; it begins with
     * the values from the static initializer.
     */
    static int[] buffer;

    private static void decryptBlocks(int[] in, int len, int[] key) {
        AppMethodBeat.i(28460);
        int offset = 0;
        int remaining = len;
        while(true) {
            // The loop steps by halfBlock << 1, which is 8, so an 8-element buffer yields one
            // block at offset 0.
            if (offset >= len || remaining < halfBlock << 1) {
                AppMethodBeat.o(28460);
                return;
            }

            TeaDecoderAlt.decryptBlock(in, in, offset, key, 8);
            offset += halfBlock << 1;
            remaining -= halfBlock << 1;
        }
    }

    // TEA decryption of one block, working on unsigned 32-bit values held in longs
    private static void decryptBlock(int[] in, int[] out, int offset, int[] keys, int rounds) {
        AppMethodBeat.i(28463);
        long[] words = TeaDecoderAlt.pack(in, offset);
        long y = words[0];
        long z = words[1];
        // discard does nothing, so these calls have no effect on the result.
        TeaDecoderAlt.discard(y);
        TeaDecoderAlt.discard(z);
        TeaDecoderAlt.discard(2654435769L);
        TeaDecoderAlt.discard(4055616968L);
        long k0 = (long)keys[0];
        long k1 = (long)keys[1];
        long k2 = (long)keys[2];
        long k3 = (long)keys[3];
        int round = 0;
        // delta * 8, the sum after eight encryption rounds
        long sum = 4055616968L;
        while(true) {
            if (round >= rounds) {
                break;
            }

            // Each term is masked to 32 bits, so subtraction wraps like unsigned int arithmetic
            // and z >> 5 behaves as a logical shift.
            z = (z - (((y << 4 & 4294967295L) + k2 ^ y + sum ^ (y >> 5) + k3) & 4294967295L)) & 4294967295L;
            TeaDecoderAlt.discard(z);
            y = (y - (((z << 4 & 4294967295L) + k0 ^ z + sum ^ (z >> 5) + k1) & 4294967295L)) & 4294967295L;
            TeaDecoderAlt.discard(y);
            // sum starts at 8 times the delta and loses one delta per round, so it ends at 0
            // modulo 2^32 after the 8 rounds.
            sum = (sum - 2654435769L) & 4294967295L;
            ++round;
        }

        TeaDecoderAlt.discard(y);
        TeaDecoderAlt.discard(z);
        words[0] = y;
        words[1] = z;
        TeaDecoderAlt.unpack(words, out, offset);
        AppMethodBeat.o(28463);
    }

    private static long[] pack(int[] data, int offset) {
        AppMethodBeat.i(28464);
        long[] words = new long[data.length >> 2];
        int index = 0;
        while(true) {
            if (offset >= data.length) {
                AppMethodBeat.o(28464);
                return words;
            }

            // Four consecutive elements form one word, with the first element as the low byte;
            // this gives clean bytes only for elements in 0..255.
            words[index] = (TeaDecoderAlt.toUnsigned(data[offset]) | TeaDecoderAlt.toUnsigned(data[offset + 1]) << 8 | TeaDecoderAlt.toUnsigned(data[offset + 2]) << 16 | TeaDecoderAlt.toUnsigned(data[offset + 3]) << 24 & 4294967295L);
            offset += 4;
            ++index;
        }

    }

    private static void unpack(long[] words, int[] out, int offset) {
        int i = 0;
        int offset1 = offset;
        while(true) {
            if (offset1 >= blockLength) {
                return;
            }

            // The low byte goes to offset1 + 3 and the high byte to offset1, so byte order inside
            // each word is reversed relative to pack.
            out[offset1 + 3] = ((int)(words[i] & 255));
            out[offset1 + 2] = ((int)(words[i] >> 8 & 255));
            out[offset1 + 1] = ((int)(words[i] >> 16 & 255));
            out[offset1] = ((int)(words[i] >> 24 & 255));
            offset1 += 4;
            ++i;
        }

    }

    private static void discard(int t) {
    }

    private static void discard(long t) {
    }

    private static long toUnsigned(int i) {
        return (long)i & 4294967295L;
    }

    private static int toByte(int i) {
        return (byte) i;
    }

    public static void decrypt(int[] in, int inLen, int[] seed, int[] out, int[] ctx) {
        AppMethodBeat.i(28466);
        // For example, in[20] = 194 is byte -62, giving (-59 + 62) % 10 = 3; writing keyMarker
        // into out[20] later makes a repeat call pick row 0.
        int keyIndex = (keyMarker - TeaDecoderAlt.toByte(in[20])) % keyCount;
        int[] info = keyTable[keyIndex];
        int index = 0;
        while (true) {
            if (index >= keyWords) {
                break;
            }
            TeaDecoderAlt.discard(info[index]);
            index += 1;
        }

        int count = blockLength;
        buffer[0] = (seed[0]);
        buffer[1] = (seed[1]);
        buffer[2] = (seed[2]);
        buffer[3] = (seed[3]);
        buffer[4] = (seed[4]);
        buffer[5] = (in[17]);
        buffer[6] = (in[18]);
        buffer[7] = (in[19]);
        // Decrypts buffer in place; ctx then takes buffer[3], [2], [1], [0], [7] plus seed[5], and
        // out[17..19] take buffer[6], [5], [4].
        TeaDecoderAlt.decryptBlocks(buffer, count, info);
        ctx[0] = (buffer[3]);
        ctx[1] = (buffer[2]);
        ctx[2] = (buffer[1]);
        ctx[3] = (buffer[0]);
        ctx[4] = (buffer[7]);
        ctx[5] = (seed[5]);

        // Indices 17 to 20 of in and out are touched regardless of inLen, so both arrays need at
        // least max(inLen, 21) elements.
        int j = 0;
        while (true) {
            if (j >= inLen) {
                break;
            }

            out[j] = (in[j]);
            j += 1;
        }

        out[17] = (buffer[6]);
        out[18] = (buffer[5]);
        out[19] = (buffer[4]);
        out[20] = keyMarker;

        AppMethodBeat.o(28466);
    }

    static {
        TeaDecoderAlt.buffer = new int[]{ 17, 34, 51, 68, 85, 102, 119, 136 };
    }
}
