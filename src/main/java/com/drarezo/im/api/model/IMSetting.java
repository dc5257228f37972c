/*
 * Maps one row of the Setting table as a key-value pair with an extra text column; key is the
 * primary key, so there is one row per key.
 */
package com.drarezo.im.api.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Setting")
public class IMSetting {
    /**
     * The caller sets this primary key; the database does not generate it.
     */
    @DatabaseField(id = true)
    private String key;

    @DatabaseField
    private String value;

    @DatabaseField
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
