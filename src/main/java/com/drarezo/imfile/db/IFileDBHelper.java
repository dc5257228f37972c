package com.drarezo.imfile.db;

import java.sql.SQLException;

/**
 * Where the file SDK keeps its transfer records (ImCommonHelper, table IMFileStateInfo).
 */
public interface IFileDBHelper {

    /**
     * Stores the record unless one with its id exists.
     */
    void create(IMFileStateInfo file) throws SQLException;

    /**
     * The record of this file key, or null.
     */
    IMFileStateInfo queryForId(String id) throws SQLException;

    void save(IMFileStateInfo state) throws SQLException;
}
