/*
 * Static pass-through that returns ImCommonHelper's helper as an ICommonHelper and forwards its
 * release check.
 */
package com.drarezo.im.database;

public final class CommonHelperProvider {
    public static ICommonHelper getCommonHelper() {
        return ImCommonHelper.getHelper();
    }

    public static boolean isCommonHelperRelease() {
        return ImCommonHelper.isRelease();
    }
}
