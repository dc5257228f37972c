package com.drarezo.session.activity;

import androidx.annotation.NonNull;

import com.drarezo.im.api.listener.TeamPrivateListener;

/**
 * Shows each person who joins the face-to-face group on the private group screen.
 */
class PrivateGroupTeamListener implements TeamPrivateListener {
    private final PrivateGroupActivity activity;

    PrivateGroupTeamListener(@NonNull PrivateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String teamId, String account, String appKey) {
        activity.onMemberAdded(teamId, account, appKey);
    }
}
