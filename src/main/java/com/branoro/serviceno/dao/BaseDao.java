/*
 * Base for DAOs whose subclasses supply an ORMLite Dao, which createOrUpdate and queryAll fetch
 * through getDao on every call.
 */
package com.branoro.serviceno.dao;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public abstract class BaseDao<T, ID> {

    public abstract Dao<T, ID> getDao() throws SQLException;

    public void createOrUpdate(T data) throws SQLException {
        getDao().createOrUpdate(data);
    }

    public List<T> queryAll() throws SQLException {
        return getDao().queryForAll();
    }
}
