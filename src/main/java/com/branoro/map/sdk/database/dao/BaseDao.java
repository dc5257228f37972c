/*
 * Generic ORMLite data-access base: subclasses supply the Dao through getDao, which each helper
 * below fetches anew on every call.
 */
package com.branoro.map.sdk.database.dao;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public abstract class BaseDao<T, ID> {
    public abstract Dao<T, ID> getDao() throws SQLException;

    public void createOrUpdate(T entry) throws SQLException {
        getDao().createOrUpdate(entry);
    }

    public List<T> queryAll() throws SQLException {
        return getDao().queryForAll();
    }
}
