/*
 * Lazily created singleton that holds at most one sound from raw resources and plays it once
 * loading finishes. loadSound, by name or by id, unloads the previous sample and stores the new id
 * in mSoundId. The load-complete listener installed in getSoundPool then calls playSound, so
 * loading a sound is also what starts its playback. The pool is built once, with a single stream.
 */
package com.drarezo.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.text.TextUtils;

import com.branoro.agent.trace.core.AppMethodBeat;

public class AudioUtil {

    private static AudioUtil mAudioUtil;
    private SoundPool mSoundPool;
    /**
     * Sample id returned by SoundPool.load; 0 means nothing is loaded, so play and unload are only
     * attempted when it is positive.
     */
    private int mSoundId;

    private AudioUtil() {
    }

    public static AudioUtil getInstance() {
        AppMethodBeat.i(41788);
        if (mAudioUtil == null) {
            mAudioUtil = new AudioUtil();
        }
        AudioUtil audioUtil = mAudioUtil;
        AppMethodBeat.o(41788);
        return audioUtil;
    }

    private SoundPool getSoundPool() {
        AppMethodBeat.i(41791);
        if (mSoundPool == null) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            mSoundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(audioAttributes)
                    .build();

            // play the sound as soon as it has finished loading
            mSoundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                AppMethodBeat.i(103264);
                playSound();
                AppMethodBeat.o(103264);
            });
        }
        SoundPool soundPool = mSoundPool;
        AppMethodBeat.o(41791);
        return soundPool;
    }

    private void playSound() {
        AppMethodBeat.i(41792);
        if (mSoundId > 0) {
            // Left and right volume 0.8, priority 16, loop 0 (play once), rate 1.0 (normal speed).
            getSoundPool().play(mSoundId, 0.8F, 0.8F, 16, 0, 1.0F);
        }
        AppMethodBeat.o(41792);
    }

    public void loadSound(Context context, String resStr) {
        AppMethodBeat.i(41789);
        if (TextUtils.isEmpty(resStr)) {
            AppMethodBeat.o(41789);
            return;
        }

        // getIdentifier returns 0 when no raw resource has that name, so an unknown name leaves
        // the current sound untouched.
        int resId = context.getResources().getIdentifier(resStr, "raw", context.getPackageName());
        if (resId == 0) {
            AppMethodBeat.o(41789);
            return;
        }
        loadSound(context, resId);
        AppMethodBeat.o(41789);
    }

    public void loadSound(Context context, int resId) {
        AppMethodBeat.i(41790);
        if (resId <= 0) {
            AppMethodBeat.o(41790);
            return;
        }
        // The old sample is unloaded first so the pool never holds more than one sample.
        if (mSoundId > 0) {
            getSoundPool().unload(mSoundId);
        }
        // load returns the sample id at once; decoding finishes later and triggers the listener
        // set in getSoundPool.
        mSoundId = getSoundPool().load(context, resId, 1);
        AppMethodBeat.o(41790);
    }
}
