/*
 * Plain Gson payload with no envelope, cid or sid of its own, holding from, fApp, id and a timetag
 * string, all null until set.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;

public class GetTeamMemberInfoReq {
    @SerializedName("from")
    private String from;
    @SerializedName("fApp")
    private String fApp;
    @SerializedName("id")
    private String id;
    @SerializedName("timetag")
    private String timetag;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessors are getFApp and setFApp with a capital F, unlike the getfApp pairs elsewhere.
     * The JSON key stays fApp because it comes from the annotation.
     */
    public String getFApp() {
        return fApp;
    }

    public void setFApp(String FApp) {
        this.fApp = FApp;
    }

    public String getTimetag() {
        return timetag;
    }

    public void setTimetag(String timetag) {
        this.timetag = timetag;
    }
}
