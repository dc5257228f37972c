// Stand-in for WCDB's com.tencent.wcdb.database.SQLiteDatabase (WCDB's own native SQLite). It
// wraps an android.database.sqlite.SQLiteDatabase and hands every call on to it; statements run
// through execSQL and rawQuery are reported to the trace callback.
package com.tencent.wcdb.database;

import android.content.ContentValues;
import android.os.SystemClock;
import android.util.Printer;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.CursorWrapper;

import java.io.Closeable;

public final class SQLiteDatabase implements Closeable {

    /** Cursor factory type of WCDB's open calls; the stand-in always uses the platform cursor. */
    public interface CursorFactory {
    }

    /** Statement types reported to SQLiteTrace.onSQLExecuted. */
    private static final int TYPE_QUERY = 1;
    private static final int TYPE_OTHER = 99;

    private final android.database.sqlite.SQLiteDatabase db;
    private volatile SQLiteTrace traceCallback;
    private boolean asyncCheckpointEnabled;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** The WCDB view of a platform database. */
    public static SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        return db == null ? null : new SQLiteDatabase(db);
    }

    public android.database.sqlite.SQLiteDatabase getPlatformDatabase() {
        return db;
    }

    private void traced(String sql, int type, long start) {
        SQLiteTrace trace = traceCallback;
        if (trace != null) {
            trace.onSQLExecuted(this, sql, type, SystemClock.uptimeMillis() - start);
        }
    }

    public void setTraceCallback(SQLiteTrace callback) {
        traceCallback = callback;
    }

    public void execSQL(String sql) {
        long start = SystemClock.uptimeMillis();
        db.execSQL(sql);
        traced(sql, TYPE_OTHER, start);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        long start = SystemClock.uptimeMillis();
        db.execSQL(sql, bindArgs);
        traced(sql, TYPE_OTHER, start);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        long start = SystemClock.uptimeMillis();
        Cursor cursor = CursorWrapper.wrap(db.rawQuery(sql, selectionArgs));
        // The platform cursor runs its query lazily, on the first move or count, so the time
        // reported here covers only preparing the statement, not reading the rows.
        traced(sql, TYPE_QUERY, start);
        return cursor;
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return query(table, columns, selection, selectionArgs, groupBy, having, orderBy, null);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        return CursorWrapper.wrap(db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit));
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public boolean inTransaction() {
        return db.inTransaction();
    }

    public boolean enableWriteAheadLogging() {
        return db.enableWriteAheadLogging();
    }

    /** WCDB checkpoints the WAL on a background thread when enabled; the platform does its own. */
    public void setAsyncCheckpointEnabled(boolean enabled) {
        asyncCheckpointEnabled = enabled;
    }

    public int getVersion() {
        return db.getVersion();
    }

    public String getPath() {
        return db.getPath();
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    @Override
    public void close() {
        db.close();
    }

    /** Writes the database state (path, version, open and transaction state, WAL) to the printer. */
    public void dump(Printer printer, boolean verbose) {
        printer.println("SQLiteDatabase: " + db.getPath());
        printer.println("  open=" + db.isOpen() + " readOnly=" + db.isReadOnly());
        if (db.isOpen()) {
            printer.println("  version=" + db.getVersion() + " inTransaction=" + db.inTransaction()
                    + " wal=" + db.isWriteAheadLoggingEnabled());
        }
        if (verbose) {
            printer.println("  asyncCheckpoint=" + asyncCheckpointEnabled + " trace=" + (traceCallback != null));
        }
    }
}
