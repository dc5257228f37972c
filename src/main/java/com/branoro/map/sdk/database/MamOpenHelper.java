/*
 * Opens and migrates the encrypted per-employee module database mam_<empId>.db through ORMLite on
 * WCDB at schema version 3. It follows the same single-instance, cipher-spec, lazy-DAO and
 * RepairKit pattern as MSSqliteOpenHelper. getByEmpId builds the instance and close releases it,
 * and the base helper calls onCreate or onUpgrade on open. onCreate also deletes files in the
 * database directory whose names begin with midea_map_, the prefix MSSqliteOpenHelper uses for its
 * files.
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

import java.io.File;
import java.sql.SQLException;

/**
 * 新模块中心DB
 */
public class MamOpenHelper extends OrmLiteCipherSqliteOpenHelper {
    /**
     * 数据库名称
     */
    private static final String DEF_DATABASE_NAME = "mam_%s.db";
    /**
     * 当前数据库版本
     */
    private static final int VERSION = 3;
    /**
     * 静态变量，单例模式
     */
    private static volatile MamOpenHelper helper;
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
     * Passphrase string kept for saving RepairKit master info after create and upgrade.
     */
    private String mPassphrase;

    /**
     * 单例模式声明构造函数
     *
     * @param context
     */
    private MamOpenHelper(Context context, String database, String uid) {
        super(context, database, uid.getBytes(), new SQLiteCipherSpec().setPageSize(1024).setSQLCipherVersion(3), null, VERSION, null);
        mPassphrase = uid;
    }

    /**
     * 获取数据库实例
     *
     * @param context
     * @return 数据库实例
     */
    public static MamOpenHelper getByEmpId(Context context, String empId) {
        // Only the first call creates the helper, choosing the debug or release branch under the
        // class lock. The empId from that call fixes the file name, so "1001" gives mam_1001.db.
        // Debug builds use an empty passphrase, others the empId itself.
        if (helper == null) {
            synchronized (MamOpenHelper.class) {
                if (helper == null && MapSDK.isDebug()) {
                    helper = new MamOpenHelper(context, String.format(DEF_DATABASE_NAME, empId), "");
                } else if (helper == null) {
                    helper = new MamOpenHelper(context, String.format(DEF_DATABASE_NAME, empId), empId);
                }
            }
        }
        return helper;
    }

    @Override
    public void close() {
        // An open transaction is ended before the handle and then the base helper are closed.
        SQLiteDatabase provider = getReadableDatabase();
        if (provider != null && provider.isOpen()) {
            if (provider.inTransaction()) {
                provider.endTransaction();
            }
            provider.close();
        }
        super.close();
        // Clearing the singleton lets the next getByEmpId build a new helper with empty DAO
        // caches.
        helper = null;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, CategoryInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ModuleHistoryInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ModuleInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, MapUserInfo.class);
            // Master info is saved to the database path plus "-mbak" after all four tables exist.
            RepairKit.MasterInfo.save(database, database.getPath()+"-mbak", mPassphrase.getBytes());

            // This runs only when a new database file is created. Every file in that directory
            // starting with midea_map_ is deleted, which covers MSSqliteOpenHelper's database and
            // its -mbak file. Results of delete are ignored.
            File dir = new File(database.getPath()).getParentFile();
            if (dir.exists()) {
                for (File f : dir.listFiles()) {
                    if (f.getName().startsWith("midea_map_")) {
                        f.delete();
                    }
                }
            }
        } catch (SQLException e) {
            MLog.e(e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVer, int newVer) {
        // Each step fires when oldVer is below its target. A version 1 file gets appDownloadUrl
        // and then the four card columns, and a version 2 file only the card columns.
        try {
            // 2
            if (oldVer < 2) {
                database.execSQL("ALTER TABLE ModuleTable ADD `appDownloadUrl` VARCHAR;");
            }
            // 3
            if (oldVer < 3) {
                database.execSQL("ALTER TABLE ModuleTable ADD `cardStatus` INTEGER default 0;");
                database.execSQL("ALTER TABLE ModuleTable ADD `widgetId` INTEGER default 0;");
                database.execSQL("ALTER TABLE ModuleTable ADD `cardSeq` INTEGER default 0;");
                database.execSQL("ALTER TABLE ModuleTable ADD `showCard` INTEGER default 0;");
            }
            // Master info is saved again so the -mbak copy matches the upgraded schema. Any
            // failure is logged and rethrown unchecked.
            RepairKit.MasterInfo.save(database, database.getPath()+"-mbak", mPassphrase.getBytes());
        } catch (Exception e) {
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
        // The DAO is built on first use and cached. On SQLException it returns null, and later
        // calls retry because the field stays null.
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
        // Same lazy caching; failures go to MLog and null is returned.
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
        // Returns a verbose dump of the readable database as text, collected through a
        // StringBuilderPrinter.
        SQLiteDatabase provider = getReadableDatabase();
        provider.dump(printer, true);
        return builder.toString();
    }
}
