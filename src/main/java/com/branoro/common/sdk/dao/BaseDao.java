/*
 * Gives subclasses shared create-or-update and load-all operations, each calling getDao once and
 * passing SQLException through.
 */
package com.branoro.common.sdk.dao;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public abstract class BaseDao<T, ID>  {
    public abstract Dao<T, ID> getDao() throws SQLException;

    public void createOrUpdate(T t) throws SQLException {
        getDao().createOrUpdate(t);
    }

    public List<T> queryAll() throws SQLException {
        return getDao().queryForAll();
    }
}
