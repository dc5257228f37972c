/*
 * Creates files and their parent directories, and turns path strings into File objects, treating
 * null, empty or all-whitespace strings as no path.
 */
package com.tencent.tmf.utils;

import android.text.TextUtils;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;

public class FileUtils {
	private FileUtils() {
	}

	public static boolean createDirIfNotExist(File path) {
		AppMethodBeat.i(48696);
		if (!ObjectUtils.isNotEmpty(path)) {
			AppMethodBeat.o(48696);
			return false;
		}
		// An existing path counts as success only if it is a directory; otherwise mkdirs also
		// creates any missing ancestors.
		boolean mkdirs = path.exists() ? path.isDirectory() : path.mkdirs();
		AppMethodBeat.o(48696);
		return mkdirs;

	}

	public static boolean createFile(File file, boolean isReset) {
		AppMethodBeat.i(48691);
		if (ObjectUtils.isEmpty(file)) {
			AppMethodBeat.o(48691);
			return false;
		}

		// The result is true only when a new empty file is created; an existing file without
		// isReset returns false.
		if (!file.exists()) {
			if (!createDirIfNotExist(file.getParentFile())) {
				AppMethodBeat.o(48691);
				return false;
			}

			try {
				boolean createNewFile = file.createNewFile();
				AppMethodBeat.o(48691);
				return createNewFile;
			} catch (Throwable t) {
				t.printStackTrace();
				AppMethodBeat.o(48691);
				return false;
			}

		} else {
			if (isReset) {
				// The delete result is ignored; if it fails, the file still exists and
				// createNewFile returns false.
				file.delete();
				if (!createDirIfNotExist(file.getParentFile())) {
					AppMethodBeat.o(48691);
					return false;
				}
				try {
					boolean createNewFile = file.createNewFile();
					AppMethodBeat.o(48691);
					return createNewFile;
				} catch (Throwable t) {
					t.printStackTrace();
					AppMethodBeat.o(48691);
					return false;
				}
			} else {
				AppMethodBeat.o(48691);
				return false;
			}

		}

	}

	public static File getFileByPath(String filePath) {
		AppMethodBeat.i(48678);
		File file = isWhitespace(filePath) ? null : new File(filePath);
		AppMethodBeat.o(48678);
		return file;
	}

	public static boolean isWhitespace(String s) {
		AppMethodBeat.i(48684);
		if (TextUtils.isEmpty(s)) {
			AppMethodBeat.o(48684);
			return true;
		}
		int length = s.length();
		// Examples: " \t" returns true, " a" returns false.
		for (int i = 0; i < length; i++) {
			if (!Character.isWhitespace(s.charAt(i))) {
				AppMethodBeat.o(48684);
				return false;
			}
		}
		AppMethodBeat.o(48684);
		return true;
	}

}
