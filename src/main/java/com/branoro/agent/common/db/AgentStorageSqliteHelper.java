/*
 * Stores pairs of a method name and a version string in one SQLite table, through a single
 * process-wide helper created on first use from the application context that ApmEnv supplies.
 * Callers add rows with saveMethod, read back the names stored for one version with
 * getAllMethodByVersion, count every row, and drop the rows of all other versions with
 * deleteOtherVersionData. Each database operation catches any Throwable, logs and reports it, and
 * then returns 0, null or nothing instead of throwing.
 */
package com.branoro.agent.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.branoro.agent.common.ApmEnv;
import com.branoro.agent.common.logger.ApmLog;

import java.util.ArrayList;

public class AgentStorageSqliteHelper extends SQLiteOpenHelper {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference
     * before construction is visible to other threads.
     */
    private static volatile AgentStorageSqliteHelper instance = null;
    private static String TAG = "Apm.EvilMethodSqliteHelper";

    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "MideaAgentData.db";
    private static final String TABLE_NAME = "EvilMethod";

    private static final String METHOD_NAME = "method";
    private static final String VERSION_NAME = "version";

    private SQLiteDatabase mWDB = null;

    private AgentStorageSqliteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The first call needs ApmEnv.getApplication to already return a context, because that context
     * is bound into the helper for the life of the process.
     */
    public static AgentStorageSqliteHelper getInstance() {
        if (instance == null) {
            synchronized (AgentStorageSqliteHelper.class) {
                if (instance == null) {
                    instance = new AgentStorageSqliteHelper(ApmEnv.getApplication());
                }
            }
        }
        return instance;
    }

    public int count() {
        try {
            SQLiteDatabase db = instance.getReadableDatabase();
            // Counts rows of every version, not only the current one; the long result is cast to
            // int.
            return (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + TABLE_NAME, null);
        } catch (Throwable e) {
            ApmLog.printErrAndReport(TAG, e, "EvilMethodSqliteHelper count error!");
        }
        // Reached only after an error, so callers cannot tell a failed count from an empty table.
        return 0;
    }

    /**
     * 删除其他版本的旧数据
     */
    public void deleteOtherVersionData(String version) {
        if (TextUtils.isEmpty(version)) {
            ApmLog.e(TAG, "EvilMethodSqliteHelper deleteOtherVersionData, [version] is Empty !!");
            return;
        }
        try {
            SQLiteDatabase db = instance.getWritableDatabase();
            // Keeps only rows whose version equals the argument: with rows for "1.0" and "1.1",
            // passing "1.1" deletes the "1.0" rows and count holds how many were removed.
            int count = db.delete(TABLE_NAME, VERSION_NAME + " != ?", new String[]{version});
            ApmLog.i(TAG, "EvilMethodSqliteHelper deleteOtherVersionData, new version is [%s] , old data count is [%d] !!"
                    , version, count);
        } catch (Throwable e) {
            ApmLog.printErrAndReport(TAG, e, "EvilMethodSqliteHelper deleteOtherVersionData error!");
        }
    }

    /**
     * 获取所有某个版本方法名称
     */
    public ArrayList<String> getAllMethodByVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            ApmLog.e(TAG, "EvilMethodSqliteHelper getAllMethodByVersion, [version] is Empty !!");
            // An empty version gives null, while a valid version with no matching rows gives an
            // empty list, so callers must handle both.
            return null;
        }

        try {
            SQLiteDatabase db = instance.getWritableDatabase();
            Cursor cursor = db.query(TABLE_NAME,
                    new String[]{METHOD_NAME},
                    VERSION_NAME + " = ?",
                    new String[]{version},
                    null, null, null);
            ArrayList<String> methods = new ArrayList<>();
            // moveToFirst is false when the query matches nothing, which leaves the list empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(METHOD_NAME));
                    methods.add(name);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            ApmLog.i(TAG, "EvilMethodSqliteHelper getAllMethodByVersion, [count] is %d !!", methods.size());
            return methods;
        } catch (Throwable e) {
            ApmLog.printErrAndReport(TAG, e, "EvilMethodSqliteHelper getAllMethodByVersion error!");
        }
        return null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Neither column is a key or unique, so saving the same name and version twice stores two
        // rows and both come back from getAllMethodByVersion.
        String sql_create = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                METHOD_NAME + " VARCHAR NOT NULL," +
                VERSION_NAME + " VARCHAR NOT NULL" +
                ");";
        db.execSQL(sql_create);
    }

    /**
     * Does nothing, so raising DB_VERSION would run this and leave the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveMethod(String name, String version) {
        if (TextUtils.isEmpty(name)) {
            ApmLog.e(TAG, "EvilMethodSqliteHelper saveMethod, [method] is Empty !!");
            return;
        }
        if (TextUtils.isEmpty(version)) {
            ApmLog.e(TAG, "EvilMethodSqliteHelper saveMethod, [version] is Empty !!");
            return;
        }

        try {
            SQLiteDatabase db = instance.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(METHOD_NAME, name);
            cv.put(VERSION_NAME, version);
            // The row id returned by insert is not used, and the log line below runs either way.
            db.insert(TABLE_NAME, null, cv);
            ApmLog.i(TAG, "EvilMethodSqliteHelper saveMethod, [name] is %s , [version] is %s", name, version);
        } catch (Throwable e) {
            ApmLog.printErrAndReport(TAG, e, "EvilMethodSqliteHelper saveMethod error!");
        }
    }
}
