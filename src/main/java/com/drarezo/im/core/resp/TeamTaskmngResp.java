/*
 * Deprecated holder for a team id, a taskmng id and from, mapped to the JSON keys teamId,
 * taskmngId and from. It is built through a three-argument constructor.
 */
package com.drarezo.im.core.resp;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class TeamTaskmngResp {

    @SerializedName("teamId")
    private String teamId;
    @SerializedName("taskmngId")
    private String taskmngId;
    @SerializedName("from")
    private String from;

    public TeamTaskmngResp(String teamId, String taskmngId, String from) {
        this.teamId = teamId;
        this.taskmngId = taskmngId;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getTaskmngId() {
        return taskmngId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTaskmngId(String taskmngId) {
        this.taskmngId = taskmngId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
