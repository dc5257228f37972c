package com.drarezo.im.core.resp;

import com.drarezo.im.api.model.TeamInfo;

import java.util.List;

/**
 * Data of a get_teams reply: the user's groups.
 */
public class TeamResp {
    private List<TeamInfo> teamlist;

    public List<TeamInfo> getTeamlist() {
        return teamlist;
    }
}
