/*
 * Process-wide static entry point for the org SDK. init must run before any code reads context or
 * uses the converter: it stores the application context and passes the host contract on to the
 * converter.
 */
package com.branoro;

import android.content.Context;

import androidx.annotation.NonNull;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.api.SourceIdToAppKeyConverter;
import com.branoro.core.impl.SourceIdToAppKeyConverterImpl;

public class OrgSDK {

    public static Context context;
    public static boolean NO_PERMISSION = false;

    public static SourceIdToAppKeyConverter sourceIdToAppKeyConverter = new SourceIdToAppKeyConverterImpl();

    public static void init(@NonNull IOrgContext context) {
        AppMethodBeat.i(61664);
        // Only the application context is kept, not the IOrgContext itself, so the static field
        // does not hold the host object.
        OrgSDK.context = context.getApplicationContext();
        // The converter is created eagerly at class load, and init only configures it; calling
        // init again re-runs this step.
        sourceIdToAppKeyConverter.init(context);
        AppMethodBeat.o(61664);
    }

}
