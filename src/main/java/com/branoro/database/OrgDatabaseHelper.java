/*
 * Opens and manages one process-wide ORMLite helper over an encrypted WCDB database that stores
 * organization users, departments, contact groups and contact-user links. getHelper builds the
 * single instance on first use: it first moves or clears database files left under older names,
 * and then opens contacts_<empId>.db. Once opened, the framework calls onConfigure, then onCreate
 * or onUpgrade. onCreate either imports the legacy midea_v4.db or creates the four tables, and
 * onUpgrade walks the schema forward one version step at a time to DATABASE_VERSION. release and
 * close end any open transaction, close the database and clear the shared instance, so the next
 * getHelper opens it again.
 */
package com.branoro.database;

import android.content.Context;
import android.util.Log;
import android.util.StringBuilderPrinter;

import androidx.annotation.RestrictTo;

import com.j256.ormlite.android.apptools.OrmLiteCipherSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.drarezo.log.MLog;
import com.branoro.IOrgContext;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.model.ContactGroup;
import com.branoro.model.ContactUserMap;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationUser;
import com.tencent.wcdb.DatabaseUtils;
import com.tencent.wcdb.database.SQLiteDatabase;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;

/**
 * description:组织架构数据库操作帮助
 */

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class OrgDatabaseHelper extends OrmLiteCipherSqliteOpenHelper {
    public static final String TAG = OrgDatabaseHelper.class.getName();

    /**
     * The shared instance is volatile so the double-checked locking in getHelper and release sees
     * the write made inside the lock. close sets it back to null.
     */
    private static volatile OrgDatabaseHelper helper = null;
    /**
     * Still used, formatted with the uid, to find the older per-user file during the one-time
     * rename in getHelper.
     */
    @Deprecated
    private static final String DATABASE_NAME = "mc_organization_%s.db";
    /**
     * Formatted with the employee id from IOrgContext, so each employee gets a separate database
     * file.
     */
    private static final String DATABASE_NAME_V5 = "contacts_%s.db";
    /**
     * Checked only in onCreate, where an existing file with this name is imported and then
     * deleted.
     */
    @Deprecated
    private static final String OLD_DATABASE_NAME = "midea_v4.db";
    /**
     * Must match the highest `oldVersion <` step in onUpgrade. Raising it without adding a
     * matching step leaves the schema unchanged.
     */
    private static final int DATABASE_VERSION = 35;
    /**
     * Converted to bytes and passed to the superclass as the key, except in debug mode.
     */
    private static final String DATABASE_KEY = "DATABASE_KEY_PLACEHOLDER";

    /**
     * Kept so onCreate can resolve the legacy database path.
     */
    private Context mContext;


    /**
     * In debug mode no key bytes are passed. Otherwise the key's default-charset bytes are passed,
     * so a file written in one mode is opened with the other mode's settings after a switch.
     */
    private OrgDatabaseHelper(Context context, String dbName, boolean debug) {
        super(context, dbName, debug ? null : DATABASE_KEY.getBytes(), null, null,
                DATABASE_VERSION, null);
        AppMethodBeat.i(67365);
        mContext = context;
        AppMethodBeat.o(67365);
    }

    /**
     * Returns the single helper, building it under the class lock on first call. The application
     * context must implement IOrgContext, or the cast throws before any helper exists.
     */
    public static OrgDatabaseHelper getHelper(Context context) {
        AppMethodBeat.i(67366);
        if (helper == null) {
            synchronized (OrgDatabaseHelper.class) {
                if (helper == null) {
                    IOrgContext orgContext = (IOrgContext) context.getApplicationContext();
                    try{
                        // Migration only runs when the current-name file is absent, so it happens
                        // at most once per employee database.
                        File curFile = context.getDatabasePath(String.format(DATABASE_NAME_V5, orgContext.getEmpId()));
                        if(!curFile.exists()) {
                            File old = context.getDatabasePath(String.format(DATABASE_NAME, orgContext.getUid()));
                            if(old.exists()) {
                                // The old file keeps its data but takes the new name. The return
                                // value is ignored, so a failed rename simply leads to a fresh
                                // database.
                                old.renameTo(curFile);
                            }
                            // 清理历史版本的组织架构数据
                            File dbDir = new File(curFile.getPath()).getParentFile();
                            // Deletes every file in the database directory whose name starts with
                            // the old prefix. Because the rename ran first, the renamed file no
                            // longer matches and survives. Leftover side files of the old name, or
                            // other users' old databases, are removed.
                            if(dbDir.exists()) {
                                Observable.fromArray(dbDir.listFiles())
                                        .filter(new Predicate<File>() {
                                            @Override
                                            public boolean test(File file) {
                                                AppMethodBeat.i(60251);
                                                boolean startsWith = file.getName().startsWith("mc_organization_");
                                                AppMethodBeat.o(60251);
                                                return startsWith;
                                            }
                                        })
                                        .doOnNext(new Consumer<File>() {
                                            @Override
                                            public void accept(File file) {
                                                AppMethodBeat.i(67250);
                                                file.delete();
                                                AppMethodBeat.o(67250);
                                            }
                                        }).subscribe();
                            }
                        }
                    }catch (Exception e) {
                        // Migration errors are only logged. The finally block still builds the
                        // helper, so the app always gets a database, possibly empty.
                        MLog.e(e);
                    } finally {
                        // Uses the application context so the long-lived singleton does not hold
                        // an Activity.
                        helper = new OrgDatabaseHelper(context.getApplicationContext(),
                                String.format(DATABASE_NAME_V5, orgContext.getEmpId()),
                                orgContext.isDebug());
                        AppMethodBeat.o(67366);
                    }
                    AppMethodBeat.i(67366);
                }
            }
        }
        // Read into a local so the value returned is the one checked, even if release runs
        // concurrently.
        OrgDatabaseHelper result = helper;
        AppMethodBeat.o(67366);
        return result;
    }

    /**
     * Safe to call when nothing is open. close also clears the field, and this assignment repeats
     * that.
     */
    public static void release() {
        AppMethodBeat.i(67367);
        if (helper != null) {
            synchronized (OrgDatabaseHelper.class) {
                if (helper != null) {
                    helper.close();
                    helper = null;
                }
            }
        }
        AppMethodBeat.o(67367);
    }

    @Override
    public void close() {
        AppMethodBeat.i(67371);
        // Ends a transaction left open before closing, so the connection is not closed in the
        // middle of one.
        SQLiteDatabase db = getReadableDatabase();
        if ((db != null) && (db.isOpen())) {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }
        super.close();
        // Clearing the singleton here means closing through any path forces getHelper to build a
        // new instance.
        helper = null;
        AppMethodBeat.o(67371);
    }

    /**
     * 注意：必须在IO线程执行
     *
     * @return 返回表的信息
     */
    public String dump() {
        AppMethodBeat.i(67373);
        StringBuilder builder = new StringBuilder();
        StringBuilderPrinter printer = new StringBuilderPrinter(builder);
        // The verbose flag asks for full connection and statement details. The string can be
        // large.
        getReadableDatabase().dump(printer, true);
        String result = builder.toString();
        AppMethodBeat.o(67373);
        return result;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        AppMethodBeat.i(67368);
        // Write-ahead logging lets readers run during writes. Async checkpointing moves WAL
        // checkpoints off the writing thread.
        db.enableWriteAheadLogging();
        db.setAsyncCheckpointEnabled(true);
        AppMethodBeat.o(67368);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        AppMethodBeat.i(67369);
        // Runs only on first creation of the new file, so a legacy file is imported at most once.
        File oldDatabase = mContext.getDatabasePath(OLD_DATABASE_NAME);
        if (oldDatabase.exists()) {
            Log.i(TAG, "Migrating plain-text database to encrypted one.");

            // The framework opens a transaction around onCreate, and SQLite refuses ATTACH inside
            // a transaction, so it is ended first.
            db.endTransaction();

            // The path is escaped as a SQL string literal, so quotes in the path cannot break the
            // statement.
            db.execSQL(String.format("ATTACH DATABASE %s AS old KEY '';", DatabaseUtils.sqlEscapeString(oldDatabase.getPath())));

            db.beginTransaction();
            // Copies every table and row of the attached old schema into main inside its own
            // committed transaction.
            DatabaseUtils.stringForQuery(db, "SELECT sqlcipher_export('main', 'old');", null);
            db.setTransactionSuccessful();
            db.endTransaction();

            // Read before DETACH, because the old schema is no longer reachable afterwards.
            int version = (int) DatabaseUtils.longForQuery(db, "PRAGMA old.user_version;", null);
            db.execSQL("DETACH DATABASE old;");
            oldDatabase.delete();
            // Reopens a transaction so the framework's commit after onCreate has one to finish.
            db.beginTransaction();

            // Brings imported data to the current schema. For example, an old user_version of 20
            // calls the upgrade path with 20 and 35, and the steps from 21 onward run.
            if (version > DATABASE_VERSION) {
                onDowngrade(db, version, DATABASE_VERSION);
            } else if (version < DATABASE_VERSION) {
                onUpgrade(db, version, DATABASE_VERSION);
            }
        } else {
            Log.i(TAG, "Creating new encrypted database.");
            try {
                // On a fresh file, all four tables are created from their current model classes,
                // so no upgrade step is needed.
                TableUtils.createTableIfNotExists(connectionSource, OrganizationUser.class);
                TableUtils.createTableIfNotExists(connectionSource, OrganizationDepart.class);
                TableUtils.createTableIfNotExists(connectionSource, ContactGroup.class);
                TableUtils.createTableIfNotExists(connectionSource, ContactUserMap.class);
            } catch (Exception e) {
                MLog.e("Can't create database:" + e.getMessage());
                AppMethodBeat.o(67369);
                // Rethrown so a database without tables is never handed out.
                throw new RuntimeException(e);
            }
        }
        AppMethodBeat.o(67369);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        AppMethodBeat.i(67370);
        try {
            // Below 9 the user and department tables are rebuilt from the models. The else-if
            // skips the step below 14 because the rebuilt table already has that column.
            if (oldVersion < 9) {
                database.execSQL("DROP TABLE IF EXISTS OrganiztionUserTable");
                database.execSQL("DROP TABLE IF EXISTS OrganizationUserTable");
                database.execSQL("DROP TABLE IF EXISTS OrganizationDepartTable");
                TableUtils.createTableIfNotExists(connectionSource, OrganizationUser.class);
                TableUtils.createTableIfNotExists(connectionSource, OrganizationDepart.class);
            } else if (oldVersion < 14) {
                database.execSQL("ALTER table OrganizationUserTable ADD `positionnameEn` VARCHAR;");
            }
            // Adds a column and replaces ContactTable with the two contact tables. The step below
            // 21 adds the same column again and ignores the duplicate-column error.
            if (oldVersion < 16) {
                database.execSQL("ALTER table OrganizationUserTable ADD `positionIdx` INTEGER;");
                TableUtils.createTableIfNotExists(connectionSource, ContactGroup.class);
                TableUtils.createTableIfNotExists(connectionSource, ContactUserMap.class);
                database.execSQL("DROP TABLE IF EXISTS ContactTable");
            }
            if (oldVersion < 17) {
                database.execSQL("ALTER TABLE OrganizationUserTable ADD `photo` VARCHAR;");
            }
            if (oldVersion < 18) {
                database.execSQL("ALTER TABLE OrganizationDepartTable ADD `queryUserTimestamp` INTEGER DEFAULT 0;");
                database.execSQL("ALTER TABLE OrganizationDepartTable ADD `queryDeptTimestamp` INTEGER DEFAULT 0;");
            }
            if (oldVersion < 19) {
                database.execSQL("ALTER TABLE OrganizationDepartTable ADD `empCount` INTEGER DEFAULT 0;");
                database.execSQL("ALTER TABLE OrganizationDepartTable ADD `hasSubs` INTEGER DEFAULT 0;");
            }
            if (oldVersion < 20) {
                database.execSQL("ALTER TABLE OrganizationUserTable ADD `signature` VARCHAR;");
                database.execSQL("ALTER TABLE OrganizationUserTable ADD `lastQueryHeader` VARCHAR;");
            }
            if (oldVersion < 21) {
                try {
                    database.execSQL("ALTER table OrganizationUserTable ADD `positionIdx` INTEGER;");
                } catch (Exception ignore) {
                    //ignore
                }
            }
            if (oldVersion < 22) {
                // Plain CREATE INDEX fails if the index already exists. That error reaches the
                // outer catch and is rethrown.
                database.execSQL("CREATE INDEX `index_uid_appkey` ON `OrganizationUserTable` ( `uid` ASC, `appkey` )");
            }

            if (oldVersion < 23) {
                TableUtils.createTableIfNotExists(connectionSource, ContactGroup.class);
                TableUtils.createTableIfNotExists(connectionSource, ContactUserMap.class);
                try {
                    database.execSQL("DROP TABLE IF EXISTS ContactTable");
                }catch (Exception ignore){
                    //ignore
                }
            }

            // Any version below 30, for example 25, runs the earlier steps and then drops and
            // recreates all four tables, so their rows are discarded.
            if (oldVersion < 30) {
                database.execSQL("DROP TABLE IF EXISTS OrganizationUserTable");
                database.execSQL("DROP TABLE IF EXISTS OrganizationDepartTable");
                TableUtils.createTableIfNotExists(connectionSource, OrganizationUser.class);
                TableUtils.createTableIfNotExists(connectionSource, OrganizationDepart.class);

                database.execSQL("DROP TABLE IF EXISTS ContactUserMapTable");
                database.execSQL("DROP TABLE IF EXISTS ContactGroup");
                TableUtils.createTableIfNotExists(connectionSource, ContactUserMap.class);
                TableUtils.createTableIfNotExists(connectionSource, ContactGroup.class);
                // tables were recreated with the current schema, later migrations are not needed
                AppMethodBeat.o(67370);
                return;
            } else if(oldVersion < 31){
                try {
                    database.execSQL("ALTER TABLE OrganizationUserTable ADD `isLocalRoot` INTEGER DEFAULT 0;");
                }catch (Exception e) {
                    MLog.e(e);
                }
            }

            // Each step from here has its own catch, so a failing ALTER is logged and the upgrade
            // continues to the next version.
            if (oldVersion < 32) {
                try {
                    database.execSQL("ALTER TABLE ContactUserMapTable ADD `extras` VARCHAR;");

                } catch (Exception e) {
                    MLog.e(e);
                }
            }

            if (oldVersion < 33) {
                try {
                    database.execSQL("ALTER TABLE OrganizationUserTable ADD `sourceId` VARCHAR;");
                } catch (Exception e) {
                    MLog.e(e);
                }
            }
            if (oldVersion < 34) {
                // All six ALTERs share one try. The first failure skips the remaining ones in this
                // step, and the error is only logged.
                try {
                    database.execSQL("ALTER TABLE OrganizationUserTable ADD `multiLang` TEXT;");
                    database.execSQL("ALTER TABLE OrganizationDepartTable ADD `multiLang` TEXT;");
                    database.execSQL("ALTER TABLE OrganizationUserTable ADD `departmentPathNameEn` VARCHAR;");
                    database.execSQL("ALTER TABLE OrganizationDepartTable ADD `departmentNameEn` VARCHAR;");

                    database.execSQL("ALTER TABLE OrganizationDepartTable ADD `departmentPathName` VARCHAR;");
                    database.execSQL("ALTER TABLE OrganizationDepartTable ADD `departmentPathNameEn` VARCHAR;");
                } catch (Exception e) {
                    MLog.e(e);
                }
            }
            if (oldVersion < 35) {
                try {
                    database.execSQL("ALTER TABLE OrganizationUserTable ADD `nation` TEXT;");
                } catch (Exception e) {
                    MLog.e(e);
                }
            }
        } catch (Exception e) {
            // Errors outside the per-step catches abort the upgrade by rethrowing, so the helper
            // does not open a half-migrated schema.
            MLog.e("Can't drop databases:" + e.getMessage());
            AppMethodBeat.o(67370);
            throw new RuntimeException(e);
        }
        AppMethodBeat.o(67370);
    }
}
