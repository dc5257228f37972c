/*
 * Empty static defaults for TeamListener's callbacks, each taking the listener as that followed by
 * the interface method's arguments in the same order. The @MainThread annotations match the
 * interface.
 */
package com.drarezo.im.api.listener;

import androidx.annotation.MainThread;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;

import java.util.List;

public final class TeamListenerDispatch {

    @MainThread
    public static void memberLeaved(TeamListener that, String from, String teamId, String teamName, String fApp, String nickName) {

    }


    @MainThread
    public static void quit(TeamListener that, String teamId, String from, String teamName, String nickName) {

    }

    @MainThread
    public static void dismissed(TeamListener that, String from, String teamId, String teamName) {

    }


    /**
     * The three lists arrive raw here, so their element types are not checked at this point.
     */
    @MainThread
    public static void membersAdded(TeamListener that, List fromList, String teamId, String teamName, List fAppList, List nickNames) {

    }


    @MainThread
    public static void created(TeamListener that, TeamInfo teamInfo) {

    }


    @MainThread
    public static void infoChange(TeamListener that, TeamInfo teamInfo) {

    }


    @MainThread
    public static void creatorChange(TeamListener that, String oldCreator, String newCreator, String teamId) {

    }


    @MainThread
    public static void removeStarGroup(TeamListener that, TeamInfo teamInfo) {

    }


    @MainThread
    public static void addStarGroup(TeamListener that, TeamInfo teamInfo) {

    }


    @MainThread
    public static void p2pJoined(TeamListener that, TeamInfo teamInfo, IMMessage message) {

    }
}
