/*
 * Runs an eight-round TEA decryption over one eight-element block to build a context array and
 * rewrite part of an input array. decrypt picks a four-word key row from keyTable using the byte
 * in in[20]. It then fills the shared static buffer with five seed values and in[17..19] and
 * decrypts it in place. The result is split between ctx and out.
 */
package com.velsanix.cipher;

import com.branoro.agent.trace.core.AppMethodBeat;

public class TeaDecoder {
    private static int keyCount = 10;
    private static int keyWords = 4;
    private static int halfBlock = 4;
    private static int keyMarker = -59;
    private static int[][] keyTable = new int[][]{ { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } };
    private static int blockLength = 8;
    /**
     * This is static and rewritten by every decrypt call, so all callers share it and its contents
     * reflect the last call.
     */
    static int[] buffer;

    private static void decryptBlocks(int[] in, int len, int[] key) {
        AppMethodBeat.i(17512);
        int offset = 0;
        int remaining = len;
        while(true) {
            // halfBlock << 1 is 8, the block size, so with len 8 exactly one block at offset 0 is
            // processed.
            if (offset >= len || remaining < halfBlock << 1) {
                AppMethodBeat.o(17512);
                return;
            }

            TeaDecoder.decryptBlock(in, in, offset, key, 8);
            offset += halfBlock << 1;
            remaining -= halfBlock << 1;
        }
    }

    // TEA decryption of one block, working on unsigned 32-bit values held in longs
    private static void decryptBlock(int[] in, int[] out, int offset, int[] keys, int rounds) {
        AppMethodBeat.i(17513);
        long[] words = TeaDecoder.pack(in, offset);
        long y = words[0];
        long z = words[1];
        // discard has an empty body, so these calls leave every value unchanged.
        TeaDecoder.discard(y);
        TeaDecoder.discard(z);
        TeaDecoder.discard(2654435769L);
        TeaDecoder.discard(4055616968L);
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

            // Masking with 4294967295 keeps each value in 0..2^32-1, so long arithmetic matches
            // unsigned 32-bit wraparound and y >> 5 shifts in zeros.
            z = (z - (((y << 4 & 4294967295L) + k2 ^ y + sum ^ (y >> 5) + k3) & 4294967295L)) & 4294967295L;
            TeaDecoder.discard(z);
            y = (y - (((z << 4 & 4294967295L) + k0 ^ z + sum ^ (z >> 5) + k1) & 4294967295L)) & 4294967295L;
            TeaDecoder.discard(y);
            // After 8 rounds sum is 4055616968 - 8 * 2654435769, which is 0 modulo 2^32.
            sum = (sum - 2654435769L) & 4294967295L;
            ++round;
        }

        TeaDecoder.discard(y);
        TeaDecoder.discard(z);
        words[0] = y;
        words[1] = z;
        TeaDecoder.unpack(words, out, offset);
        AppMethodBeat.o(17513);
    }

    private static long[] pack(int[] data, int offset) {
        AppMethodBeat.i(17514);
        long[] words = new long[data.length >> 2];
        int index = 0;
        while(true) {
            if (offset >= data.length) {
                AppMethodBeat.o(17514);
                return words;
            }

            // Elements are combined little-endian, with data[offset] as the lowest byte; the OR
            // lines up as bytes only when each element lies in 0..255.
            words[index] = (TeaDecoder.toUnsigned(data[offset]) | TeaDecoder.toUnsigned(data[offset + 1]) << 8 | TeaDecoder.toUnsigned(data[offset + 2]) << 16 | TeaDecoder.toUnsigned(data[offset + 3]) << 24 & 4294967295L);
            offset += 4;
            ++index;
        }
    }

    private static void unpack(long[] words, int[] out, int offset) {
        int i = 0;
        int offset1 = offset;
        while(true) {
            if (offset1 < blockLength) {
                // Bytes are written back with the lowest byte last, the reverse of pack's order,
                // and each is masked to 0..255.
                out[offset1 + 3] = ((int)(words[i] & 255));
                out[offset1 + 2] = ((int)(words[i] >> 8 & 255));
                out[offset1 + 1] = ((int)(words[i] >> 16 & 255));
                out[offset1] = ((int)(words[i] >> 24 & 255));
                offset1 += 4;
                ++i;
            }
            else
                return;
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
        AppMethodBeat.i(17515);
        // Example: in[20] = 194 becomes byte -62, and (-59 + 62) % 10 selects key row 3. An out
        // array from this method has out[20] = -59, which selects row 0.
        int keyIndex = (keyMarker - TeaDecoder.toByte(in[20])) % keyCount;
        int[] info = keyTable[keyIndex];
        int index = 0;
        while (true) {
            if (index >= keyWords) break;
            TeaDecoder.discard(info[index]);
            index += 1;
        }

        int count = blockLength;
        buffer[0] = (int)(seed[0]);
        buffer[1] = (int)(seed[1]);
        buffer[2] = (int)(seed[2]);
        buffer[3] = (int)(seed[3]);
        buffer[4] = (int)(seed[4]);
        buffer[5] = (int)(in[17]);
        buffer[6] = (int)(in[18]);
        buffer[7] = (int)(in[19]);
        TeaDecoder.decryptBlocks(buffer, count, info);
        ctx[0] = (int)(buffer[3]);
        ctx[1] = (int)(buffer[2]);
        ctx[2] = (int)(buffer[1]);
        ctx[3] = (int)(buffer[0]);
        ctx[4] = (int)(buffer[7]);
        ctx[5] = (int)(seed[5]);

        // in and out each need at least max(inLen, 21) elements, because indices 17 to 20 are used
        // whatever inLen is. The copy runs first so that the writes below override out[17..20].
        int j = 0;
        while (true) {
            if (j >= inLen) break;

            out[j] = (int)(in[j]);
            j += 1;
        }

        out[17] = (int)(buffer[6]);
        out[18] = (int)(buffer[5]);
        out[19] = (int)(buffer[4]);
        out[20] = (int)(keyMarker);

        AppMethodBeat.o(17515);
    }

    static {
        TeaDecoder.buffer = new int[]{ 17, 34, 51, 68, 85, 102, 119, 136 };
    }
}
