/*
 * Static pass-through that returns the shared ImSQLiteOpenHelper, created on demand, as an
 * IUserHelper and forwards its release check.
 */
package com.drarezo.im.database;

public final class UserHelperProvider {
    public static IUserHelper getUserHelper() {
        return ImSQLiteOpenHelper.getHelper();
    }

    public static boolean isUserHelperRelease() {
        return ImSQLiteOpenHelper.isRelease();
    }
}
