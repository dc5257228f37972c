/*
 * Pairs a sid with one of the MODE_* int codes, 0 through 6, that name a cache change, and renders
 * itself as JSON through Gson.
 */
package com.drarezo.im.api.model;

import com.google.gson.Gson;
import com.branoro.agent.trace.core.AppMethodBeat;

public class DiffCacheInfo {
    public static final int MODE_NOT = 0;
    public static final int MODE_ADD_SN_AID = 1;
    public static final int MODE_ADD_GROUP_AID = 2;
    public static final int MODE_REMOVE_SN_AID = 3;
    public static final int MODE_REMOVE_GROUP_AID = 4;
    public static final int MODE_SYNC_SETTING = 5;
    public static final int MODE_SYNC_MULTIPLE = 6;
    /**
     * The mode is not checked against the MODE_* constants. A default-constructed instance has
     * mode 0 (MODE_NOT) and a null sid.
     */
    private int mode;
    private String sid;

    public DiffCacheInfo() {
    }

    public int getMode() {
        return mode;
    }

    public String getSid() {
        return sid;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(16964);
        // Gson writes only the instance fields, so the static MODE_* constants stay out. By Gson's
        // default settings, a null sid is left out of the output.
        String gsonStr = new Gson().toJson(this);
        AppMethodBeat.o(16964);
        return gsonStr;

    }

    public DiffCacheInfo(String tSid, int tMode) {
        this.sid = tSid;
        this.mode = tMode;
    }
}
