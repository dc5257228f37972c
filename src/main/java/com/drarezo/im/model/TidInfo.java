/*
 * Tracks a batch of tid strings tagged with a sequence number sq, along with when the batch was
 * made and whether it is still valid. The sq constructor marks it valid and stamps createTime with
 * the current time. isTimeOut then compares the elapsed time against a 15000 ms limit.
 */
package com.drarezo.im.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

public class TidInfo {

    private long createTime;

    private boolean isValid;

    public int getSq() {
        return sq;
    }

    public void setSq(int sq) {
        this.sq = sq;
    }

    private int sq;

    @Expose
    @SerializedName(value = "tids")
    private List<String> tids;

    public List<String> getTids() {
        return tids;
    }

    public void setTids(List<String> tids) {
        this.tids = tids;
    }


    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public TidInfo(int sq) {
        AppMethodBeat.i(16156);
        this.isValid = true;
        this.createTime = System.currentTimeMillis();
        this.sq = sq;
        AppMethodBeat.o(16156);
    }

    //tids数组差不多15s的超时时间
    public boolean isTimeOut() {
        AppMethodBeat.i(16157);
        boolean timeOut;
        // The limit is inclusive: with createTime 1000 and a clock of 16000 the difference is
        // exactly 15000, so this returns true. It only reports and leaves isValid unchanged.
        if (System.currentTimeMillis() - this.createTime >= 15000) {
            timeOut = true;
        } else {
            timeOut = false;
        }
        AppMethodBeat.o(16157);
        return timeOut;
    }

    public String toString() {
        AppMethodBeat.i(16158);
        String str = "TidInfo{tids=" + this.tids + ", createTime=" + this.createTime + ", isValid=" + this.isValid + ", sq='" + this.sq + '\'' + '}';
        AppMethodBeat.o(16158);
        return str;
    }


}
