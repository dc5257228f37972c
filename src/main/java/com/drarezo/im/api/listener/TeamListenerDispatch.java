package com.drarezo.im.api.listener;

import androidx.annotation.MainThread;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;

import java.util.List;

/**
 * Static counterparts of TeamListener callbacks, taking the listener as that. All are annotated
 * for the main thread.
 */
public final class TeamListenerDispatch {

    @MainThread
    public static void memberLeaved(TeamListener that, String s2, String s3, String s4, String s5, String s6) {

    }


    @MainThread
    public static void quit(TeamListener that, String teamId, String teamType, String teamName, String from) {

    }

    @MainThread
    public static void dismissed(TeamListener that, String teamId, String teamName, String content) {

    }


    /**
     * Member ids and names arrive as raw lists, so element types are unchecked.
     */
    @MainThread
    public static void membersAdded(TeamListener that, List tids, String nickName, String id, List memberIds, List memberNames) {

    }


    @MainThread
    public static void created(TeamListener that, TeamInfo info) {

    }


    @MainThread
    public static void infoChange(TeamListener that, TeamInfo ti) {

    }


    @MainThread
    public static void creatorChange(TeamListener that, String ss, String ss2, String ss3) {

    }


    @MainThread
    public static void removeStarGroup(TeamListener that, TeamInfo t) {

    }


    @MainThread
    public static void addStarGroup(TeamListener that, TeamInfo info) {

    }


    @MainThread
    public static void p2pJoined(TeamListener that, TeamInfo info, IMMessage message) {

    }
}
