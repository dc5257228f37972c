/*
 * Represents one saved login, stored as a row of the ORMLite table "LoginHistory" and also
 * mappable to JSON under the same field names. The two-argument constructor records the user name
 * and employee id and stamps the time with the current clock in milliseconds. The no-arg
 * constructor leaves every field at its default for ORMLite or Gson to fill.
 */
package com.drarezo.im.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.branoro.agent.trace.core.AppMethodBeat;

@DatabaseTable(tableName = LoginHistory.TABLE_NAME)
public class LoginHistory {
    static final String TABLE_NAME = "LoginHistory";

    public LoginHistory() {
        // all persisted classes must define a no-arg constructor
        // with at least package visibility
    }

    @SerializedName("empId")
    @DatabaseField(columnName = "empId")
    private String empId;

    /**
     * The database assigns this on insert; a newly built object holds 0 until it is saved.
     */
    @SerializedName("id")
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    @SerializedName("time")
    @DatabaseField(columnName = "time")
    private long time;

    @SerializedName("username")
    @DatabaseField(columnName = "username")
    private String username;

    public String getEmpId() {
        return empId;
    }

    public int getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public String getUsername() {
        return username;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public LoginHistory(String username, String empId) {
        AppMethodBeat.i(16221);
        this.username = username;
        this.empId = empId;
        // Epoch milliseconds taken at construction, not at save time.
        this.time = System.currentTimeMillis();
        AppMethodBeat.o(16221);
    }
}
