/*
 * Computes MD5 digests as 32-character uppercase hex strings for text and for files. getStrMd5
 * hashes a string's bytes. fileMd5 hashes the whole of a file up to 30 MiB, but for a larger file
 * it only samples a head chunk, a tail chunk and the decimal length, so equal results for big
 * files do not prove equal contents. Both digest methods are synchronized on the class and return
 * null instead of throwing when hashing fails.
 */
package com.drarezo.imfile.utils;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class McFileMD5 {
	/**
	 * Read only by fileMd5; getStrMd5 uppercases unconditionally.
	 */
	public static final boolean toUpperCase = true;

	/**
	 * 把byte[]数组转换成十六进制字符串表示形式
	 * 
	 * @param bts
	 *            要转换的byte[]
	 * @return 十六进制字符串
	 */
	private static String bytesToHex(byte[] bts) {
		AppMethodBeat.i(24411);
		StringBuilder des = new StringBuilder();
		String tmp = null;
		for (int i = 0; i < bts.length; i++) {
			// Masking with 0xFF keeps negative bytes positive, and a single digit gets a leading
			// zero, so each byte yields two characters, e.g. 0x0A becomes 0a.
			tmp = Integer.toHexString(bts[i] & 0xFF);
			if (tmp.length() == 1) {
				des.append('0');
			}
			des.append(tmp);
		}
		String string = des.toString();
		AppMethodBeat.o(24411);
		return string;
	}

	private static void closeQuietly(FileInputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (Exception ignored) {
			}
		}
	}

	public static String fileMd5(String filePath) {
		AppMethodBeat.i(24405);
		String fileMd5 = fileMd5(new File(filePath));
		AppMethodBeat.o(24405);
		return fileMd5;
	}

	/**
	 * 计算字符串的MD5值
	 * 
	 * @param src
	 * @return
	 */
	synchronized public static String getStrMd5(String src) {
		AppMethodBeat.i(24409);
		try {
			MessageDigest digester = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// on different platforms.
			digester.update(src.getBytes());
			byte[] digestBytes = digester.digest();
			String string = bytesToHex(digestBytes).toUpperCase();
			AppMethodBeat.o(24409);
			return string;
		} catch (Exception e) {
			e.printStackTrace();
			AppMethodBeat.o(24409);
			return null;
		}
	}

	/**
	 * 获取文件MD5值--30M以下文件读取整个文件，30M以上文件读取首4KB内容、尾4KB内容，并在最后加上文件的长度（单位字节）的byte[]更新MD5<br>
	 * 使用这种方式，30M以下全部计算，30M以上则取一定的特征值，同时考虑到了效率问题。
	 *
	 * @param file
	 * @return MD5值
	 */
	synchronized public static String fileMd5(File file) {
		AppMethodBeat.i(24408);
		// Directories and missing paths return null.
		if (!file.isFile()) {
			AppMethodBeat.o(24408);
			return null;
		} else {
			MessageDigest digest = null;
			FileInputStream in = null;
			byte buffer[] = new byte[4096];
			// 文件大小(单位字节)
			long length = file.length();
			int size;
			// 30 * 1024 * 1024 is 31457280 bytes, and a file of exactly that size is still read in
			// full.
			if (length <= 30 * 1024 * 1024) {
				try {
					digest = MessageDigest.getInstance("MD5");
					in = new FileInputStream(file);
					while ((size = in.read(buffer, 0, 4096)) != -1) {
						digest.update(buffer, 0, size);
					}
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
					closeQuietly(in);
					AppMethodBeat.o(24408);
					return null;
				}
			} else {
				try {
					digest = MessageDigest.getInstance("MD5");
					in = new FileInputStream(file);
					// 读取首4KB
					size = in.read(buffer, 0, 4096);
					if (size != -1) {
						digest.update(buffer, 0, size);
					}
					// 读取尾4KB
					in.skip(length - 8192);
					size = in.read(buffer, 0, 4096);
					if (size != -1) {
						digest.update(buffer, 0, size);
					}
					in.close();
					// 加入文件大小特征值
					byte[] array = ("" + length).getBytes();
					digest.update(array, 0, array.length);
				} catch (Exception e) {
					e.printStackTrace();
					closeQuietly(in);
					AppMethodBeat.o(24408);
					return null;
				}
			}
			// Signum 1 reads the digest as unsigned. toString(16) drops leading zeros, which the
			// padding below restores to 32 characters.
			BigInteger bigInt = new BigInteger(1, digest.digest());
			String pwd = bigInt.toString(16);
			// 预防某些情况length(16)位转换为字符串后,开头0被忽略。
			if (pwd.length() < 32) {
				int cha = 32 - pwd.length();
				StringBuilder builder = new StringBuilder(32 - pwd.length());
				for (int i = 0; i < cha; i++) {
					builder.append("0");
				}
				builder.append(pwd);
				pwd = builder.toString();
			}
			String string = toUpperCase ? pwd.toUpperCase() : pwd;
			AppMethodBeat.o(24408);
			return string;
		}
	}
}
