/*
 * Reply to a private group application, read by Gson from the "team" and "private_num" keys;
 * either field is null when its key is absent.
 */
package com.drarezo.im.core.resp;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.model.TeamInfo;

public class ApplyPrivateGroupResp {

    @SerializedName("team")
    private TeamInfo team;
    @SerializedName("private_num")
    private String private_num;

    public String getPrivate_num() {
        return private_num;
    }

    public TeamInfo getTeam() {
        return team;
    }

    public void setPrivate_num(String private_num) {
        this.private_num = private_num;
    }

    public void setTeam(TeamInfo team) {
        this.team = team;
    }
}
