package com.branoro.commonui.event;

import com.branoro.commonui.model.UserInfo;

import java.util.List;

/**
 * Members fetched for a chooser, posted when they are ready.
 */
public class GetUserListEvent {
    private final List<UserInfo> users;

    public GetUserListEvent(List<UserInfo> users) {
        this.users = users;
    }

    public List<UserInfo> getUsers() {
        return users;
    }
}
