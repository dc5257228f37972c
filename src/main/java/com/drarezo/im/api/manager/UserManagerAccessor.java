/*
 * Returns the UserManager that MIMClient.getManager gives for UserManager.class.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

public final class UserManagerAccessor {
    public static UserManager getUserManager() {
        return MIMClient.getManager(UserManager.class);
    }
}
