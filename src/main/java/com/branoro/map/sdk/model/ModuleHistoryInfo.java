/*
 * Records how a module has been used, as an ORMLite row in the ModuleHistory table: which module,
 * when it was last used and a use count. The class is also Serializable.
 */
package com.branoro.map.sdk.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 模块使用历史
 *
 */
@DatabaseTable(tableName = "ModuleHistory")
public class ModuleHistoryInfo extends BaseDaoEnabled<ModuleHistoryInfo, Integer> implements Serializable {
    @DatabaseField(generatedId = true)
    private int id; // autoincrement id
    /**
     * Stores only the module's id in the identifier column; foreignAutoRefresh makes ORMLite load
     * the full ModuleInfo when a history row is queried.
     */
    @DatabaseField(columnName = "identifier", foreign = true, foreignAutoRefresh = true)
    private ModuleInfo module;
    @DatabaseField
    private Date lastTime;
    /**
     * Starts at 0; nothing here increments it, so callers must set the new count themselves.
     */
    @DatabaseField
    private int count;

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public Date getLastTime() {
        return lastTime;
    }

    public ModuleInfo getModule() {
        return module;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastTime(Date lastTime) {
        this.lastTime = lastTime;
    }

    public void setModule(ModuleInfo module) {
        this.module = module;
    }
}
