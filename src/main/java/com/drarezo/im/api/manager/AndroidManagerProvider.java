/*
 * Returns the Android manager instance that the client has registered for that type.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

public final class AndroidManagerProvider {

    public static AndroidManager getAndroidManager() {
        return MIMClient.getManager(AndroidManager.class);
    }
}
