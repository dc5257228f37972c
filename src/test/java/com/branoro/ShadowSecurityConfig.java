package com.branoro;

import com.drarezo.security.SecurityConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric stand-in for the native security libraries, which the JVM does not have:
 * SecurityConfig's static initializer (the three System.loadLibrary calls) is skipped, and its
 * external functions, instrumented like Android's native methods, answer null (no secured config).
 */
@Implements(SecurityConfig.class)
public class ShadowSecurityConfig {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
