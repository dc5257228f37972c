/*
 * Opens and manages the per-user encrypted WCDB database through OrmLite, keeping one shared
 * instance that getHelper builds on demand and release closes and drops. Entity DAOs are created
 * on first request and cached until close clears them. onConfigure turns on write-ahead logging
 * and installs a trace callback that logs SQL when MIMClient reports debug, and reports busy pools
 * and corruption to ImOptionListener subscribers. onCreate builds all six tables, onUpgrade walks
 * old schemas forward step by step, and both finish by saving a RepairKit master backup keyed with
 * the passphrase.
 */
package com.drarezo.im.database;

import android.content.Context;
import android.util.StringBuilderPrinter;

import com.j256.ormlite.android.apptools.OrmLiteCipherSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.ImOptionListener;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.IMSetting;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.ImSecurity;
import com.drarezo.im.database.dao.FileDao;
import com.drarezo.im.database.dao.GroupMemberDao;
import com.drarezo.im.database.dao.TeamInfoDao;
import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteTrace;
import com.tencent.wcdb.repair.RepairKit;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImSQLiteOpenHelper extends OrmLiteCipherSqliteOpenHelper implements IUserHelper {

    /**
     * Kept as text after construction because onCreate and onUpgrade reuse its bytes as the key of
     * the RepairKit master backup.
     */
    private String mPassphrase;
    private Dao<IMMessage, Integer> messageDao;
    private Dao<IMSession, Integer> sessionDao;
    private TeamInfoDao teamInfoDao;
    private GroupMemberDao groupMemberDao;
    private Dao<IMSetting, Integer> settingDao;
    private FileDao fileDao;

    /**
     * Shared instance; the static synchronized methods and release's block all lock
     * ImSQLiteOpenHelper.class, so creation and release never interleave.
     */
    private static ImSQLiteOpenHelper helper = null;
    /**
     * Passed to the open helper as the target schema; onUpgrade's last step covers versions below
     * 29, so raising this needs a matching new step there.
     */
    public static final int VERSION = 29;

    /**
     * The password's bytes in the platform default charset become the key, with 1024-byte pages
     * and SQLCipher version 3 format; a null password throws before the superclass is built.
     */
    public ImSQLiteOpenHelper(Context mContext, String name, String password, int version) {
        super(mContext, name, password.getBytes(), new SQLiteCipherSpec()
                .setPageSize(1024)
                .setSQLCipherVersion(3), null, version, null);
        mPassphrase = password;
    }

    /**
     * Name and password come from ImSecurity only when the instance is built, so after release the
     * next call opens with whatever ImSecurity returns then.
     */
    public static synchronized ImSQLiteOpenHelper getHelper() {
        if (helper == null) {
            helper = new ImSQLiteOpenHelper(MIMClient.getContext(), ImSecurity.getUserDbName(), ImSecurity.getUserDbPwd(), VERSION);
        }
        return helper;
    }

    /**
     * True both before the first getHelper and after release, since both leave the static field
     * null.
     */
    public static synchronized boolean isRelease() {
        return helper == null;
    }

    public static int getVersion() {
        return VERSION;
    }

    @Override
    public void close() {
        // Cached DAOs are dropped first, so any later getter call fetches a new DAO through getDao
        // instead of reusing an old one.
        messageDao = null;
        sessionDao = null;
        teamInfoDao = null;
        groupMemberDao = null;
        settingDao = null;
        fileDao = null;
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            // An open transaction is ended before closing; without a success mark, ending it rolls
            // its changes back.
            if (sqLiteDatabase.inTransaction()) {
                sqLiteDatabase.endTransaction();
                LogManagerAccessor.getLogManager().i("close db:endTransaction");
            }
            sqLiteDatabase.close();
        }
        super.close();
    }


    /**
     * 释放数据库连接
     */
    @Override
    public void release() {
        // Closes the shared instance, not necessarily this one; the finally clears the field even
        // if close throws, so isRelease turns true and the next getHelper builds a new helper.
        synchronized (ImSQLiteOpenHelper.class) {
            try {
                if (helper != null) {
                    helper.close();
                }
            } catch (Exception e) {
                LogManagerAccessor.getLogManager().e(e.getMessage());
            } finally {
                helper = null;
            }
        }
    }

    @Override
    public Dao<IMMessage, Integer> getMessageDao() throws SQLException {
        // Built once and cached until close resets it; a getDao failure propagates as SQLException
        // and leaves the field null for a later retry.
        if (messageDao == null) {
            messageDao = getDao(IMMessage.class);
        }
        return messageDao;
    }


    @Override
    public Dao<IMSession, Integer> getSessionDao() throws SQLException {
        if (sessionDao == null) {
            sessionDao = getDao(IMSession.class);
        }
        return sessionDao;
    }

    @Override
    public TeamInfoDao getTeamInfoDao() throws SQLException {
        if (teamInfoDao == null) {
            // The wrapper around the raw OrmLite DAO is what gets cached, not the raw DAO itself.
            teamInfoDao = new TeamInfoDao(getDao(TeamInfo.class));
        }
        return teamInfoDao;
    }

    @Override
    public GroupMemberDao getGroupMemberDao() throws SQLException {
        if (groupMemberDao == null) {
            groupMemberDao = new GroupMemberDao(getDao(Member.class));
        }
        return groupMemberDao;
    }


    @Override
    public Dao<IMSetting, Integer> getSettingDao() throws SQLException {
        if (settingDao == null) {
            settingDao = getDao(IMSetting.class);
        }
        return settingDao;
    }

    @Override
    public FileDao getFileDao() throws SQLException {
        if (fileDao == null)
            fileDao = new FileDao(getDao(FileStateInfo.class));
        return fileDao;
    }


    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // 启用WAL模式
        db.enableWriteAheadLogging();
        // Checkpoints of the write-ahead log run on a background thread instead of on the
        // committing thread.
        db.setAsyncCheckpointEnabled(true);
        db.setTraceCallback(new SQLiteTrace() {
            // Shared by this callback's methods; once set it stays true, so later busy events skip
            // the dump and report.
            AtomicBoolean dump = new AtomicBoolean();

            @Override
            public void onConnectionObtained(SQLiteDatabase sqLiteDatabase, String sql, long waitTime, boolean isPrimary) {
            }

            @Override
            public void onConnectionPoolBusy(SQLiteDatabase sqLiteDatabase, String sql, List<String> list, String message) {
                // 只在第一次连接池繁忙时输出一次
                if (!dump.get()) {
                    StringBuilder sb = new StringBuilder();
                    // Dumps the connection pool state in verbose form into the builder; the report
                    // then carries the waiting SQL and the message text.
                    sqLiteDatabase.dump(new StringBuilderPrinter(sb), true);
                    LogManagerAccessor.getLogManager().i(sb.toString());
                    ImListeners.builder().flowable(ImOptionListener.class).io()
                            .subscribe(imOptionListener -> {
                                // E.g. sql "SELECT 1" and message m give "SQL: SELECT 1 is waiting
                                // for execution in thread: m".
                                imOptionListener.report(new ImSqlBusyException(new StringBuilder().append("SQL: ").append(sql).append(" is waiting for execution in thread: ").append(message).toString()));
                            });
                    dump.getAndSet(true);
                }
            }

            @Override
            public void onSQLExecuted(SQLiteDatabase sqLiteDatabase, String sql, int i, long l) {
                // Only the SQL text is logged, at verbose level; the other arguments are ignored.
                if (MIMClient.isDebug()) {
                    LogManagerAccessor.getLogManager().v("im sql: " + sql);
                }
            }

            @Override
            public void onDatabaseCorrupted(SQLiteDatabase sqLiteDatabase) {
                // Only reports the corruption; nothing here repairs or reopens the database.
                ImListeners.builder().flowable(ImOptionListener.class).io()
                        .subscribe(imOptionListener -> {
                            imOptionListener.report(new Exception("Database corrupted!"));
                        });
            }
        });
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            LogManagerAccessor.getLogManager().i("ImSQLiteOpenHelper onCreate");
            // Each table is created only if absent; a SQLException stops the remaining tables and
            // the backup save, is only printed, and onCreate still returns normally.
            TableUtils.createTableIfNotExists(connectionSource, IMMessage.class);
            TableUtils.createTableIfNotExists(connectionSource, TeamInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, FileStateInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, Member.class);
            TableUtils.createTableIfNotExists(connectionSource, IMSetting.class);
            TableUtils.createTableIfNotExists(connectionSource, IMSession.class);
            // Saves the schema to a "-mbak" file beside the database, encrypted with the
            // passphrase bytes, so RepairKit can rebuild table definitions if the database is
            // later corrupted.
            RepairKit.MasterInfo.save(sqLiteDatabase, sqLiteDatabase.getPath() + "-mbak", mPassphrase.getBytes());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        long start = System.currentTimeMillis();
        // A failure in any unguarded statement jumps to the outer catch, which skips all later
        // steps and the master backup save for this run, and throws again, so the open is rolled
        // back, the old version stays and the next open runs the upgrade again.
        try {
            // Steps are separate ifs, not else-ifs, so a database runs every step above its old
            // version in ascending order; e.g. oldVersion 20 runs the steps for 21 through 29.
            if (oldVersion < 2) {
                sqLiteDatabase.execSQL("ALTER TABLE FileStateInfo ADD `error_code` INTEGER;");
            }
            if (oldVersion < 3) {
                // 新增多app相关字段
                sqLiteDatabase.execSQL("ALTER TABLE Message ADD COLUMN `app_key` TEXT;");
                sqLiteDatabase.execSQL("ALTER TABLE Message ADD COLUMN `fApp` TEXT;");
                sqLiteDatabase.execSQL("ALTER TABLE Message ADD `atAppkeys` TEXT;");
                sqLiteDatabase.execSQL("ALTER TABLE Message ADD `readAppkeys` TEXT;");
                sqLiteDatabase.execSQL("ALTER TABLE TeamInfo ADD `ownerApp` VARCHAR;");
                sqLiteDatabase.execSQL("ALTER TABLE Member ADD `accountApp` VARCHAR;");
            }

            if (oldVersion < 6) {
                // Steps 6 and 8 together remove type 3 rows with subtypes 1, 2 and 3.
                sqLiteDatabase.execSQL("DELETE FROM Message WHERE type = 3 AND subtype = 3");
                sqLiteDatabase.execSQL("DELETE FROM Message WHERE type = 3 AND subtype = 1");
            }

            if (oldVersion < 8) {
                sqLiteDatabase.execSQL("DELETE FROM Message WHERE type = 3 AND subtype = 2");
            }

            if (oldVersion < 11) {
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS NickInTeam");
            }

            if (oldVersion < 12) {
                sqLiteDatabase.execSQL("ALTER TABLE TeamInfo ADD `queryMembersTimestamp` INTEGER DEFAULT 0;");
            }
            if (oldVersion < 13) {
                // Dropped again at step 18; IF EXISTS makes the second drop a no-op when both run.
                sqLiteDatabase.execSQL("DROP TABLE  IF EXISTS SentMessage");
            }

            if (oldVersion < 16) {
                sqLiteDatabase.execSQL("ALTER TABLE Message ADD `visible` SMALLINT default 1;");
            }
            if (oldVersion < 17) {
                sqLiteDatabase.execSQL("ALTER TABLE Message ADD `flags` INT default 0;");
            }
            if (oldVersion < 18) {
                sqLiteDatabase.execSQL("DROP TABLE  IF EXISTS SentMessage");
            }

            if (oldVersion < 19) {
                sqLiteDatabase.execSQL("DROP INDEX IF EXISTS talkerId");
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Talker");
            }

            if (oldVersion < 20) {
                sqLiteDatabase.execSQL("ALTER TABLE Message ADD `sq` INT default 0;");
            }
            if (oldVersion < 21) {
                sqLiteDatabase.execSQL("ALTER TABLE Message ADD `isAtMe` SMALLINT default 0;");

                /** 更新比人消息 **/
                if (!ImTextUtils.isEmpty(MIMClient.getUsername())) {
                    // Wrapped in % for LIKE, e.g. user "u1" gives "%u1%", matching any atIds or
                    // readIds text that contains it; both placeholders get the same pattern.
                    String curuserid = "%" + MIMClient.getUsername() + "%";
                    sqLiteDatabase.execSQL("update Message set `isAtMe` = 1 where `msgDeliveryState` = 0 " +
                            "and `atIds` like ? " +
                            "and (`readIds` not like ? or `readIds` ISNULL) " +
                            "and msgIsDeleted <> 2 AND visible = 1", new String[]{curuserid, curuserid});
                }

                // 增加索引
                try {
                    // Errors are swallowed, e.g. the unique index fails when duplicate mid values
                    // exist or the index already exists, and the upgrade goes on without it.
                    sqLiteDatabase.execSQL("CREATE UNIQUE INDEX `Message_mid_idx` ON `Message` ( `mid` );");
                } catch (Exception e) {
                }

                try {
                    sqLiteDatabase.execSQL("CREATE INDEX `Message_sid_idx` ON `Message` ( `sId` )");
                } catch (Exception e) {
                }
            }

            if (oldVersion < 22) {
                // Builds the Session table from the IMSession mapping and does nothing if the
                // table exists.
                TableUtils.createTableIfNotExists(connectionSource, IMSession.class);
            }
            // From here on each step is guarded: a failing ALTER, such as on a column that already
            // exists, is printed and the upgrade continues.
            if (oldVersion < 23) {
                try {
                    // Step 12 already added this column for databases older than 12, so for them
                    // this ALTER fails on the duplicate and is only printed.
                    sqLiteDatabase.execSQL("ALTER TABLE TeamInfo ADD `queryMembersTimestamp` INTEGER DEFAULT 0;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (oldVersion < 24) {
                try {
                    // Both columns share one try, so if the first ALTER fails the second is
                    // skipped too.
                    sqLiteDatabase.execSQL("ALTER TABLE TeamInfo ADD `topAccount` TEXT;");
                    sqLiteDatabase.execSQL("ALTER TABLE TeamInfo ADD `topAppkey` TEXT;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (oldVersion < 25) {
                try {
                    sqLiteDatabase.execSQL("ALTER TABLE Session ADD `mute` INTEGER DEFAULT 0;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (oldVersion < 26) {
                try {
                    sqLiteDatabase.execSQL("ALTER TABLE TeamInfo ADD `business_type` INT default 0;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (oldVersion < 27) {
                try {
                    sqLiteDatabase.execSQL("ALTER TABLE Session ADD `weight` INT default 0;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (oldVersion < 28) {
                try {
                    sqLiteDatabase.execSQL("ALTER TABLE TeamInfo ADD `client_custom` TEXT;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (oldVersion < 29) {
                try {
                    // The seven columns share one try; the first failure skips every ALTER after
                    // it in this step.
                    sqLiteDatabase.execSQL("ALTER TABLE Session ADD `subTitle` TEXT;");
                    sqLiteDatabase.execSQL("ALTER TABLE Session ADD `draft` TEXT;");
                    sqLiteDatabase.execSQL("ALTER TABLE Session ADD `icon` TEXT;");
                    sqLiteDatabase.execSQL("ALTER TABLE Session ADD `msgId` INT default 0;");
                    sqLiteDatabase.execSQL("ALTER TABLE Session ADD `msgSendState` INT default 0;");
                    sqLiteDatabase.execSQL("ALTER TABLE Session ADD `flags` INT default 0;");
                    sqLiteDatabase.execSQL("ALTER TABLE Session ADD `sidType` INT default 0;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Refreshes the master backup after the schema changes so a later repair sees the
            // upgraded tables.
            RepairKit.MasterInfo.save(sqLiteDatabase, sqLiteDatabase.getPath() + "-mbak", mPassphrase.getBytes());
        } catch (Exception e) {
            LogManagerAccessor.getLogManager().e(e);
            ImListeners.builder().flowable(ImOptionListener.class).io()
                    .subscribe(imOptionListener -> {
                        imOptionListener.report(e);
                    });
            // onUpgrade cannot throw checked exceptions, so they are wrapped; unchecked ones are
            // rethrown unchanged.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }

        // Reached only on success, so the logged time covers a completed upgrade.
        long end = System.currentTimeMillis();
        LogManagerAccessor.getLogManager().d("onUpgrade cost:" + (end - start) + "ms");
    }


    @Override
    public int dbVersion() {
        // The code constant, not the version stored in the open database file.
        return VERSION;
    }

    @Override
    public String dbName() {
        return getDatabaseName();
    }

    @Override
    public String getDatabaseName() {
        // Reads ImSecurity on each call instead of using the name given to the constructor; dbName
        // returns the same value.
        return ImSecurity.getUserDbName();
    }

}
