/*
 * Returns whatever MIMClient.getManager yields when asked for GroupManager.class.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

public final class GroupManagerAccessor {
    public static GroupManager getGroupManager() {
        return MIMClient.getManager(GroupManager.class);
    }
}
