/*
 * Team events, all annotated @MainThread: members leaving or added, quitting, dismissal, creation,
 * info and creator changes, star-group changes and p2pJoined. Each default forwards itself and its
 * arguments to the static method of the same name in TeamListenerDispatch, whose bodies are empty.
 * That lets an implementer override only the events it cares about.
 */
package com.drarezo.im.api.listener;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;

import java.util.List;

public interface TeamListener extends ImListener{

    /**
     * memberLeaved and dismissed take from before teamId, but quit takes teamId first, so an
     * override must match each signature's order.
     */
    @MainThread
    default void memberLeaved(String from, String teamId, String teamName, String fApp, String nickName) {
        TeamListenerDispatch.memberLeaved(this, from, teamId, teamName, fApp, nickName);
    }

    @MainThread
    default void quit(String teamId, String from, String teamName, String nickName) {
        TeamListenerDispatch.quit(this, teamId, from, teamName, nickName);
    }

    @MainThread
    default void dismissed(String from, String teamId, String teamName) {
        TeamListenerDispatch.dismissed(this, from, teamId, teamName);
    }

    /**
     * Added members arrive as three parallel lists: their accounts, app keys and nicknames in the
     * team.
     */
    @MainThread
    default void membersAdded(List<String> fromList,String teamId,String teamName,List<String> fAppList,List<String> nickNames) {
        TeamListenerDispatch.membersAdded(this, fromList, teamId, teamName, fAppList, nickNames);
    }

    @MainThread
    default void created(TeamInfo teamInfo) {
        TeamListenerDispatch.created(this, teamInfo);
    }

    @MainThread
    default void infoChange(TeamInfo teamInfo) {
        TeamListenerDispatch.infoChange(this, teamInfo);
    }

    /**
     * creatorChange puts teamId last, after the old and new creator.
     */
    @MainThread
    default void creatorChange(String oldCreator,String newCreator,String teamId) {
        TeamListenerDispatch.creatorChange(this, oldCreator, newCreator, teamId);
    }

    @MainThread
    default void removeStarGroup(@NonNull TeamInfo teamInfo) {
        TeamListenerDispatch.removeStarGroup(this, teamInfo);
    }

    @MainThread
    default void addStarGroup(@NonNull TeamInfo teamInfo) {
        TeamListenerDispatch.addStarGroup(this, teamInfo);
    }

    /**
     * p2pJoined is the only team callback that also receives an IMMessage with the TeamInfo.
     */
    @MainThread
    default void p2pJoined(TeamInfo teamInfo, IMMessage message) {
        TeamListenerDispatch.p2pJoined(this, teamInfo, message);
    }
}
