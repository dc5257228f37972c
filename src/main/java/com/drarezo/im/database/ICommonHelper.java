/*
 * Contract for the shared (not per-user) database. It exposes a version, a file name, DAOs for
 * LoginHistory and IMSetting, and release.
 */
package com.drarezo.im.database;

import com.j256.ormlite.dao.Dao;
import com.drarezo.im.api.model.IMSetting;
import com.drarezo.im.model.LoginHistory;

import java.sql.SQLException;

public interface ICommonHelper {

    @Deprecated
    String DATABASE_NAME = "IM_Common.db";
    /**
     * Same file name that ImCommonHelper passes when it opens the database.
     */
    String DATABASE_NEW_NAME = "im_common.db";

    int dbVersion();

    String dbName();

    Dao<LoginHistory,Integer> getLoginHistoryDao() throws SQLException;

    Dao<IMSetting,Integer> getSettingDao() throws SQLException;

    void release();

}
