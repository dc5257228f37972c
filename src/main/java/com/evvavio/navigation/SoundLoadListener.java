/*
 * Starts playback once SoundPool finishes loading a sample.
 */
package com.evvavio.navigation;

import android.media.SoundPool;

import com.branoro.agent.trace.core.AppMethodBeat;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final VoicePlayer owner;

    SoundLoadListener(VoicePlayer voicePlayer) {
        this.owner = voicePlayer;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        AppMethodBeat.i(41893);
        // status 0 means the sample loaded successfully
        if (status == 0) {
            VoicePlayer voicePlayer = this.owner;
            VoicePlayer voicePlayer2 = this.owner;
            voicePlayer.streamId = voicePlayer2.soundPool.play(voicePlayer2.soundId, 1.0f, 1.0f, 1, 0, 1.0f);
        }
        AppMethodBeat.o(41893);
    }
}
