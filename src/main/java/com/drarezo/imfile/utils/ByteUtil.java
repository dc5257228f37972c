/*
 * Converts between ints and big-endian byte arrays, and renders bytes as binary text.
 */
package com.drarezo.imfile.utils;

import com.branoro.agent.trace.core.AppMethodBeat;

public class ByteUtil {
	/**
	 * 将字节数组转换成int
	 * 
	 * @param buf
	 * @return
	 */
	public static int byteArrayToInt(byte[] buf) {
		int len = buf.length;
		// Only the first four bytes are used. A shorter array is read as a smaller big-endian
		// number, e.g. {0x01, 0x02} gives 258.
		len = len > 4 ? 4 : buf.length;
		int result = 0;
		for (int i = 0; i < len; i++) {
			int s = (buf[i] & 0xff) << ((len - 1 - i) * 8);
			result += s;
		}
		return result;
	}

	/**
	 * 获取byte的二进制字符
	 * 
	 * @return
	 */
	public static String getBinaryString(byte[] result) {
		AppMethodBeat.i(2821);
		StringBuilder strBuilder = new StringBuilder();
		for (byte b : result) {
			// toBinaryString receives the sign-extended byte, so -1 yields 32 ones. Leading zeros
			// are dropped, so the width differs from byte to byte.
			strBuilder.append(Integer.toBinaryString(b));
		}
		String string = strBuilder.toString();
		AppMethodBeat.o(2821);
		return string;
	}

	/**
	 * 转换字节数组(4字节)
	 * 
	 * @param i
	 * @return
	 */
	public static byte[] intToByteArray(int i) {
		byte[] result = new byte[4];
		/**
		 * 由高位到低位
		 */
		result[0] = (byte) ((i >> 24) & 0xFF);
		result[1] = (byte) ((i >> 16) & 0xFF);
		result[2] = (byte) ((i >> 8) & 0xFF);
		result[3] = (byte) (i & 0xFF);
		return result;
	}

}
