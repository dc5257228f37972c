/*
 * Singleton DAO for stored user records in the current employee's database, used mainly to find
 * the user who logged in most recently.
 */
package com.branoro.map.sdk.database.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.drarezo.mam.MamSdk;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.database.MamOpenHelper;
import com.branoro.map.sdk.model.MapUserInfo;

import java.sql.SQLException;

public class UserDao extends BaseDao<MapUserInfo, String> {

    /**
     * Created by the first getInstance call and reused afterwards; it keeps only the application
     * context.
     */
    private static UserDao instance;

    private Context context;

    private UserDao(Context context) {
        this.context = context;
    }

    public static UserDao getInstance(Context context) {
        AppMethodBeat.i(60153);
        if (instance == null) {
            instance = new UserDao(context.getApplicationContext());
        }
        AppMethodBeat.o(60153);
        return instance;
    }

    @Override
    public Dao<MapUserInfo, String> getDao() throws SQLException {
        AppMethodBeat.i(60155);
        Dao<MapUserInfo, String> userDao = MamOpenHelper.getByEmpId(this.context, MamSdk.empId()).getUserDao();
        AppMethodBeat.o(60155);
        return userDao;
    }

    /**
     * Returns the user with the latest lastLoginTime, or null if no user has one; users whose
     * lastLoginTime is null are filtered out before sorting.
     */
    public MapUserInfo getLastLoginUser() throws SQLException {
        AppMethodBeat.i(60157);
        QueryBuilder<MapUserInfo, String> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().isNotNull("lastLoginTime");
        /** 登录时间排序 （降序）*/
        queryBuilder.orderBy("lastLoginTime", false);
        MapUserInfo queryForFirst = queryBuilder.queryForFirst();
        AppMethodBeat.o(60157);
        return queryForFirst;
    }
}
