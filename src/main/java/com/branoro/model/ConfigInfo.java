package com.branoro.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite table of the old key-value configuration (mc_config.db). ConfigBean reads the rows once
 * and moves them to the preferences.
 */
@DatabaseTable(tableName = "configinfo")
public class ConfigInfo {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "config_key")
    private String configKey;
    @DatabaseField(columnName = "config_value")
    private String configValue;
    @DatabaseField(columnName = "uid")
    private String uid;
}
