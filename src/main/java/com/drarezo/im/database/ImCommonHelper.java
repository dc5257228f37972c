/*
 * Encrypted ORMLite SQLite helper for the common database, kept as a single shared instance.
 * getHelper opens it on first use with version 8 and the password from ImSecurity. It creates or
 * upgrades the LoginHistory, IMSetting and IMFileStateInfo tables. The DAO getters and the
 * IMFileStateInfo operations always go through that shared instance, not through this, so they
 * reopen the database if release has cleared it. release closes it and resets the singleton.
 */
package com.drarezo.im.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteCipherSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.model.IMSetting;
import com.drarezo.im.core.ImSecurity;
import com.drarezo.im.model.LoginHistory;
import com.drarezo.imfile.db.IFileDBHelper;
import com.drarezo.imfile.db.IMFileStateInfo;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.sql.SQLException;

public class ImCommonHelper extends OrmLiteCipherSqliteOpenHelper implements IFileDBHelper,ICommonHelper{
    /**
     * Raising this number makes onUpgrade run on existing installs; each new step needs its own
     * oldVersion check there.
     */
    private static final int VERSION = 8;
    @Deprecated
    public static final String DATABASE_NAME = "IM_Common.db";
    public static final String DATABASE_NEW_NAME = "im_common.db";
    /**
     * Guarded by the ImCommonHelper class monitor: getHelper, isRelease, the DAO getters and
     * release all synchronize on it.
     */
    private static ImCommonHelper helper;

    public static synchronized ImCommonHelper getHelper() {
        AppMethodBeat.i(27352);
        if (helper == null) {
            // Always opens DATABASE_NEW_NAME; the deprecated DATABASE_NAME is not used here.
            helper = new ImCommonHelper(MIMClient.getContext(),DATABASE_NEW_NAME, VERSION, ImSecurity.getCommonDbPwd());
        }
        AppMethodBeat.o(27352);
        return helper;
    }


    /**
     * Returns true before the first getHelper call and after every release.
     */
    public static synchronized boolean isRelease(){
        return helper == null;
    }

    /**
     * DAO caches; they are filled lazily by the getters on the current singleton and cleared by
     * release.
     */
    private Dao<LoginHistory, Integer> loginHistoryDao;
    private Dao<IMSetting, Integer> settingDao;

    public ImCommonHelper(Context context, String databaseName, int version, String cipherSecret) {
        this(context, databaseName, null, version, cipherSecret);
    }

    public ImCommonHelper(Context context, String databaseName,
                          SQLiteDatabase.CursorFactory factory, int databaseVersion, String cipherSecret) {
        super(context, databaseName, factory, databaseVersion, cipherSecret);
    }

    @Override
    public void close() {
        AppMethodBeat.i(27353);
        // An open transaction is ended before the database is closed; endTransaction here is not
        // preceded by any success mark.
        if (getReadableDatabase().inTransaction()){
            getReadableDatabase().endTransaction();
        }
        getReadableDatabase().close();
        super.close();
        AppMethodBeat.o(27353);
    }

    @Override
    public int dbVersion() {
        return  VERSION;
    }

    @Override
    public String dbName() {
        AppMethodBeat.i(27356);
        String name = getDatabaseName();
        AppMethodBeat.o(27356);
        return name;
    }

    @Override
    public Dao<LoginHistory, Integer> getLoginHistoryDao() throws SQLException {
        AppMethodBeat.i(27354);

        Dao<LoginHistory,Integer> loginHistoryDao;
        // getHelper synchronizes on the same class monitor, so this reentrant lock covers both
        // choosing the instance and caching the DAO.
        synchronized (ImCommonHelper.class) {
            ImCommonHelper current = getHelper();
            // The DAO is cached on the singleton that getHelper returns, so a stale helper
            // reference still hands out the current database's DAO.
            if (current.loginHistoryDao == null) {
                current.loginHistoryDao = current.getDao(LoginHistory.class);
            }
            loginHistoryDao = current.loginHistoryDao;
        }
        AppMethodBeat.o(27354);
        return loginHistoryDao;
    }

    @Override
    public Dao<IMSetting, Integer> getSettingDao() throws SQLException {
        AppMethodBeat.i(27355);
        Dao<IMSetting,Integer> daotemp;
        synchronized (ImCommonHelper.class) {
            ImCommonHelper current = getHelper();
            if (current.settingDao == null) {
                current.settingDao = current.getDao(IMSetting.class);
            }
            daotemp = current.settingDao;
        }
        AppMethodBeat.o(27355);
        return daotemp;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        AppMethodBeat.i(27350);
        try {
            TableUtils.createTableIfNotExists(connectionSource, LoginHistory.class);
            TableUtils.createTableIfNotExists(connectionSource, IMSetting.class);
            // file transfer
            TableUtils.createTableIfNotExists(connectionSource, IMFileStateInfo.class);
        } catch (SQLException e) {
            // A SQLException is logged and swallowed; creation of the remaining tables is skipped.
            LogManagerAccessor.getLogManager().e(e);
        }
        AppMethodBeat.o(27350);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        AppMethodBeat.i(27351);
        try {
            // The checks are not exclusive, so every step above the old version runs in order. For
            // example, oldVersion 3 runs the <4, <7 and <8 steps. One try wraps them all, so an
            // exception stops the later steps.
            if (oldVersion < 1){
                TableUtils.createTableIfNotExists(connectionSource, LoginHistory.class);
            }
            if (oldVersion < 2) {
                database.execSQL("ALTER TABLE LoginHistory ADD `empId` TEXT;");
            }

            if (oldVersion < 4) {
                TableUtils.createTableIfNotExists(connectionSource, IMSetting.class);
            }
            if (oldVersion < 7) {

                // The im_file_info table is dropped before the IMFileStateInfo table is created,
                // so rows in it are not carried over.
                database.execSQL("DROP TABLE IF EXISTS im_file_info;");
                TableUtils.createTableIfNotExists(connectionSource, IMFileStateInfo.class);
            }
            if (oldVersion < 8) {
                // Keeps one LoginHistory row per empId, the one with the highest id. For example,
                // ids 1, 2 and 3 with empIds A, A and B keep rows 2 and 3. Rows with a null empId
                // form a single group, so only one of them survives.
                database.execSQL("DELETE FROM LoginHistory WHERE id NOT IN(SELECT MAX(id) FROM LoginHistory GROUP BY empId);");
            }
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        AppMethodBeat.o(27351);
    }

    @Override
    public void release() {
        AppMethodBeat.i(27358);
        // The DAOs are cleared before close, so a getter that runs next cannot return a DAO tied
        // to the closed database.
        synchronized (ImCommonHelper.class) {
        try {
            if (helper != null) {
                helper.loginHistoryDao = null;
                helper.settingDao = null;
                helper.close();
            }
        } catch (Exception e) {
            LogManagerAccessor.getLogManager().e(e.getMessage());
        }finally {
            // Runs in finally, so the singleton is reset even if close throws, and the next
            // getHelper opens a fresh instance.
            helper = null;
            AppMethodBeat.o(27358);
        }
        }
    }

    @Override
    public void create(IMFileStateInfo file) throws SQLException {
        AppMethodBeat.i(27359);
        // The DAO comes from getHelper on each call and is not cached in a field, unlike the
        // LoginHistory and IMSetting DAOs.
        Dao<IMFileStateInfo, String> dao = getHelper().getDao(IMFileStateInfo.class);
        // Inserts only when no row with the same id already exists; otherwise the call leaves the
        // table unchanged.
        dao.createIfNotExists(file);
        AppMethodBeat.o(27359);
    }


    @Override
    public IMFileStateInfo queryForId(String id) throws SQLException {
        AppMethodBeat.i(27362);
        Dao<IMFileStateInfo, String> dao = getHelper().getDao(IMFileStateInfo.class);
        QueryBuilder builder = dao.queryBuilder();
        Where where = builder.where();
        where.eq("filekey", id);
        IMFileStateInfo state = (IMFileStateInfo) builder.queryForFirst();
        AppMethodBeat.o(27362);
        return state;
    }

    @Override
    public void save(IMFileStateInfo state) throws SQLException {
        AppMethodBeat.i(27363);
        Dao<IMFileStateInfo, String> dao = getHelper().getDao(IMFileStateInfo.class);
        // Inserts the row if its id is new, and otherwise updates the existing row.
        dao.createOrUpdate(state);
        AppMethodBeat.o(27363);
    }
}
