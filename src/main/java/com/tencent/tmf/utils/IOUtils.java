/*
 * Closes a Closeable or a Cursor and swallows any Throwable, so callers can release resources
 * without their own try/catch. Null input does nothing.
 */
package com.tencent.tmf.utils;

import android.database.Cursor;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.Closeable;

public final class IOUtils {

	private IOUtils() {

	}

	public static void closeSilently(Closeable c) {
		AppMethodBeat.i(49182);
		if (c == null) {
			AppMethodBeat.o(49182);
			return;
		}
		try {
			c.close();

		} catch (Throwable t) {
		}
		AppMethodBeat.o(49182);
		return;

	}

	public static void closeSilently(Cursor cursor) {
		AppMethodBeat.i(49183);
		if (cursor == null) {
			AppMethodBeat.o(49183);
			return;
		}
		// A cursor that is already closed is left untouched.
		if (cursor.isClosed()) {
			AppMethodBeat.o(49183);
			return;
		}
		try {
			cursor.close();

		} catch (Throwable t) {
		}
		AppMethodBeat.o(49183);
		return;

	}

}
