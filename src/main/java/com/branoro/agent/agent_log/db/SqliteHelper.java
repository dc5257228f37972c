/*
 * Singleton SQLite store for report strings in one table, trace, of trace.db, where each row pairs
 * a random UUID with a data string. Callers save batches with saveDataArray, read up to N rows
 * keyed by UUID with queryData, then remove them with deleteByIds or deleteCount; count reports
 * the row total. Read and write handles are cached in fields and reopened when closed, and
 * closeLink drops both.
 */
package com.branoro.agent.agent_log.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.branoro.agent.common.ApmEnv;
import com.branoro.agent.common.logger.ApmLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Description:
 */
public class SqliteHelper extends SQLiteOpenHelper {

    /**
     * Stays at 1 while onUpgrade is empty; raising it would leave an existing table unchanged.
     */
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "trace.db";
    private static final String TABLE_NAME = "trace";

    private static String TAG = "Apm.SqliteHelper";

    private static final String COLUMN_NAME_UUID = "uuid";
    private static final String COLUMN_NAME_DATA = "data";

    private static volatile SqliteHelper instance = null;

    /**
     * Cached handles reused by the open*Link helpers; closeLink nulls them so the next call
     * reopens.
     */
    private SQLiteDatabase mRDB = null;
    private SQLiteDatabase mWDB = null;

    private SqliteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static SqliteHelper getInstance() {
        if (instance == null) {
            synchronized (SqliteHelper.class) {
                if (instance == null) {
                    // The context comes from ApmEnv at the first call; later calls reuse this
                    // instance.
                    instance = new SqliteHelper(ApmEnv.getApplication());
                }
            }
        }
        return instance;
    }

    private SQLiteDatabase openReadLink() {
        if (mRDB == null || !mRDB.isOpen()) {
            mRDB = instance.getReadableDatabase();
        }
        return mRDB;
    }

    private SQLiteDatabase openWriteLink() {
        if (mWDB == null || !mWDB.isOpen()) {
            mWDB = instance.getWritableDatabase();
        }
        return mWDB;
    }

    public void closeLink() {
        if (mRDB != null && mRDB.isOpen()) {
            mRDB.close();
            mRDB = null;
        }
        if (mWDB != null && mWDB.isOpen()) {
            mWDB.close();
            mWDB = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both columns are text and NOT NULL with no primary key or index, so uniqueness of uuid
        // comes only from UUID.randomUUID in saveDataArray.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + COLUMN_NAME_UUID
                + " VARCHAR NOT NULL," + COLUMN_NAME_DATA + " VARCHAR NOT NULL" + ");";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //do nothing
    }

    public int count() {
        // Opens through getReadableDatabase directly rather than the cached read link.
        SQLiteDatabase db = instance.getReadableDatabase();
        String sql = "SELECT COUNT(*) FROM " + TABLE_NAME;
        return (int) DatabaseUtils.longForQuery(db, sql, null);
    }

    public Map<String, String> queryData(int countSize) {
        Map<String, String> mapData = new HashMap<>();
        try {
            SQLiteDatabase db = openReadLink();
            // No ORDER BY, so which rows come back is left to SQLite; the limit is passed as text,
            // e.g. 50 becomes "50".
            Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null,
                    null, countSize + "");
            try (Cursor auto = cursor) {
                while (cursor.moveToNext()) {
                    // With a null projection, columns follow table order, so index 0 is uuid and 1
                    // is data.
                    mapData.put(cursor.getString(0), cursor.getString(1));
                }
            }
        } catch (Throwable e) {
            // On failure the rows read so far, possibly none, are still returned.
            ApmLog.printErrAndReport(TAG, e, "SQL:query data error");
        }
        return mapData;
    }

    public void saveDataArray(String[] data) {
        // Opened outside the try, so a failure to open propagates to the caller.
        SQLiteDatabase db = openWriteLink();
        db.beginTransaction();
        try {
            for (String str : data) {
                // The first null or empty entry ends the batch: for ["a", "", "b"] only "a" is
                // stored.
                if (TextUtils.isEmpty(str)) {
                    break;
                }
                ContentValues values = new ContentValues();
                values.put(COLUMN_NAME_UUID, UUID.randomUUID().toString());
                values.put(COLUMN_NAME_DATA, str);
                db.insert(TABLE_NAME, null, values);
            }
            // Reached only if every insert ran without throwing; otherwise endTransaction rolls
            // the batch back.
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            ApmLog.printErrAndReport(TAG, e, "SQL:save data error");
        } finally {
            db.endTransaction();
        }
    }

    public int deleteByIds(String[] ids) {
        if (ids.length == 0) {
            return 0;
        }
        // Builds one WHERE clause with escaped literals, e.g. ids {a, b} gives uuid = 'a' OR uuid
        // = 'b'.
        StringBuilder sb = new StringBuilder();
        try {
            SQLiteDatabase db = openWriteLink();
            for (int i = 0; i < ids.length; i++) {
                if (i > 0) {
                    sb.append(" OR");
                }
                sb.append(" ").append(COLUMN_NAME_UUID).append(" = ")
                        .append(DatabaseUtils.sqlEscapeString(String.valueOf(ids[i])));
            }
            // Returns the number of rows removed; any error is logged and 0 returned.
            return db.delete(TABLE_NAME, sb.toString(), null);
        } catch (Throwable e) {
            ApmLog.printErrAndReport(TAG, e, "deleteByIds error:");
        }
        return 0;
    }

    public int deleteCount(int countSize) {
        int count = 0;
        // A countSize of zero or less returns 0 without opening the database.
        if (countSize > 0) {
            try (Cursor cursor = openReadLink().query(TABLE_NAME,
                    new String[]{COLUMN_NAME_UUID},
                    null, null, null, null, null, countSize + "")) {
                // The read cursor stays open while the write handle deletes row by row inside one
                // transaction.
                SQLiteDatabase db = openWriteLink();
                db.beginTransaction();
                try {
                    String[] whereArgs = {""};
                    while (cursor.moveToNext()) {
                        // count counts the uuids read from the cursor, incremented before each
                        // delete.
                        count++;
                        whereArgs[0] = cursor.getString(0);
                        db.delete(TABLE_NAME, COLUMN_NAME_UUID + " = ?", whereArgs);
                    }
                    db.setTransactionSuccessful();
                } catch (Throwable e) {
                    ApmLog.printErrAndReport(TAG, e, "SQL:delete data error");
                } finally {
                    db.endTransaction();
                }
            } catch (Throwable e) {
                ApmLog.printErrAndReport(TAG, e, "SQL:delete data error");
            }
        }
        return count;
    }

}
