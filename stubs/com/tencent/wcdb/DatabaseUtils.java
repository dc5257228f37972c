// Stand-in for WCDB's com.tencent.wcdb.DatabaseUtils: the same helpers as
// android.database.DatabaseUtils, on the WCDB database stand-in.
package com.tencent.wcdb;

import com.tencent.wcdb.database.SQLiteDatabase;

public final class DatabaseUtils {

    private DatabaseUtils() {
    }

    public static String sqlEscapeString(String value) {
        return android.database.DatabaseUtils.sqlEscapeString(value);
    }

    public static long longForQuery(SQLiteDatabase db, String query, String[] selectionArgs) {
        return android.database.DatabaseUtils.longForQuery(db.getPlatformDatabase(), query, selectionArgs);
    }

    public static String stringForQuery(SQLiteDatabase db, String query, String[] selectionArgs) {
        return android.database.DatabaseUtils.stringForQuery(db.getPlatformDatabase(), query, selectionArgs);
    }
}
