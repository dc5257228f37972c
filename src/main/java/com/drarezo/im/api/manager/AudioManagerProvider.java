/*
 * Returns the audio manager instance that the client has registered for that type.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

public final class AudioManagerProvider {

    public static AudioManager getAudioManager() {
        return MIMClient.getManager(AudioManager.class);
    }
}
