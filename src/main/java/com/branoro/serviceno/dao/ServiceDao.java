/*
 * Reads and writes ServiceInfo rows by their sid column, taking the ORMLite Dao from the shared
 * database helper on every call. querySubed and queryForSid skip rows flagged isBlock or
 * isDeleted, while count and deleteForId match on sid alone.
 */
package com.branoro.serviceno.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.dao.db.ServiceDatabaseHelper;
import com.branoro.serviceno.info.ServiceInfo;

import java.sql.SQLException;
import java.util.List;

public class ServiceDao extends BaseDao<ServiceInfo, Integer> {

    public ServiceDao(Context context) {
        this.context = context;
    }

    private Context context;

    @Override
    public Dao<ServiceInfo, Integer> getDao() {
        AppMethodBeat.i(73306);
        Dao<ServiceInfo, Integer> dao = ServiceDatabaseHelper.getHelper(context).getServiceDao();
        AppMethodBeat.o(73306);
        return dao;
    }

    /**
     * Counts every row with this sid, including blocked and deleted ones.
     */
    public long count(Integer sid) throws SQLException {
        AppMethodBeat.i(73307);
        QueryBuilder<ServiceInfo, Integer> qb = getDao().queryBuilder();
        qb.where().eq("sid", sid);
        long countOf = qb.countOf();
        AppMethodBeat.o(73307);
        return countOf;
    }

    public List<ServiceInfo> querySubed() throws SQLException {
        AppMethodBeat.i(73308);
        QueryBuilder<ServiceInfo, Integer> qb = getDao().queryBuilder();
        qb.where().eq("isBlock", 0).and().eq("isDeleted", 0);
        List<ServiceInfo> list = qb.query();
        AppMethodBeat.o(73308);
        return list;
    }

    /**
     * Returns the first active row for sid. It returns null when no row exists or when every
     * matching row is blocked or deleted.
     */
    public ServiceInfo queryForSid(Integer sid) throws SQLException {
        AppMethodBeat.i(73309);
        QueryBuilder<ServiceInfo, Integer> qb = getDao().queryBuilder();
        qb.where().eq("sid", sid)
                .and().eq("isBlock", 0).and().eq("isDeleted", 0);
        ServiceInfo first = qb.queryForFirst();
        AppMethodBeat.o(73309);
        return first;
    }

    /**
     * Does nothing if any row already has this sid, even a blocked or deleted one. It therefore
     * never updates or revives an existing service; createOrUpdate does that.
     */
    public void insert(ServiceInfo module) throws SQLException {
        AppMethodBeat.i(73310);
        if (count(module.getSid()) > 0) {
            AppMethodBeat.o(73310);
            return;
        }
        getDao().createIfNotExists(module);
        AppMethodBeat.o(73310);
    }

    /**
     * Removes the rows outright rather than setting isDeleted, so count then returns zero for this
     * sid.
     */
    public void deleteForId(Integer serviceId) throws SQLException {
        AppMethodBeat.i(73311);
        DeleteBuilder<ServiceInfo, Integer> db = getDao().deleteBuilder();
        db.where().eq("sid", serviceId);
        db.delete();
        AppMethodBeat.o(73311);
    }


}
