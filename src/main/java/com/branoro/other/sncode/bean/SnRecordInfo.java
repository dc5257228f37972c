/*
 * Holds one serial-number record: a numeric id plus uid, time and sn strings. They are set and
 * read through paired accessors with no checks, and printed together by toString.
 */
package com.branoro.other.sncode.bean;

import com.branoro.agent.trace.core.AppMethodBeat;

public class SnRecordInfo {

    private String uid;

    private String time;

    private String sn;
    private int id;

    public int getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public String getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(48267);
        // The string fields are wrapped in single quotes and id is not, so a missing uid prints as
        // uid='null'.
        String sb = "SnRecordInfo{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", time='" + time + '\'' +
                ", sn='" + sn + '\'' +
                '}';
        AppMethodBeat.o(48267);
        return sb;
    }
}
