/*
 * Queries and deletes ServicePushInfo rows for a service, taking the ORMLite Dao from the shared
 * database helper on each call. Paged reads filter by sid, drop rows past a time cutoff, keep one
 * row per pushId and sort newest first. Single-row lookups go by pushId or by latest pushTime.
 */
package com.branoro.serviceno.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.dao.db.ServiceDatabaseHelper;
import com.branoro.serviceno.info.ServicePushInfo;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ServicePushDao extends BaseDao<ServicePushInfo, Integer> {


    public ServicePushDao(Context context) {
        this.context = context;
    }

    private Context context;

    @Override
    public Dao<ServicePushInfo, Integer> getDao() {


        AppMethodBeat.i(82665);
        Dao<ServicePushInfo, Integer> dao = ServiceDatabaseHelper.getHelper(context).getServicePushDao();
        AppMethodBeat.o(82665);
        return dao;
    }

    public List<ServicePushInfo> queryPageForSid(Integer sid, int start, int length) throws SQLException {
        AppMethodBeat.i(82666);
        QueryBuilder<ServicePushInfo, Integer> qb = getDao().queryBuilder();
        // Current time shifted by eight hours
        long current = new Date().getTime() + (3600 * 1000 * 8);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(current);
        // Rows whose pushTime is at or after the cutoff are left out, because lt is a strict
        // less-than.
        qb.where().eq("sid", sid).and().lt("pushTime",instance.getTime());
        qb.groupBy("pushId");
        qb.orderBy("pushTime", false);
        // Offset and limit apply after grouping and sorting. For example, start 20 with length 10
        // returns the 21st to 30th newest groups.
        qb.offset((long) start);
        qb.limit((long) length);
        List<ServicePushInfo> servicePushInfos = qb.query();
        AppMethodBeat.o(82666);
        return servicePushInfos;
    }

    public void deleteForSid(Integer sid) throws SQLException {
        AppMethodBeat.i(82667);
        DeleteBuilder<ServicePushInfo, Integer> db = getDao().deleteBuilder();
        db.where().eq("sid", sid);
        db.delete();
        AppMethodBeat.o(82667);
    }


    public ServicePushInfo queryServiceMsgForPushId(String pushId) throws Exception {
        AppMethodBeat.i(82669);
        // Empty, "0" and "-1" push ids return null without querying the database.
        if (TextUtils.isEmpty(pushId) || TextUtils.equals(pushId, "0") || TextUtils.equals(pushId, "-1")) {
            AppMethodBeat.o(82669);
            return null;
        }
        QueryBuilder<ServicePushInfo, Integer> qb = getDao().queryBuilder();
        qb.where().eq("pushId", pushId);
        ServicePushInfo first = qb.queryForFirst();
        AppMethodBeat.o(82669);
        return first;
    }

    /**
     * Unlike queryPageForSid, this has no time cutoff and no grouping, so it can return a row that
     * the paged query leaves out.
     */
    public ServicePushInfo queryLatest(Integer sid) throws SQLException {
        AppMethodBeat.i(82672);
        QueryBuilder<ServicePushInfo, Integer> qb = getDao().queryBuilder();
        qb.where().eq("sid", sid);
        qb.orderBy("pushTime", false);
        ServicePushInfo first = qb.queryForFirst();
        AppMethodBeat.o(82672);
        return first;
    }
}
