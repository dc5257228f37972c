/*
 * Computes MD5 digests of byte arrays, strings and files, and returns either the raw 16-byte
 * digest or an uppercase hex string. Strings go through encryptMD5 and handleDigest. Files are
 * streamed through a DigestInputStream by getFileMD5Bytes. Both paths end in bytes2HexString,
 * which turns a null digest from bad input or a failure into "". Every method pairs
 * AppMethodBeat.i with AppMethodBeat.o under one number, and each return path calls o first.
 */
package com.tencent.tmf.utils;

import android.text.TextUtils;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',

			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	private EncryptUtils() {
	}

	private static String bytes2HexString(byte[] bytes) {
		AppMethodBeat.i(48475);
		if (bytes == null) {
			AppMethodBeat.o(48475);
			return "";
		}
		int size = bytes.length;
		if (size <= 0) {
			AppMethodBeat.o(48475);
			return "";
		}

		// Each byte becomes two characters, so the array is twice the byte count; 16 digest bytes
		// give 32 characters.
		char[] hexChars = new char[size << 1];
		int j = 0;
		for (int i = 0; i < size; i++) {

			// The shift sign-extends negative bytes, so the mask is needed: byte 0xA5 (-91) >> 4
			// is ...FFFA, and & 0xF gives 10, which is 'A'; the next line gives '5'.
			hexChars[j++] = HEX_DIGITS[bytes[i] >> 4 & 0xF];

			hexChars[j++] = HEX_DIGITS[bytes[i] & 0xF];

		}
		String str = new String(hexChars);
		AppMethodBeat.o(48475);
		return str;
	}

	public static byte[] encryptMD5(byte[] data) {
		AppMethodBeat.i(48469);
		byte[] encryptMD5 = handleDigest(data, "MD5");
		AppMethodBeat.o(48469);
		return encryptMD5;
	}

	public static String getFileMD5(String filePath) {
		AppMethodBeat.i(48470);
		// A null, empty or blank path becomes a null File, which yields null bytes and then "".
		File file = FileUtils.isWhitespace(filePath) ? null : new File(filePath);
		String fileMD5 = getFileMD5(file);
		AppMethodBeat.o(48470);
		return fileMD5;

	}

	public static byte[] getFileMD5Bytes(String filePath) {
		AppMethodBeat.i(48472);
		File file = FileUtils.isWhitespace(filePath) ? null : new File(filePath);
		byte[] fileMD5Bytes = getFileMD5Bytes(file);
		AppMethodBeat.o(48472);
		return fileMD5Bytes;

	}

	public static byte[] getFileMD5Bytes(File file) {
		AppMethodBeat.i(48473);
		if (file == null) {
			AppMethodBeat.o(48473);
			return null;

		}

		FileInputStream fis = null;

		try {

			fis = new FileInputStream(file);

			MessageDigest md = MessageDigest.getInstance("MD5");

			DigestInputStream digestInputStream = new DigestInputStream(fis, md);
			byte[] buffer = new byte[256 * 1024];
			// The digest is updated as a side effect of each read, and the loop stops once read
			// returns -1 at end of file.
			while (digestInputStream.read(buffer) > 0)
				;
			md = digestInputStream.getMessageDigest();

			// digest() finishes the hash over every byte read; the result does not depend on the
			// buffer size.
			return md.digest();
		} catch (NoSuchAlgorithmException | IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fis != null) {
				try {
					fis.close();

				} catch (IOException e) {
					e.printStackTrace();
				}

			}
			AppMethodBeat.o(48473);

		}

	}

	public static String getMD5(String data) {
		AppMethodBeat.i(48466);
		if (TextUtils.isEmpty(data)) {
			AppMethodBeat.o(48466);
			return "";
		}
		if (data == null || data.length() == 0) {
			AppMethodBeat.o(48466);
			return "";
		}
		// getBytes uses the platform default charset, so the hex for non-ASCII text depends on
		// that charset.
		String md5 = getMD5(data.getBytes());
		AppMethodBeat.o(48466);
		return md5;
	}

	public static String getMD5(byte[] data) {
		AppMethodBeat.i(48467);
		String bytes2HexString = bytes2HexString(encryptMD5(data));
		AppMethodBeat.o(48467);
		return bytes2HexString;
	}

	private static byte[] handleDigest(byte[] data, String algorithm) {
		AppMethodBeat.i(48477);
		byte[] digest = null;
		// An empty array returns null rather than the MD5 of empty input, so getMD5(new byte[0])
		// returns "".
		if ((data == null) || (data.length <= 0)) {
			AppMethodBeat.o(48477);
			return null;
		}
		try {
			MessageDigest md = MessageDigest.getInstance(algorithm);

			md.update(data);
			digest = md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		AppMethodBeat.o(48477);
		return digest;

	}

	public static String getFileMD5(File file) {
		AppMethodBeat.i(48471);
		String s = bytes2HexString(getFileMD5Bytes(file));
		AppMethodBeat.o(48471);
		return s;

	}

}
