package com.drarezo.session.activity;

import androidx.annotation.NonNull;

import com.drarezo.im.api.listener.UnreadListener;

/**
 * Keeps the unread count beside the group notice screen's title up to date.
 */
class GroupNoticeUnreadListener implements UnreadListener {
    private final GroupNoticeActivity activity;

    GroupNoticeUnreadListener(@NonNull GroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void change(int count) {
        GroupNoticeActivity.updateLeftUnread(activity, count);
    }
}
