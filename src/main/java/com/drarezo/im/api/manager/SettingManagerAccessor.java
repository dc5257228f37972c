/*
 * Returns whatever MIMClient.getManager yields when asked for SettingManager.class.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

public final class SettingManagerAccessor {
    public static SettingManager getSettingManager() {
        return MIMClient.getManager(SettingManager.class);
    }
}
