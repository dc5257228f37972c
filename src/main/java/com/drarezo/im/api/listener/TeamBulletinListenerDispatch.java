/*
 * Static defaults with empty bodies for TeamBulletinListener, both @UiThread and both receiving
 * the team id and a BulletinInfo.
 */
package com.drarezo.im.api.listener;

import androidx.annotation.UiThread;

import com.drarezo.im.api.model.BulletinInfo;

public final class TeamBulletinListenerDispatch {

    @UiThread
    public static void bulletinChanged(TeamBulletinListener that, String teamId, BulletinInfo bulletinInfo) {

    }

    @UiThread
    public static void bulletinRemoved(TeamBulletinListener that, String teamId, BulletinInfo bulletinInfo) {

    }
}
