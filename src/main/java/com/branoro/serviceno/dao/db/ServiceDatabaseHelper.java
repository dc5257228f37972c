/*
 * Opens one shared, encrypted service database per employee through OrmLite and keeps the open
 * connection counted across callers. getHelper names the file after MucSdk.empId(). When that file
 * is absent, it first moves an older uid-named file and its side files into place. It then creates
 * the single instance and counts one more user. Each close() lowers that count and only the last
 * one shuts the connection; logout() forces the shutdown at once. onCreate builds the four entity
 * tables, and onUpgrade applies the schema steps between the stored version and DATABASE_VERSION.
 */
package com.branoro.serviceno.dao.db;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.j256.ormlite.android.apptools.OrmLiteCipherSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.branoro.commonui.CommonApplication;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServiceMenuLocalInfo;
import com.branoro.serviceno.info.ServiceMessageInfo;
import com.branoro.serviceno.info.ServicePushInfo;
import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.database.SQLiteDatabase;

import io.reactivex.Observable;

import java.io.File;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

public class ServiceDatabaseHelper extends OrmLiteCipherSqliteOpenHelper {
    /**
     * Its bytes become the cipher key, but only outside the package-name suffixes that isDebug
     * checks; those builds pass a null key instead.
     */
    private static final String DATABASE_KEY = "<DATABASE_KEY>";//数据库密码
    private static final String DATABASE_NAME = "mc_service_%s.db";//旧数据库名称，%s 为 uid
    private static final String NEW_DATABASE_NAME = "mc_service_no_%s.db";//数据库名称，%s 为 empId
    /**
     * When a file stored at a lower version is opened, onUpgrade runs with the stored number as
     * oldVersion, and each step compares against it.
     */
    private static final int DATABASE_VERSION = 25;//数据库版本号
    /**
     * Counts getHelper calls not yet matched by close(). It is read and changed together with
     * helper only under the ServiceDatabaseHelper.class lock, which getHelper, logout and close
     * all take.
     */
    private static final AtomicInteger usageCounter = new AtomicInteger(0);

    /**
     * Null until the first getHelper, and again after the last close() or a logout().
     */
    private static ServiceDatabaseHelper helper = null;

    /**
     * Each DAO field is filled lazily by its getter below and then reused.
     */
    private Dao<ServiceInfo, Integer> serviceDao = null;
    private Dao<ServiceMessageInfo, Integer> serviceMessageDao = null;
    private Dao<ServicePushInfo, Integer> servicePushDao = null;
    private Dao<ServiceMenuLocalInfo, String> serviceMenuLocalDao = null;

    public ServiceDatabaseHelper(Context context, String dbName) {
        // A null key is used for debug packages and the key bytes otherwise. The page size and
        // cipher version are passed on every open, so files already written are read with these
        // same settings.
        super(context, dbName, isDebug() ? null : DATABASE_KEY.getBytes(), new SQLiteCipherSpec().setPageSize(1024).setSQLCipherVersion(3), null, DATABASE_VERSION, null);
    }

    /**
     * The database name is fixed by the first call; later calls reuse that instance whatever empId
     * returns by then, until close or logout drop it. Each call counts one user, so each should be
     * balanced by one close().
     */
    public static synchronized ServiceDatabaseHelper getHelper(@NonNull Context context) {
        if (helper == null) {
            // An empty or null empId is only reported and logged, and execution goes on. The name
            // below is then built from whatever empId() returned, so "" gives mc_service_no_.db.
            if(TextUtils.isEmpty(MucSdk.empId())){
                RuntimeException e = new RuntimeException("MucSdk.empId is null !!");
                CommonApplication.getApp().reportError(e);
                MLog.e(e);
            }

            String dbName = String.format(NEW_DATABASE_NAME,MucSdk.empId());

            //是否存在旧数据库，如存在需要做迁移，迁移后，删除旧库。
            try {
                String oldDatabaseName = String.format(DATABASE_NAME,MucSdk.uid());
                File newDatabase = context.getDatabasePath(dbName);
                // Migration runs only while the empId-named file is missing, so an existing new
                // database is never replaced by an old one.
                if(!newDatabase.exists()){
                    File oldDatabase = context.getDatabasePath(oldDatabaseName);
                    // Starts true so the leftover cleanup below still runs when there is no old
                    // file to move.
                    boolean renamed = true;
                    if (oldDatabase.exists()) {
                        renamed = oldDatabase.renameTo(newDatabase);
                        if (renamed) {
                            // Moves any journal, WAL and shared-memory files with the main file so
                            // their contents stay paired with it. Each rename result is ignored,
                            // so absent side files are simply not moved.
                            for (String suffix : new String[]{"-journal", "-wal", "-shm"}) {
                                new File(oldDatabase.getPath() + suffix).renameTo(new File(newDatabase.getPath() + suffix));
                            }
                        }
                    }

                    File newDatabaseParent = new File(newDatabase.getPath()).getParentFile();
                    // If the main rename failed, nothing is deleted, so the old data stays where
                    // it was.
                    if(renamed && newDatabaseParent.exists()) {
                        // Removes the remaining old-style files of this uid only. For example,
                        // with uid 123, mc_service_123.db-journal is deleted and
                        // mc_service_456.db is kept.
                        Observable.fromArray(newDatabaseParent.listFiles())
                                .filter(file -> file.getName().startsWith(oldDatabaseName))
                                .doOnNext(File::delete).subscribe();
                    }

                }
            } catch (Exception e) {
                // Migration errors are only logged; the helper is still created below under the
                // new name.
                MLog.e(e);
            }

            helper = new ServiceDatabaseHelper(context, dbName);
        }

        // Incremented on every call, the first included, so one open needs exactly one matching
        // close().
        usageCounter.incrementAndGet();

        return helper;
    }

    /**
     * 是否为测试环境
     */
    private static boolean isDebug() {
        String packageName = CommonApplication.getApp().getPackageName();
        return packageName.endsWith("test") || packageName.endsWith("uat") || packageName.endsWith("poc") || packageName.endsWith("dev") || packageName.endsWith("exdemo");
    }

    /**
     * Closes regardless of how many holders remain. Setting the count to 1 makes the close() below
     * reach 0 and shut the connection. The reset afterwards lets the next getHelper open a fresh
     * instance, possibly for another empId.
     */
    public static synchronized void logout() {
        if (helper != null) {
            usageCounter.set(1);
            helper.close();
        }
        helper = null;
        usageCounter.set(0);
    }

    @Override
    public void close() {
        // The connection is really closed only when the last holder releases it; earlier calls
        // just decrement, and calls on an instance already dropped do nothing.
        synchronized (ServiceDatabaseHelper.class) {
            // Example: two getHelper calls leave the count at 2; the first close() takes it to 1
            // and keeps the connection, and the second takes it to 0 and closes.
            if (this == helper && usageCounter.decrementAndGet() == 0) {
                super.close();
                serviceMessageDao = null;
                servicePushDao = null;
                serviceMenuLocalDao = null;
                helper = null;
            }
        }
    }

    /**
     * On SQLException the trace is printed and null is returned; the field stays null, so the next
     * call tries getDao again.
     */
    public Dao<ServiceInfo, Integer> getServiceDao() {
        if (serviceDao == null) {
            try {
                serviceDao = getDao(ServiceInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return serviceDao;
    }

    /**
     * Keyed by String, while the other three DAOs use Integer ids.
     */
    public Dao<ServiceMenuLocalInfo, String> getServiceMenuLocalDao() {
        if (serviceMenuLocalDao == null) {
            try {
                serviceMenuLocalDao = getDao(ServiceMenuLocalInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return serviceMenuLocalDao;
    }

    public Dao<ServiceMessageInfo, Integer> getServiceMessageDao() {
        if (serviceMessageDao == null) {
            try {
                serviceMessageDao = getDao(ServiceMessageInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return serviceMessageDao;
    }

    public Dao<ServicePushInfo, Integer> getServicePushDao() {
        if (servicePushDao == null) {
            try {
                servicePushDao = getDao(ServicePushInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return servicePushDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            MLog.d("onCreate");
            // The IfNotExists form lets this run on a file that already has some of these tables.
            TableUtils.createTableIfNotExists(connectionSource, ServiceInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ServiceMessageInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ServicePushInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ServiceMenuLocalInfo.class);
        } catch (Exception e) {
            MLog.e("Can't create database:" + e.getMessage());
            // Rethrown so opening the database fails rather than continuing with tables missing.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            MLog.i("onUpgrade");
            // Set once the version-13 step has rebuilt ServiceMessageInfo and ServicePushInfo.
            // createTable takes its columns from the entity classes' current fields, so adding
            // those columns again would fail.
            boolean recreated = false;
            // Steps are cumulative and kept in version order: a file at version 10 runs every step
            // from here to the end, except column additions to the tables the version 13 step
            // recreates. To add a step, raise DATABASE_VERSION and append one more
            // block at the end.
            if (oldVersion < 11) {
                String alter = "alter table ServiceMessageTable ADD `msgType` INTEGER;";
                db.execSQL(alter);
            }

            if (oldVersion < 12) {
                String alter1 = "alter table ServiceInfo ADD `isBlock` INTEGER;";
                String alter2 = "alter table ServiceInfo ADD `isDeleted` INTEGER;";
                db.execSQL(alter1);
                db.execSQL(alter2);
            }

            if (oldVersion < 13) {
                // With ignoreErrors true, a missing table does not stop the step; every existing
                // row of both tables is discarded.
                TableUtils.dropTable(connectionSource, ServiceMessageInfo.class, true);
                TableUtils.createTable(connectionSource, ServiceMessageInfo.class);
                TableUtils.dropTable(connectionSource, ServicePushInfo.class, true);
                TableUtils.createTable(connectionSource, ServicePushInfo.class);
                recreated = true;
            }

            // Example: oldVersion 12 runs the version-13 step and sets recreated, so the steps for
            // 14, 15, 17, 18, 19, 21, 22 and 24 are skipped, while 20, 23 and 25 still run.
            // oldVersion 13 runs every step from 14 to 25.
            if (oldVersion < 14 && !recreated) {
                String alter1 = "alter table ServicePushInfo ADD `pushId` INTEGER;";
                db.execSQL(alter1);
            }

            if(oldVersion < 15 && !recreated){
                String alter1 = "alter table ServiceMessageTable ADD `pushId` INTEGER;";
                db.execSQL(alter1);

                String alter2 = "alter table ServiceMessageTable ADD `sid` INTEGER;";
                db.execSQL(alter2);
            }

            if (oldVersion < 17 && !recreated) {
                String pushSourceType = "alter table ServicePushInfo ADD `sourceType` VARCHAR;";
                db.execSQL(pushSourceType);
            }

            if (oldVersion < 18 && !recreated) {
                String mcWidgetIdentifier = "alter table ServiceMessageTable ADD `mc_widget_identifier` VARCHAR;";
                db.execSQL(mcWidgetIdentifier);

                String extras = "alter table ServiceMessageTable ADD `extras` VARCHAR;";
                db.execSQL(extras);
            }

            if (oldVersion < 19 && !recreated) {
                String openType = "alter table ServiceMessageTable ADD `openType` INTEGER;";
                db.execSQL(openType);
            }

            // Keeps only the highest-rowid row of each pushId among rows with pushId > 0. For
            // example, pushId 7 at rowids 3, 5 and 9 leaves only 9. Rows with pushId 0, a negative
            // pushId or no pushId are kept. It is not gated by recreated because it adds no
            // column.
            if (oldVersion < 20) {
                String delete = "DELETE FROM ServiceMessageTable where rowid not in (select max(rowid) from ServiceMessageTable group by pushId) and pushId > 0;";
                db.execSQL(delete);
            }

            if (oldVersion < 21 && !recreated) {
                String enName = "alter table ServicePushInfo ADD `contentEn` VARCHAR;";
                db.execSQL(enName);

                String jpName = "alter table ServicePushInfo ADD `contentJp` VARCHAR;";
                db.execSQL(jpName);
            }

            if (oldVersion < 22 && !recreated) {
                String languageType = "alter table ServiceMessageTable ADD `languageType` INTEGER;";
                db.execSQL(languageType);
            }

            if (oldVersion < 23) {
                // This is the only step with its own catch, so a failing statement here is printed
                // and the upgrade goes on. A failure in any other step reaches the outer catch and
                // aborts the open.
                try {
                    String languageType = "alter table ServiceInfo ADD `businessType` INTEGER DEFAULT 0;";
                    db.execSQL(languageType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (oldVersion < 24 && !recreated) {
                String msgMika = "alter table ServicePushInfo ADD `msgMika` VARCHAR;";
                db.execSQL(msgMika);
            }

            // Not gated by recreated, like the 12 and 23 steps, since the version-13 step leaves
            // ServiceInfo as it was.
            if (oldVersion < 25) {
                String titleAll = "ALTER TABLE ServiceInfo ADD `titleAll` TEXT;";
                db.execSQL(titleAll);

                String summaryAll = "ALTER TABLE ServiceInfo ADD `summaryAll` TEXT;";
                db.execSQL(summaryAll);
            }

        } catch (Exception e) {
            MLog.e("Can't drop databases:" + e.getMessage());
            throw new RuntimeException(e);
        }

    }
}
