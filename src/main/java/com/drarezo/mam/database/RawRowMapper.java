package com.drarezo.mam.database;

/**
 * Turns one row of a raw query (column names and values as strings) into an object.
 */
public interface RawRowMapper<T> extends com.j256.ormlite.dao.RawRowMapper<T> {
}
