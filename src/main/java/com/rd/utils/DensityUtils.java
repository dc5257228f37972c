/*
 * Converts sizes using the system display metrics from Resources.getSystem() rather than an app
 * Context, wrapping each conversion in AppMethodBeat entry and exit traces.
 */
package com.rd.utils;

import android.content.res.Resources;
import android.util.TypedValue;

import com.branoro.agent.trace.core.AppMethodBeat;

public class DensityUtils {

	public static int dpToPx(int dp) {
        AppMethodBeat.i(25812);
        // The float result is truncated toward zero by the int cast; at density 2.0, 3 dp gives 6
        // px, while at 1.5 it gives 4 (4.5 truncated).
        int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				Resources.getSystem().getDisplayMetrics());
        AppMethodBeat.o(25812);
        return applyDimension;
	}
	public static float pxToDp(float px) {
        AppMethodBeat.i(25813);
		float applyDimension=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, px,
				 Resources.getSystem().getDisplayMetrics());
        AppMethodBeat.o(25813);
		return applyDimension;
	}
}
