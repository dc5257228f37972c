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
    default void memberLeaved(String sessionId, String memberName, String fApp, String optContent, String memberId) {
        TeamListenerDispatch.memberLeaved(this, sessionId, memberName, fApp, optContent, memberId);
    }

    @MainThread
    default void quit(String teamType, String teamId, String optContent, String memberId) {
        TeamListenerDispatch.quit(this, teamType, teamId, optContent, memberId);
    }

    @MainThread
    default void dismissed(String dismiss, String teamName, String app) {
        TeamListenerDispatch.dismissed(this, dismiss, teamName, app);
    }

    /**
     * Added members arrive as two lists, memberIds and memberNames, next to the affected team ids.
     */
    @MainThread
    default void membersAdded(List<String> tids,String nickName,String endTeamType,List<String> memberIds,List<String> memberNames) {
        TeamListenerDispatch.membersAdded(this, tids, nickName, endTeamType, memberIds, memberNames);
    }

    @MainThread
    default void created(TeamInfo teamInfo) {
        TeamListenerDispatch.created(this, teamInfo);
    }

    @MainThread
    default void infoChange(TeamInfo teamInfo) {
        TeamListenerDispatch.infoChange(this, teamInfo);
    }

    @MainThread
    default void creatorChange(String teamType,String sessionId,String creator) {
        TeamListenerDispatch.creatorChange(this, teamType, sessionId, creator);
    }

    @MainThread
    default void removeStarGroup(@NonNull TeamInfo teamInfo) {
        TeamListenerDispatch.removeStarGroup(this, teamInfo);
    }

    @MainThread
    default void addStarGroup(@NonNull TeamInfo teamInfo) {
        TeamListenerDispatch.addStarGroup(this, teamInfo);
    }

    @MainThread
    default void p2pJoined(TeamInfo teamInfo, IMMessage message) {
        TeamListenerDispatch.p2pJoined(this, teamInfo, message);
    }
}
