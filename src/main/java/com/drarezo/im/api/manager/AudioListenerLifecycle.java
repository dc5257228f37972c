/*
 * Holds one static method, marked for the lifecycle destroy event, that receives an audio
 * listener.
 */
package com.drarezo.im.api.manager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

public final class AudioListenerLifecycle {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public static void onAudioDestroy(AudioManager.OnAudioListener listener) {
    }
}
