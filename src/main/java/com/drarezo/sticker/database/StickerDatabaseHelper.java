/*
 * Opens the "mc_sticker" database through OrmLite's cipher SQLite helper on WCDB's SQLite classes,
 * at schema version 2, as one shared helper. onCreate makes the StickerPackage and Sticker tables
 * on a new database, and onUpgrade adds the deprecated column to databases older than version 2.
 */
package com.drarezo.sticker.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteCipherSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.sticker.model.StickerPackage;
import com.tencent.wcdb.database.SQLiteDatabase;

public class StickerDatabaseHelper extends OrmLiteCipherSqliteOpenHelper {

    private static final String DATABASE_NAME = "mc_sticker";
    /**
     * Raising this makes onUpgrade run with the old version. Each step is guarded by its own
     * oldVersion check, so a new schema change needs its own branch.
     */
    private static final int DATABASE_VERSION = 2;
    private static StickerDatabaseHelper helper;
    private Context mContext;

    private StickerDatabaseHelper(Context context, String databaseName) {
        super(context, databaseName, null, null, null, DATABASE_VERSION, null);
        mContext = context;
    }

    /**
     * 单例获取该Helper
     */
    public static StickerDatabaseHelper getHelper(Context context) {
        if (helper == null) {
            synchronized (StickerDatabaseHelper.class) {
                if (helper == null) {
                    // The application context is used, so the shared helper does not hold the
                    // caller's context.
                    helper = new StickerDatabaseHelper(context.getApplicationContext(), DATABASE_NAME);
                }
            }
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, StickerPackage.class);
            TableUtils.createTableIfNotExists(connectionSource, Sticker.class);
        } catch (Exception e) {
            // Table-creation failures propagate as unchecked exceptions, since onCreate cannot
            // throw checked ones.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            // Existing rows take the default 0. For example, a version 1 database gets the column
            // on upgrade, while a version 2 database skips this step.
            database.execSQL("ALTER table StickerPackage " + "ADD `deprecated` INTEGER DEFAULT 0;");
        }
    }
}
