// Stand-in for the cipher fork's AndroidCipherCompiledStatement (ORMLite over WCDB; not in
// ormlite-android 5.1): ormlite-android's compiled statement on the platform database, whose query
// cursor is seen as a WCDB cursor.
package com.j256.ormlite.android;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.stmt.StatementBuilder;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.CursorWrapper;

import java.sql.SQLException;

public class AndroidCipherCompiledStatement extends AndroidCompiledStatement {

    public AndroidCipherCompiledStatement(String sql, SQLiteDatabase db, StatementBuilder.StatementType type,
                                          boolean cancelQueriesEnabled, boolean cacheStore) {
        super(sql, db, type, cancelQueriesEnabled, cacheStore);
    }

    @Override
    public Cursor getCursor() throws SQLException {
        return CursorWrapper.wrap(super.getCursor());
    }
}
