/*
 * Stores and queries per-module usage history rows, each holding a use count and a last-use time
 * for a module identifier, in the ORMLite table supplied by the per-employee database helper. A
 * singleton built on first use keeps the application context and a ModuleDao. deleteAll and
 * queryForLastTime use that ModuleDao to build a subquery or a join against the module table.
 * getDao looks the table up again on every call with MamSdk.empId(), so each operation works on
 * whichever employee database is current when it runs. increaseCount finds a row through
 * queryForModuleId, then either updates that row or creates a new one.
 */
package com.branoro.map.sdk.database.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.drarezo.mam.MamSdk;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.database.MamOpenHelper;
import com.branoro.map.sdk.model.ModuleHistoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class ModuleHistoryDao extends BaseDao<ModuleHistoryInfo, Integer> {

    /**
     * Shared instance, created by the first getInstance call and returned unchanged by every later
     * call.
     */
    private static ModuleHistoryDao instance;
    private Context context;
    /**
     * Module-table DAO used for the subquery in deleteAll and the join in queryForLastTime; it is
     * null until init has run.
     */
    ModuleDao mModuleDao;

    private ModuleHistoryDao(Context context) {
        this.context = context;
    }

    /**
     * The instance keeps the application context, not the context passed in, and init runs before
     * the instance is returned so mModuleDao is ready for the first caller.
     */
    public static ModuleHistoryDao getInstance(Context context) {
        AppMethodBeat.i(66750);
        if (instance == null) {
            instance = new ModuleHistoryDao(context.getApplicationContext());
            instance.init();
        }
        AppMethodBeat.o(66750);
        return instance;
    }

    private void init() {
        AppMethodBeat.i(66751);
        this.mModuleDao = ModuleDao.getInstance(this.context);
        AppMethodBeat.o(66751);
    }

    /**
     * 删除标识存在于模块表中的历史记录
     *
     * @throws SQLException
     */
    public void deleteAll() throws SQLException {
        AppMethodBeat.i(66757);
        DeleteBuilder<ModuleHistoryInfo, Integer> deleteBuilder = getDao().deleteBuilder();

        QueryBuilder<ModuleInfo, String> moduleQueryBuilder = mModuleDao.getDao().queryBuilder();

        // Builds DELETE ... WHERE identifier IN (SELECT identifier FROM the module table). History
        // rows whose identifier is not in the module table are kept, and an empty module table
        // deletes nothing.
        deleteBuilder.where().in("identifier", moduleQueryBuilder.selectColumns("identifier"));

        deleteBuilder.delete();
        AppMethodBeat.o(66757);
    }

    /**
     * Deletes every history row whose identifier column equals the given number; it does not touch
     * the module table.
     */
    public void deleteForModuleId(int id) throws SQLException {
        AppMethodBeat.i(66758);
        DeleteBuilder<ModuleHistoryInfo, Integer> deleteBuilder = getDao().deleteBuilder();
        deleteBuilder.where().eq("identifier", id);
        deleteBuilder.delete();
        AppMethodBeat.o(66758);
    }

    @Override
    public Dao<ModuleHistoryInfo, Integer> getDao() throws SQLException {
        AppMethodBeat.i(66753);
        // The Dao is not cached: each call resolves the helper for the current employee id, so a
        // switch of employee takes effect on the next call.
        Dao<ModuleHistoryInfo, Integer> moduleHistoryDao = MamOpenHelper.getByEmpId(this.context, MamSdk.empId()).getModuleHistoryDao();
        AppMethodBeat.o(66753);
        return moduleHistoryDao;
    }

    /**
     * Return value depends on the path. Existing row with count 4: the count is set to 5, and if
     * update reports at least one changed row 5 is returned; otherwise 4 (5 - 1) is returned,
     * although the in-memory object still holds 5. No row yet: a row with count 1 is created, and
     * the method returns the row count reported by Dao.create, not the use count.
     */
    public int increaseCount(ModuleInfo moduleInfo) throws SQLException {
        AppMethodBeat.i(66760);
        ModuleHistoryInfo queryForModuleId = queryForModuleId(moduleInfo.getIdentifier());
        if (queryForModuleId != null) {
            queryForModuleId.setCount(queryForModuleId.getCount() + 1);
            queryForModuleId.setLastTime(new Date());
            if (queryForModuleId.update() > 0) {
                int count = queryForModuleId.getCount();
                AppMethodBeat.o(66760);
                return count;
            }
            int count2 = queryForModuleId.getCount() - 1;
            AppMethodBeat.o(66760);
            return count2;
        }
        ModuleHistoryInfo moduleHistoryInfo = new ModuleHistoryInfo();
        moduleHistoryInfo.setModule(moduleInfo);
        moduleHistoryInfo.setCount(1);
        moduleHistoryInfo.setLastTime(new Date());
        int create = getDao().create(moduleHistoryInfo);
        AppMethodBeat.o(66760);
        return create;
    }

    /**
     * Orders by count, highest first, and returns at most limit rows; it returns an empty list
     * when the table is empty.
     */
    public List<ModuleHistoryInfo> queryForCount(long limit) throws SQLException {
        AppMethodBeat.i(66755);
        QueryBuilder<ModuleHistoryInfo, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.orderBy("count", false);
        queryBuilder.limit(limit);
        List<ModuleHistoryInfo> query = queryBuilder.query();
        AppMethodBeat.o(66755);
        return query;
    }

    /**
     * Inner-joins history to the module table, keeps only rows whose module has displayType below
     * 3, and returns at most limit rows, most recent lastTime first.
     */
    public List<ModuleHistoryInfo> queryForLastTime(long limit) throws SQLException {
        AppMethodBeat.i(66756);
        QueryBuilder<ModuleHistoryInfo, Integer> queryBuilder = getDao().queryBuilder();
        QueryBuilder<ModuleInfo, String> queryBuilder2 = mModuleDao.getDao().queryBuilder();
        queryBuilder.join(queryBuilder2);
        queryBuilder.orderBy("lastTime", false);
        queryBuilder2.where().lt("displayType", 3);
        queryBuilder.limit(limit);
        List<ModuleHistoryInfo> query = queryBuilder.query();
        AppMethodBeat.o(66756);
        return query;
    }

    /**
     * Returns the first row whose identifier matches, or null when there is none; increaseCount
     * uses null as the signal to create a new row.
     */
    public ModuleHistoryInfo queryForModuleId(String identifier) throws SQLException {
        AppMethodBeat.i(66754);
        QueryBuilder<ModuleHistoryInfo, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("identifier", identifier);
        ModuleHistoryInfo queryForFirst = queryBuilder.queryForFirst();
        AppMethodBeat.o(66754);
        return queryForFirst;
    }
}
