/*
 * Shared base for the course DAOs: subclasses supply the ORMLite Dao and a per-user query, and
 * inherit an upsert built on that Dao.
 */
package com.branoro.course.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.branoro.commonui.CommonApplication;

import java.sql.SQLException;
import java.util.List;

public abstract class BaseDao<T,ID> {

    protected Context context;

    /**
     * Null while no subclass has set context.
     */
    protected CommonApplication getApplication(){
        if(context != null){
            return (CommonApplication)context.getApplicationContext();
        }
        return null;
    }

    public abstract Dao<T,ID> getDao() throws SQLException;

    public abstract List<T> queryAll(String uid) throws SQLException;

    public void createOrUpdate(T data) throws SQLException {
        getDao().createOrUpdate(data);
    }

}
