/*
 * Contract for audio playback and recording: choosing a mode with ready, starting, pausing,
 * seeking and stopping, and switching output between receiver, speaker and headset. Callers get
 * progress through listeners. Any number of OnAudioListener observers can be added and removed,
 * while the play listener has its own setter. Both listener types observe a Lifecycle.
 */
package com.drarezo.im.api.manager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public interface AudioManager {

    /**
     * The three playback states take the distinct values 0, 1 and 2.
     */
    int STATE_INITIAL = 0;
    int STATE_PLAYING = 1;
    int STATE_PAUSE = 2;

    interface OnMediaPreparedListener {
        void onPrepared();
    }

    int getPlayMode();

    void play();

    void play(String filePath);

    void play(String filePath, OnMediaPreparedListener onMediaPreparedListener);

    boolean isRecording();

    boolean isPlaying();

    double getAmplitude();

    String getAudioFilePath();

    String getPlayingFile();

    void ready(int mode);

    /**
     * start and stop declare Exception, so every caller must catch or rethrow it, unlike pause and
     * close.
     */
    void start() throws Exception;

    void stop() throws Exception;

    void pause();

    void seekTo(int msec);

    void changeToReceiver();

    void changeToSpeaker();

    void changeToHeadset();

    void close();

    void deleteOldFile();

    interface OnAudioListener extends LifecycleObserver {
        void onChangeMode();

        void onPlay();

        void onFinish();

        /**
         * The ON_DESTROY annotation marks onDestroy as the handler for the destroy event of a
         * Lifecycle the listener observes.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy();
    }

    interface OnAudioPlayListener extends OnAudioListener {

        void onBind(int key, int duration);

        void onProgress(int duration);

        void onPause();

        void onStart();

        void unBind();
    }

    /**
     * Added listeners must be non-null, and removal takes the same instance.
     */
    void addOnAudioModeChangeListener(@NonNull OnAudioListener onAudioChangeListener);

    void removeOnAudioModeChangeListener(@NonNull OnAudioListener onAudioChangeListener);

    void setOnAudioPlayListener(OnAudioPlayListener onAudioPlayListener);

}
