/*
 * Gives ServiceMessageInfo rows BaseDao's createOrUpdate and queryAll by returning the helper's
 * message Dao. It adds no queries of its own.
 */
package com.branoro.serviceno.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.dao.db.ServiceDatabaseHelper;
import com.branoro.serviceno.info.ServiceMessageInfo;

public class ServiceMessageDao extends BaseDao<ServiceMessageInfo, Integer> {

    public ServiceMessageDao(Context context) {
        this.context = context;
    }

    public Context context;

    @Override
    public Dao<ServiceMessageInfo, Integer> getDao() {
        AppMethodBeat.i(74480);
        // Fetched from the helper on each call rather than kept in a field.
        Dao<ServiceMessageInfo, Integer> dao = ServiceDatabaseHelper.getHelper(context).getServiceMessageDao();
        AppMethodBeat.o(74480);
        return dao;
    }

}
