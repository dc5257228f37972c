/*
 * Opens and migrates an encrypted per-user SQLite database through ORMLite on WCDB. It keeps one
 * process-wide instance that callers reach through getHelperWithUid and release through close. The
 * constructor hands the passphrase bytes and a cipher spec (1024-byte pages, SQLCipher version 3)
 * to the base helper. The base helper then calls onCreate for a new file, or onUpgrade when the
 * stored version is below 14. Both hooks finish by saving RepairKit master info next to the
 * database file, while the DAO getters lazily build and cache one Dao per model class.
 */
package com.branoro.map.sdk.database;

import android.content.Context;
import android.util.StringBuilderPrinter;

import com.j256.ormlite.android.apptools.OrmLiteCipherSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.drarezo.log.MLog;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.model.CategoryInfo;
import com.branoro.map.sdk.model.MapUserInfo;
import com.branoro.map.sdk.model.ModuleHistoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;
import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.repair.RepairKit;

import java.sql.SQLException;

/**
 * 地图sdk DBHelper
 */
@Deprecated
public class MSSqliteOpenHelper extends OrmLiteCipherSqliteOpenHelper {
    /**
     * 数据库名称
     */
    private static final String DEF_DATABASE_NAME = "midea_map_%s.db";
    /**
     * 当前数据库版本
     */
    private static final int VERSION = 14;
    /**
     * 静态变量，单例模式
     */
    private static volatile MSSqliteOpenHelper helper;
    /**
     * 模块历史表
     */
    private Dao<ModuleHistoryInfo, Integer> moduleHistoryDao;
    /**
     * 模块内容表
     */
    private Dao<ModuleInfo, String> newModuleDao;
    /**
     * 模块分类表
     */
    private Dao<CategoryInfo, String> newCategoryDao;
    /**
     * 用户表
     */
    private Dao<MapUserInfo, String> UserDao;
    /**
     * Passphrase string given to the constructor, kept so onCreate and onUpgrade can reuse it as
     * the key when saving RepairKit master info.
     */
    private String mPassphrase;

    /**
     * 单例模式声明构造函数
     *
     * @param context
     */
    private MSSqliteOpenHelper(Context context, String database, String uid) {
        // The same string becomes the cipher key, as its default-charset bytes, and mPassphrase,
        // so the database and its -mbak master info use one key.
        super(context, database, uid.getBytes(), new SQLiteCipherSpec().setPageSize(1024).setSQLCipherVersion(3), null, VERSION, null);
        mPassphrase = uid;
    }

    /**
     * 获取数据库实例
     *
     * @param context
     * @return 数据库实例
     */
    public static MSSqliteOpenHelper getHelperWithUid(Context context, String uid) {
        // Double-checked locking on the volatile field means only the first call builds the
        // helper. The uid passed then fixes the file name, so uid "42" gives midea_map_42.db.
        // Later calls return that instance whatever uid they pass, until close clears it.
        if (helper == null) {
            synchronized (MSSqliteOpenHelper.class) {
                if (helper == null) {
                    // Debug builds pass an empty passphrase; other builds pass "test" followed by
                    // the uid.
                    if (MapSDK.isDebug()) {
                        helper = new MSSqliteOpenHelper(context, String.format(DEF_DATABASE_NAME, uid), "");
                    } else {
                        helper = new MSSqliteOpenHelper(context, String.format(DEF_DATABASE_NAME, uid), "test" + uid);
                    }
                }
            }
        }
        return helper;
    }

    @Override
    public void close() {
        // Any transaction still open on the handle is ended before the handle is closed, and only
        // then is the base helper closed.
        SQLiteDatabase provider = getReadableDatabase();
        if (provider != null && provider.isOpen()) {
            if (provider.inTransaction()) {
                provider.endTransaction();
            }
            provider.close();
        }
        super.close();
        // Clearing the singleton makes the next getHelperWithUid build a fresh helper, whose
        // cached DAO fields start out null.
        helper = null;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Creates all four model tables for a new file; a SQLException is logged and rethrown
            // unchecked, so the open fails.
            TableUtils.createTableIfNotExists(connectionSource, CategoryInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ModuleHistoryInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ModuleInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, MapUserInfo.class);
            // Master info is saved to the database path plus "-mbak", keyed with mPassphrase, once
            // all four tables exist.
            RepairKit.MasterInfo.save(database, database.getPath()+"-mbak", mPassphrase.getBytes());
        } catch (SQLException e) {
            MLog.e(e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVer, int newVer) {

        // Steps run in version order, and each fires when oldVer is below its target, so one call
        // can apply several. From version 6 on, the ModuleTable ALTERs require oldVer >= 5,
        // because for older files step 5 has just rebuilt that table from ModuleInfo. Example:
        // oldVer 3 adds taskCountUrl, rebuilds the module table, skips every later ALTER and
        // rebuilds the history table. oldVer 6 skips summary and runs the steps for 7 through 14.
        try {
            // version 2 添加模块历史表
            if (oldVer < 2) {
                TableUtils.dropTable(connectionSource, ModuleInfo.class, false);
                TableUtils.createTableIfNotExists(connectionSource, ModuleInfo.class);
                TableUtils.createTableIfNotExists(connectionSource, ModuleHistoryInfo.class);
            }
            // version 3 用户表添加部门全名字段
            if (oldVer < 3) {
                database.execSQL("ALTER table " + "MapUserInfo" + " ADD `fullDeptName` VARCHAR;");
            }
            // version 4 添加url
            if (oldVer >= 2 && oldVer < 4) {
                database.execSQL("ALTER table " + "ModuleTable" + " ADD `taskCountUrl` VARCHAR;");
            }
            // version 5 清空模块表
            if (oldVer < 5) {
                TableUtils.dropTable(connectionSource, ModuleInfo.class, false);
                TableUtils.createTableIfNotExists(connectionSource, ModuleInfo.class);
            }
            // 模块简介字段
            if (oldVer >= 5 && oldVer < 6) {
                database.execSQL("ALTER table " + "ModuleTable" + " ADD `summary` VARCHAR;");
            }
            // 7
            if (oldVer >= 5 && oldVer < 7) {
                database.execSQL("ALTER table " + "ModuleTable" + " ADD `frequent` INTEGER DEFAULT 0;");
                database.execSQL("ALTER table " + "ModuleTable" + " ADD `cornerPicAvailable` INTEGER DEFAULT 0;");
                database.execSQL("ALTER table " + "ModuleTable" + " ADD `cornerPic` VARCHAR;");
                database.execSQL("ALTER table " + "ModuleTable" + " ADD `modType` INTEGER DEFAULT 0;");
                database.execSQL("ALTER table " + "ModuleTable" + " ADD `foreignUrl` VARCHAR;");
                database.execSQL("ALTER table " + "ModuleTable" + " ADD `androidPackage` VARCHAR;");
            }
            // 8
            if (oldVer >= 5 && oldVer < 8) {
                database.execSQL("ALTER table " + "ModuleTable" + " ADD `taskCount` INTEGER DEFAULT 0;");
            }
            // 9
            if (oldVer >= 5 && oldVer < 9) {
                database.execSQL("ALTER table " + "ModuleTable" + " ADD `h5GuideUrl` VARCHAR;");
            }
            // 10
            if (oldVer >= 5 && oldVer < 10) {
                database.execSQL("ALTER table " + "ModuleTable" + " ADD `seqShopping` INTEGER DEFAULT 0;");
            }

            // 11 重建模块历史表
            if (oldVer < 11) {
                // The history table is dropped and recreated from ModuleHistoryInfo for every file
                // older than 11, discarding its rows.
                database.execSQL("DROP TABLE ModuleHistoryTable;");
                TableUtils.createTableIfNotExists(connectionSource, ModuleHistoryInfo.class);
            }

            // 12
            if (oldVer >= 5 && oldVer < 12) {
                database.execSQL("ALTER table " + "ModuleTable" + " ADD `extras` VARCHAR;");
            }

            // 13
            if (oldVer >= 5 && oldVer < 13) {
                database.execSQL("ALTER table " + "ModuleTable" + " ADD `upgrade` INTEGER DEFAULT 0;");
            }

            // 14
            if (oldVer >= 5 && oldVer < 14) {
                database.execSQL("ALTER table " + "ModuleTable" + " ADD `widgetType` INTEGER DEFAULT -1;");
            }
            // Master info is saved again after the migration so the -mbak copy matches the
            // upgraded schema.
            RepairKit.MasterInfo.save(database, database.getPath()+"-mbak", mPassphrase.getBytes());
        } catch (Exception e) {
            // Any failure, including one from the raw SQL, is logged and rethrown unchecked, which
            // stops the open.
            MLog.e("Can't drop databases:" + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取模块历史表操作类
     *
     * @return
     */
    public Dao<ModuleHistoryInfo, Integer> getModuleHistoryDao() {
        // The DAO is built on first use and then cached. On SQLException the error is only printed
        // and null is returned, and because the field stays null the next call tries again.
        if (moduleHistoryDao == null) {
            try {
                this.moduleHistoryDao = getDao(ModuleHistoryInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return moduleHistoryDao;
    }

    /**
     * 获取模块内容表操作类
     *
     * @return
     */
    public Dao<ModuleInfo, String> getNewModuleDao() {
        // Same lazy caching as the history DAO, but failures are logged through MLog before null
        // is returned.
        if (newModuleDao == null) {
            try {
                newModuleDao = getDao(ModuleInfo.class);
            } catch (SQLException e) {
                MLog.e(e);
            }
        }
        return newModuleDao;
    }

    /**
     * 获取模块分类表操作类
     *
     * @return
     */
    public Dao<CategoryInfo, String> getNewCategoryDao() {
        if (newCategoryDao == null) {
            try {
                this.newCategoryDao = getDao(CategoryInfo.class);
            } catch (SQLException e) {
                MLog.e(e);
            }
        }
        return newCategoryDao;
    }


    /**
     * 获取用户表操作类
     *
     * @return
     */
    public Dao<MapUserInfo, String> getUserDao() {
        // Same lazy caching; a failure prints the stack trace and leaves the field null for a
        // retry on the next call.
        if (UserDao == null) {
            try {
                this.UserDao = getDao(MapUserInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return UserDao;
    }

    public String dump() {
        StringBuilder builder = new StringBuilder();
        StringBuilderPrinter printer = new StringBuilderPrinter(builder);
        // Writes a verbose dump of the readable database into the builder through a
        // StringBuilderPrinter and returns it as text.
        SQLiteDatabase provider = getReadableDatabase();
        provider.dump(printer, true);
        return builder.toString();
    }
}
