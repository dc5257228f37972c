/*
 * Converts ints, shorts, floats and doubles to and from fixed-width byte arrays in little-endian
 * (LE, lowest byte first) or big-endian (BE, highest byte first) order, with hex and text helpers
 * alongside. The swap methods pair an LE writer with a BE reader, which reverses the byte order of
 * a value. Readers use only the leading bytes they need from index 0 (or startPos), so a shorter
 * array throws ArrayIndexOutOfBoundsException and extra bytes are ignored.
 */
package com.velsanix.foundation.utils;

import com.branoro.agent.trace.core.AppMethodBeat;

public class ByteUtils {

    // int to little-endian byte[]
    public static byte[] intToBytesLE(int res) {
        byte[] targets = new byte[4];
        targets[0] = (byte) (res & 0xff);// 最低位
        targets[1] = (byte) ((res >> 8) & 0xff);// 次低位
        targets[2] = (byte) ((res >> 16) & 0xff);// 次高位
        // The arithmetic shift leaves sign bits above bit 7, but the byte cast keeps only the low
        // 8 bits, so no mask is needed.
        targets[3] = (byte) (res >> 24);// 最高位
        return targets;
    }

    /**
     * The same 0x12345678 gives {0x12, 0x34, 0x56, 0x78}.
     */
    public static byte[] intToBytesBE(int number) {
        byte[] result = new byte[4];
        // 由高位到低位
        result[0] = (byte)((number >> 24) & 0xFF);
        result[1] = (byte)((number >> 16) & 0xFF);
        result[2] = (byte)((number >> 8) & 0xFF);
        result[3] = (byte)(number & 0xFF);
        return result;
    }

    /**
     * Starts at res[3], treats each byte as 0..255 and multiplies by 256 between bytes; int
     * overflow wraps, so {0xFF, 0xFF, 0xFF, 0xFF} yields -1.
     */
    public static int bytesToIntLE(byte[] res) {
        int targets = 0;
        for(int i=0; i<3; ++i) {
              targets += res[3-i] >= 0 ? res[3-i] : 256 + res[3-i];
            targets *= 256;
        }
        targets += res[0] >= 0 ? res[0] : 256 + res[0];

        return targets;
    }
    /**
     * Same accumulation from res[0] to res[3]; e.g. {0x00, 0x00, 0x01, 0x02} gives 1 * 256 + 2 =
     * 258.
     */
    public static int bytesToIntBE(byte[] res) {
        int targets = 0;
        for(int i=0; i<3; ++i) {
            targets += res[i] >= 0 ? res[i] : 256 + res[i];
            targets *= 256;
        }
        targets += res[3] >= 0 ? res[3] : 256 + res[3];

        return targets;
    }

    /**
     * The masks strip the sign bits a negative byte carries after promotion, so the result is
     * always in 0..0xFFFFFF; e.g. {0x01, 0x02, 0x03} gives 66051.
     */
    public static int bytes3ToInt(byte[] res) {
        int addr = res[2] & 0xFF;
        addr |= ((res[1] << 8) & 0xFF00);
        addr |= ((res[0] << 16) & 0xFF0000);
        return addr;
    }

    /**
     * Each byte becomes the char with the same unsigned code, so 0xE9 maps to U+00E9 instead of a
     * negative value.
     */
    public static String bytesToString(byte[] res){
        AppMethodBeat.i(6753);
        StringBuffer buff = new StringBuffer("");
        for(byte ch : res){
            buff.append((char)(ch&0xff));

        }
        String m = buff.toString();
        AppMethodBeat.o(6753);
        return m;
    }
    public static byte[] stringToBytes(String res) {

        AppMethodBeat.i(6754);
        // getBytes uses the platform default charset, so for chars above 0x7F this is not the
        // reverse of bytesToString.
        byte[] targets = res.getBytes();

        AppMethodBeat.o(6754);
        return targets;
    }

    // float转为4byte --- Little Endian
    public static byte[] floatToBytesLE(float res) {
        AppMethodBeat.i(6747);
        // floatToRawIntBits keeps a NaN's exact bit pattern, which floatToIntBits would collapse
        // to one canonical NaN.
        byte[] targets = intToBytesLE(Float.floatToRawIntBits(res));
        AppMethodBeat.o(6747);
        return targets;
    }

    public static byte[] floatToBytesBE(float res) {
        AppMethodBeat.i(6749);
        int f_int = Float.floatToRawIntBits(res);
        byte[] targets = intToBytesBE(f_int);
        AppMethodBeat.o(6749);
        return targets;
    }

    /**
     * The short is promoted to int first; e.g. (short) -2 gives {0xFE, 0xFF}.
     */
    public static byte[] shortToBytesLE(short res) {
        byte[] targets = new byte[2];
        targets[0] = (byte) (res & 0xff);// 最低位
        targets[1] = (byte) ((res >> 8) & 0xff);// 次低位
        return targets;
    }

    public static byte[] shortToBytesBE(short res) {
        byte[] bytes = new byte[2];
        bytes[1] = (byte)(0xFF&res);
        bytes[0] = (byte)(0xFF&(res>>8)) ;
        return bytes ;
    }

    /**
     * Writing LE and reading BE reverses the four bytes; e.g. 1.0f (bits 0x3F800000) becomes the
     * float with bits 0x0000803F.
     */
    public static float swapFloat(float res){
        AppMethodBeat.i(6772);
        float target = bytesToFloatBE(floatToBytesLE(res));
        AppMethodBeat.o(6772);
        return target;
    }

    /**
     * E.g. 0x12345678 becomes 0x78563412; swapShort likewise turns 0x1234 into 0x3412.
     */
    public static int swapInt(int res){
        AppMethodBeat.i(6768);
        int target = bytesToIntBE(intToBytesLE(res));
        AppMethodBeat.o(6768);
        return target;
    }

    public static short swapShort(short res){
        AppMethodBeat.i(6770);
        short target = bytesToShortBE(shortToBytesLE(res));
        AppMethodBeat.o(6770);
        return target;
    }

    /**
     * array[startPos] is the lowest byte and array[startPos + 7] the highest; the array must hold
     * at least startPos + 8 bytes.
     */
    public static double readDoubleLE(byte[] array, int startPos) {
        AppMethodBeat.i(6778);
        double val = 0;
        // Casting a negative byte to long sign-extends it. Each mask clears those upper bits
        // before the OR, so only array[startPos + 7] may set the sign bit.
        long m = array[startPos] & 0x00ffL;
        m |= ((long) array[startPos + 1] << 8) & 0x0000ffffL;
        m |= ((long) array[startPos + 2] << 16) & 0x00ffffffL;
        m |= ((long) array[startPos + 3] << 24) & 0x00000000ffffffffl;
        m |= ((long) array[startPos + 4] << 32) & 0x000000ffffffffffl;
        m |= ((long) array[startPos + 5] << 40) & 0x0000ffffffffffffl;
        m |= ((long) array[startPos + 6] << 48) & 0x00ffffffffffffffl;
        m |= ((long) array[startPos + 7] << 56) & 0xffffffffffffffffl;
        val = Double.longBitsToDouble(m);
        AppMethodBeat.o(6778);
        return val;
    }

    /**
     * Inverse of readDoubleLE, except that doubleToLongBits turns every NaN into one canonical
     * pattern.
     */
    public static void writeDoubleBitsLE(byte[] array, double dVal, int startPos) {
        AppMethodBeat.i(6775);
        long lVal = Double.doubleToLongBits(dVal);
        for (int i = 0; i < 8; i++) { // all 8 bytes, lowest first
            // byteValue keeps only the low 8 bits and each shift brings the next byte down, so
            // eight rounds cover all 64 bits.
            array[startPos + i] = (new Long(lVal)).byteValue();
            lVal = lVal >> 8;
        }
        AppMethodBeat.o(6775);
    }

    /**
     * res[1] is the high byte; e.g. {0x34, 0x12} gives 0x1234 = 4660, and values over 32767 wrap
     * in the short cast, so {0xFF, 0xFF} gives -1.
     */
    public static short bytesToShortLE(byte[] res) {
        //先高后低
        int targets = (res[1]>=0) ? res[1]: res[1]+256;
       targets *=256;
        targets += res[0]>=0 ? res[0] : res[0] +256 ;
        return (short)targets;
    }

    public static short bytesToShortBE(byte[] res) {
        //先高后低
        int targets = ( (res[0]>= 0)? res[0]: 256 +res[0] )*256;
        targets += (res[1]>= 0)? res[1]: 256 + res[1];
        return (short)targets;
    }

    /**
     * Only 0-9 and uppercase A-F are found; indexOf gives -1 for anything else, including
     * lowercase, which is why hexToBytes upper-cases its input first.
     */
    public static byte hexCharToNibble(char c) {
    	AppMethodBeat.i(6789);
        byte n = (byte) "0123456789ABCDEF".indexOf(c);
        AppMethodBeat.o(6789);
        return n;
    }

    // linear interpolation from start towards end, scaled by 1e6
    public static int interpolateMicroDegrees(int steps, int step, double end, double start) {
        // E.g. steps 4, step 1, end 10.0, start 2.0 gives (1 * 8 / 4 + 2) * 1e6 = 4000000; the
        // cast truncates toward zero, and steps 0 yields Integer.MAX_VALUE or MIN_VALUE, or 0 when
        // step is 0 or end equals start.
        double d1 = step;
        double d2 = end;
        double d3 = start;
        return (int)((d1 * (d2 - d3) / steps + d3) * 1000000.0D);
    }

    public static void printBytes(byte[] res) {
        AppMethodBeat.i(6766);
        String line = "";
        int len = res.length;
        for(int i=0; i<len; ++i) {
            line += res[i]+" ";
        }
        AppMethodBeat.o(6766);
    }

    public static void iterateBytes(byte[] res) {
        int len = res.length;
        for(int i=0; i<len; ++i) {
        }
    }

    /**
     * Returns a new array and leaves res unchanged; an empty array gives an empty array.
     */
    public static byte[] reverseBytes(byte[] res) {
        int len = res.length;
        byte[] target = new byte[len];
        for(int i=0; i<len; ++i) {
            target[len-i-1] = res[i];
        }
        return target;
    }

    /**
     * res[0] supplies the top 8 bits (sign and high exponent); e.g. {0x3F, 0x80, 0x00, 0x00} gives
     * 1.0f.
     */
    public static float bytesToFloatBE(byte[] res) {
    	AppMethodBeat.i(6762);
        Float target = new Float(0.0);
        int accum = 0;
        accum = accum | (res[0] & 0xff);
        accum = (accum << 8) | (res[1] & 0xff);
        accum = (accum << 8) | (res[2] & 0xff);
        accum = (accum << 8) | (res[3] & 0xff);
        target = Float.intBitsToFloat(accum);
        AppMethodBeat.o(6762);
        return target;
    }

    /**
     * res[3] supplies the top bits here, so {0x00, 0x00, 0x80, 0x3F} gives 1.0f.
     */
    public static float bytesToFloatLE(byte[] res) {
    	AppMethodBeat.i(6763);
        Float target = new Float(0.0);
        int accum = 0;
        accum = accum | (res[3] & 0xff);
        accum = (accum << 8) | (res[2] & 0xff);
        accum = (accum << 8) | (res[1] & 0xff);
        accum = (accum << 8) | (res[0] & 0xff);
        target = Float.intBitsToFloat(accum);
        AppMethodBeat.o(6763);
        return target;
    }
    
    public static String toHexString(byte[] array){
		AppMethodBeat.i(6785);
		StringBuffer sb = new StringBuffer();
		for (int i=0; i<array.length; i++){
			// %02x prints a negative byte as its unsigned value, so {-1, 10} gives "ff0a" in
			// lowercase.
			sb.append(String.format("%02x", array[i]));
		}
		String str = sb.toString();
		AppMethodBeat.o(6785);
		return str;
	}
    
    /**
     * Null or empty input returns null rather than an empty array. Each pair of chars gives one
     * byte, e.g. "0a1B" gives {0x0A, 0x1B}; with an odd length the last char is not read.
     */
    public static byte[] hexToBytes(String s) {
    	AppMethodBeat.i(6788);
        if(s == null || s.equals("")) {
        	AppMethodBeat.o(6788);
            return null;
        }
        s = s.toUpperCase();
        int len = s.length() / 2;
        byte[] bArray = new byte[len];
        char[] chars = s.toCharArray();
        for(int i=0; i<len; ++i) {
            int pos = i * 2;
            bArray[i] = (byte)(hexCharToNibble(chars[pos]) << 4 | hexCharToNibble(chars[pos+1]));
        }
        AppMethodBeat.o(6788);
        return bArray;
    }

    /**
     * Appends spaces until the default-charset length reaches len, so a multi-byte char counts
     * more than once; longer strings come back whole. E.g. "ab", 4 gives the bytes of "ab  ".
     */
    public static byte[] padStringBytes(String res, int len) {
        AppMethodBeat.i(6751);
        while(res.getBytes().length < len) {
            res += " ";
        }
        byte[] target = res.getBytes();
        AppMethodBeat.o(6751);
        return target;
    }
    public static void main(String[] args) {

    }

}
