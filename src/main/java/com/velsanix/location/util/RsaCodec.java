/*
 * Converts between byte strings and BigIntegers and applies BigInteger.modPow to them, with the
 * byte order chosen per method. encryptString and decryptHexString, through modPowToString, form a
 * little-endian round trip: characters become base-256 digits, least significant first, and come
 * back as hex text or as characters. reverseWithLeadingZero and modPowToBytes work on raw byte
 * arrays. The methods other than reverseWithLeadingZero return "" or null when an exception
 * occurs.
 */
package com.velsanix.location.util;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.math.BigInteger;

public class RsaCodec {
	/**
	 * Reverses the array and prepends 0x00, so little-endian input becomes a big-endian array with
	 * a clear sign bit. For example, {0x01, 0x80} becomes {0x00, 0x80, 0x01}, which new BigInteger
	 * reads as the positive 0x8001.
	 */
	public static byte[] reverseWithLeadingZero( byte[] data ) {
		int tmp = data.length;
		byte[] reverse_data = new byte[tmp+1];
		reverse_data[0] = 0x00;

		for( int i=1 ; i<=data.length ; i++ ) {
			reverse_data[i] = data[data.length-i];
		}

		return reverse_data;
	}

	// encrypt the string's bytes, read as a little-endian number
	public static String encryptString(String sndMsg, BigInteger N, BigInteger E) {
		AppMethodBeat.i(26148);
		try {
			// getBytes uses the platform default charset. Each byte is multiplied by 256 raised to
			// its position, so "AB" becomes 0x41 + 0x42 * 256 = 16961.
			byte[] text1 = sndMsg.getBytes();
			BigInteger text2 = new BigInteger("0");

			BigInteger tmp = new BigInteger("256");
			BigInteger base = new BigInteger("1");
			for (byte b : text1) {
				text2 = text2.add(new BigInteger(Integer.valueOf(b & 0xFF).toString()).multiply(base));
				base = base.multiply(tmp);
			}
			// modPow raises to the power N modulo E, so N serves as the exponent and E as the
			// modulus; the result is lowercase hex without leading zeros.
			text2 = text2.modPow(N, E);
			String result = text2.toString(16);
			AppMethodBeat.o(26148);
			return result;
		} catch (Exception e) {
			AppMethodBeat.o(26148);
			return "";
		}
	}

	public static String decryptHexString(String key, BigInteger N, BigInteger E) {
		AppMethodBeat.i(26141);
		try {

			BigInteger bigIntegerContext = new BigInteger(key, 16); 
			String str = modPowToString(bigIntegerContext, N, E);
			AppMethodBeat.o(26141);
			return str;
		} catch (Exception e) {
			AppMethodBeat.o(26141);
			return "";
		}
	}
	
    public static String modPowToString(BigInteger data, BigInteger N, BigInteger E) {
        AppMethodBeat.i(26142);
        try {
            BigInteger tmp = data.modPow(N, E);

            StringBuilder sb = new StringBuilder();
            BigInteger base = new BigInteger("256");
            // Emits base-256 digits least significant first, each as a char from 0 to 255, until
            // the value is zero. 0x4241 gives 'A' then 'B', so "AB"; a zero result yields an empty
            // string.
            while (tmp.bitCount() > 0) {
                BigInteger[] result = tmp.divideAndRemainder(base);
                tmp = result[0];
                int ibase = result[1].intValue();
                sb.append((char)ibase);
            }
            String s = sb.toString();

            AppMethodBeat.o(26142);
            return s;
        } catch (Exception e) {
            AppMethodBeat.o(26142);
            return "";
        }
    }

    public static byte[] modPowToBytes(byte[] data, BigInteger N, BigInteger E) {
        AppMethodBeat.i(26145);
        try {
            // new BigInteger(byte[]) reads the input as big-endian two's complement, so a leading
            // byte of 0x80 or more makes the value negative.
            BigInteger tmp = new BigInteger(data);
            tmp = tmp.modPow(N, E);

            int maxCount = 16;
            byte[] outData = new byte[maxCount];
            BigInteger base = new BigInteger("256");
            // Writes at most 16 little-endian bytes; higher digits are dropped, and unused
            // trailing slots stay zero.
            for (int i=0; tmp.bitCount()>0 && i<maxCount; i++ ) {
                BigInteger[] result = tmp.divideAndRemainder(base);
                tmp = result[0];
                outData[i] = (byte)result[1].intValue();
            }
            AppMethodBeat.o(26145);
            return outData;
        } catch (Exception e) {
            AppMethodBeat.o(26145);
            return null;
        }
    }
}
