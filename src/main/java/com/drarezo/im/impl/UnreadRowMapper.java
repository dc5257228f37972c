/*
 * Row mapper for raw ORMLite queries that returns each row's string values as given and ignores
 * the column names; one shared instance serves every caller.
 */
package com.drarezo.im.impl;

import com.j256.ormlite.dao.RawRowMapper;

import java.sql.SQLException;

public final class UnreadRowMapper implements RawRowMapper<String[]> {

    public static final UnreadRowMapper INSTANCE = new UnreadRowMapper();

    private UnreadRowMapper() {
    }

    @Override
    public final String[] mapRow(String[] columns, String[] resultColumns) throws SQLException {
        return resultColumns;
    }
}
