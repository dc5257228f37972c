package com.branoro;

import com.velsanix.navigation.location.services.main.offline.LocationEvaluator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric stand-in for the indoor SDK's native positioning engine (libindoorLocation, which
 * the app does not ship and the JVM could not load): LocationEvaluator's static initializer (the
 * System.loadLibrary call) is skipped, and its native functions, instrumented like Android's, do
 * nothing and answer 0, false or null, so the engine computes no fixes. JNIWrapper's (the Wi-Fi
 * engine's) native functions are instrumented the same way.
 */
@Implements(LocationEvaluator.class)
public class ShadowLocationEvaluator {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
