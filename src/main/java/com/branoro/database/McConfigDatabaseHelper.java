/*
 * Opens the ORMLite-backed SQLite database "mc_config.db" at version 2, which holds the ConfigInfo
 * table. getHelper hands out one shared instance, built lazily from the application context. close
 * clears that instance, so the next getHelper call opens a fresh one.
 */
package com.branoro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.model.ConfigInfo;

public class McConfigDatabaseHelper extends OrmLiteSqliteOpenHelper{
	public static final String TAG;
	private static final String DATABASE_NAME = "mc_config.db";
    private static final int DATABASE_VERSION = 2;

    /**
     * Shared instance; it is null before the first getHelper call and again after close.
     */
    private static McConfigDatabaseHelper helper;

    static {
        AppMethodBeat.i(34424);
        TAG = McConfigDatabaseHelper.class.getName();
        AppMethodBeat.o(34424);
    }

    /**
     * 获取helper
     */
    public static synchronized McConfigDatabaseHelper getHelper() {
        AppMethodBeat.i(34420);
        if (helper == null) {
            helper = new McConfigDatabaseHelper(CommonApplication.getAppContext());
        }
        AppMethodBeat.o(34420);
        return helper;
    }

	public McConfigDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void close() {
		AppMethodBeat.i(34423);
		super.close();
		// Clearing the reference stops getHelper from returning a helper whose connection is
		// already closed.
		helper = null;
		AppMethodBeat.o(34423);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        AppMethodBeat.i(34421);
        try {
			// The table is created only if it is missing. Any failure is logged and rethrown
			// unchecked, so opening the database fails.
			TableUtils.createTableIfNotExists(connectionSource, ConfigInfo.class);
		} catch (Exception e) {
			MLog.e("Can't create database:" + e.getMessage());
			RuntimeException runtimeExceptionDao = new RuntimeException(e);
			AppMethodBeat.o(34421);
			throw runtimeExceptionDao;
		}
		AppMethodBeat.o(34421);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion){
        AppMethodBeat.i(34422);
        try {
			// An upgrade only logs, so tables from version 1 are kept unchanged.
			MLog.i(TAG, "onUpgrade");
		} catch (Exception e) {
			MLog.e("Can't drop databases:" + e.getMessage());
			RuntimeException runtimeExceptionDao = new RuntimeException(e);
			AppMethodBeat.o(34422);
			throw runtimeExceptionDao;
		}
		AppMethodBeat.o(34422);
	}
}
