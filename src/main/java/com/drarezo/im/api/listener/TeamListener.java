package com.drarezo.im.api.listener;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;

import java.util.List;

/**
 * All team callbacks are annotated for the main thread. The star-group pair also requires a
 * non-null team.
 */
public interface TeamListener extends ImListener{

    @MainThread
    void memberLeaved(String sessionId, String memberName, String fApp, String optContent, String memberId);

    @MainThread
    void quit(String teamType, String teamId, String optContent, String memberId);

    @MainThread
    void dismissed(String dismiss, String teamName, String app);

    /**
     * Added members arrive as two lists, memberIds and memberNames, next to the affected team ids.
     */
    @MainThread
    void membersAdded(List<String> tids,String nickName,String endTeamType,List<String> memberIds,List<String> memberNames);

    @MainThread
    void created(TeamInfo teamInfo);

    @MainThread
    void infoChange(TeamInfo teamInfo);

    @MainThread
    void creatorChange(String teamType,String sessionId,String creator);

    @MainThread
    void removeStarGroup(@NonNull TeamInfo teamInfo);

    @MainThread
    void addStarGroup(@NonNull TeamInfo teamInfo);

    @MainThread
    void p2pJoined(TeamInfo teamInfo, IMMessage message);
}
