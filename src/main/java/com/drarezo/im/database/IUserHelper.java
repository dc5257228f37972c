/*
 * Contract for a per-user database helper: version, file name, DAOs for sessions, messages,
 * settings, group members, files and team info, and release. The static get returns the current
 * user's implementation.
 */
package com.drarezo.im.database;

import com.j256.ormlite.dao.Dao;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.IMSetting;
import com.drarezo.im.database.dao.FileDao;
import com.drarezo.im.database.dao.GroupMemberDao;
import com.drarezo.im.database.dao.TeamInfoDao;

import java.sql.SQLException;

public interface IUserHelper {

    @Deprecated
    String DATABASE_NAME = "%s_IM.db";
    /**
     * Format pattern with a single %s slot; dbName of an implementation is expected to give the
     * resolved name.
     */
    String DATABASE_NEW_NAME = "im_%s.db";

    int TRANSACTION_CRITICAL_VALUE = 20;
    int dbVersion();

    String dbName();

    Dao<IMSession, Integer> getSessionDao() throws SQLException;

    Dao<IMMessage, Integer> getMessageDao() throws SQLException;

    void release();

    Dao<IMSetting,Integer> getSettingDao() throws SQLException;

    GroupMemberDao getGroupMemberDao() throws SQLException;

    FileDao getFileDao() throws SQLException;

    TeamInfoDao getTeamInfoDao() throws SQLException;

    /**
     * The current user's database helper (UserHelperProvider.getUserHelper()).
     */
    static IUserHelper get() {
        return UserHelperProvider.getUserHelper();
    }
}
