package com.drarezo.im.core.resp;

import java.util.List;

/**
 * Data of a remove_team_sharefile reply: the ids of the shared files that were removed.
 */
@Deprecated
public class RemoveTeamShareFileResp {
    private String id;
    private List<String> sharefiles;

    public String getId() {
        return id;
    }

    public List<String> getSharefiles() {
        return sharefiles;
    }
}
