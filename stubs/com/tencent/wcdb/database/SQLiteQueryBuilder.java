// Stand-in for WCDB's com.tencent.wcdb.database.SQLiteQueryBuilder: android's query builder on
// the platform database behind the WCDB stand-in.
package com.tencent.wcdb.database;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.CursorWrapper;

public class SQLiteQueryBuilder {
    private final android.database.sqlite.SQLiteQueryBuilder builder = new android.database.sqlite.SQLiteQueryBuilder();

    public void setDistinct(boolean distinct) {
        builder.setDistinct(distinct);
    }

    public void setTables(String tables) {
        builder.setTables(tables);
    }

    public void appendWhere(CharSequence inWhere) {
        builder.appendWhere(inWhere);
    }

    public Cursor query(SQLiteDatabase db, String[] projectionIn, String selection, String[] selectionArgs,
                        String groupBy, String having, String sortOrder, String limit) {
        return CursorWrapper.wrap(builder.query(db.getPlatformDatabase(), projectionIn, selection, selectionArgs,
                groupBy, having, sortOrder, limit));
    }
}
