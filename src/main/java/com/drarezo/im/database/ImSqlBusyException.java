package com.drarezo.im.database;

/**
 * Reported (not thrown) when an SQL statement has to wait for the database connection pool.
 */
public class ImSqlBusyException extends Exception {

    public ImSqlBusyException(String message) {
        super(message);
    }
}
