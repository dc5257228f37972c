/*
 * Caches each service's menu list as one JSON string in a ServiceMenuLocalInfo row, looked up by
 * the service id as text. cache serializes the list with Gson and inserts or updates that row. get
 * reads the row back and deserializes it, so callers pass the same Integer sid to both.
 */
package com.branoro.serviceno.dao;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.dao.db.ServiceDatabaseHelper;
import com.branoro.serviceno.info.ServiceMenuInfo;
import com.branoro.serviceno.info.ServiceMenuLocalInfo;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.List;

public class ServiceMenuDao extends BaseDao<ServiceMenuLocalInfo, String> {


    public ServiceMenuDao(Context context) {
        this.context = context;
    }

    private Context context;

    @Override
    public Dao<ServiceMenuLocalInfo, String> getDao() {
        AppMethodBeat.i(72373);
        Dao<ServiceMenuLocalInfo, String> dao = ServiceDatabaseHelper.getHelper(context).getServiceMenuLocalDao();
        AppMethodBeat.o(72373);
        return dao;
    }

    public ServiceMenuLocalInfo queryForServiceId(String sid) throws SQLException {
        AppMethodBeat.i(72374);
        QueryBuilder<ServiceMenuLocalInfo, String> qb = getDao().queryBuilder();
        qb.where().eq("sid", sid);
        ServiceMenuLocalInfo first = qb.queryForFirst();
        AppMethodBeat.o(72374);
        return first;
    }

    /**
     * The Integer sid becomes text by concatenation, so 7 looks up "7". An existing row keeps its
     * id and only its content is replaced. SQL errors are printed and not rethrown.
     */
    public void cache(Integer sid, List<ServiceMenuInfo> serviceMenuInfo) {
        AppMethodBeat.i(72375);
        try {
            ServiceMenuLocalInfo db = queryForServiceId(sid + "");
            if (db == null) {
               db = new ServiceMenuLocalInfo();
                db.setServiceId(sid+"");
            }
            db.setContent(new Gson().toJson(serviceMenuInfo));
            getDao().createOrUpdate(db);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(72375);
    }

    /**
     * Returns null when no row exists or when the query or the JSON parsing throws, so callers
     * must handle null as well as an empty list.
     */
    public List<ServiceMenuInfo> get(Integer sid) {
        AppMethodBeat.i(72376);
        List<ServiceMenuInfo> serviceMenuInfo = null;
        try {
            ServiceMenuLocalInfo db = queryForServiceId(sid + "");
            // The TypeToken keeps the List element type at runtime, so Gson builds ServiceMenuInfo
            // objects rather than generic maps.
            Type type = new TypeToken<List<ServiceMenuInfo>>() {
            }.getType();
            if (db != null)
                serviceMenuInfo = new Gson().fromJson(db.getContent(), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(72376);
        return serviceMenuInfo;
    }
}
