/*
 * Records voice clips to AMR files and plays them back, switching output between loudspeaker and
 * earpiece from proximity sensor readings. Recording runs ready(), then start(), then stop() or
 * deleteOldFile(), and these share the recorder, fileName and isRecording. Playback begins in
 * play(path, listener), which registers the sensor, builds a fresh MediaPlayer and wires its
 * prepare, seek and completion callbacks. pause() and play() resume around pauseProcess. Sensor
 * readings drive changeToReceiver() or changeToSpeaker(), which change the system audio mode and
 * notify the single play listener plus every mode listener. close() undoes the sensor, mode and
 * player state.
 */
package com.drarezo.im.impl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.PowerManager;

import androidx.annotation.NonNull;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.imfile.FileSDK;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class AudioManagerImpl implements AudioManager {


    private static final long MAX_RECORD_TIME = 60;

    private MediaRecorder recorder;

    private String fileName;

    private MediaPlayer mediaPlayer;
    private String playingFile;

    /**
     * Guards start(), stop() and getAmplitude(); it is set only after the recorder has started and
     * cleared whenever the recorder is released.
     */
    private boolean isRecording = false;

    /**
     * Set when playback starts and cleared on pause and close; isPlaying() combines it with the
     * player's own state.
     */
    private boolean isPlaying = false;

    private SensorManager sensorManager;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    private OnAudioPlayListener listener;
    /**
     * Built without a Looper argument, so it posts to the Looper of the thread that constructs
     * this object; both the progress ticks and the delayed resume run there.
     */
    private Handler mHandler = new Handler();
    /**
     * Delayed resume after a switch to the earpiece; play() continues from pauseProcess.
     */
    private Runnable changeToReceiverRunnable = () -> play();
    private android.media.AudioManager audioManager;
    /**
     * ArrayList add accepts the same listener twice, and it is then notified twice; remove drops
     * only one occurrence.
     */
    private ArrayList<OnAudioListener> onAudioModeChangeListeners = new ArrayList<>();

    private SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            AppMethodBeat.i(25292);
            sensorChanged(event);
            AppMethodBeat.o(25292);
        }
    };

    /**
     * Adds a random int from 10 to 99 to the clock, then turns the sum into text; for example 5000
     * ms with Math.random() 0.5 gives 0.5*90+10 = 55, so the name is "5055".
     */
    private String getFileName() {
        AppMethodBeat.i(34467);
        String fileName = String.valueOf(System.currentTimeMillis() + (int) (Math.random() * 90 + 10));
        AppMethodBeat.o(34467);
        return fileName;
    }

    /**
     * Runs its setup only while powerManager is null, so repeated play() calls register the
     * listener once; unregisterSensor() nulls the fields so the next play registers again.
     */
    private void registerSensor() {
        AppMethodBeat.i(34426);
        if (powerManager == null) {
            powerManager = ((PowerManager) MIMClient.getContext().getSystemService(Context.POWER_SERVICE));
            wakeLock = powerManager.newWakeLock(0x00000020, getClass().getName());
            sensorManager = (SensorManager) MIMClient.getContext().getSystemService(Context.SENSOR_SERVICE);
            if (powerManager != null && wakeLock != null && sensorManager != null) {
                Sensor defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);// 检测接近距离
                sensorManager.registerListener(sensorEventListener, defaultSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        AppMethodBeat.o(34426);
    }

    /**
     * The wake lock is released only if held, because release() on an unheld lock throws.
     */
    private void unregisterSensor() {
        AppMethodBeat.i(34427);
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);// 注销传感器监听
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        powerManager = null;
        wakeLock = null;
        sensorManager = null;
        AppMethodBeat.o(34427);
    }

    /**
     * Reports the position and re-posts itself every 250 ms. The chain stops by itself once the
     * player is gone, not playing, or no listener is set.
     */
    private Runnable updateProgressRun = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(2214);
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (listener != null) {
                    listener.onProgress(mediaPlayer.getCurrentPosition());
                    updateProgress();
                }
            }
            AppMethodBeat.o(2214);
        }
    };


    private void updateProgress() {
        AppMethodBeat.i(34470);
        // Removing first keeps a single tick chain alive even when play, seek and resume each call
        // this method.
        mHandler.removeCallbacks(updateProgressRun);
        mHandler.postDelayed(updateProgressRun, 250);
        AppMethodBeat.o(34470);
    }


    /**
     * The same directory holds recordings built by ready() and looked up by getAudioFilePath() and
     * deleteOldFile().
     */
    public String getSaveDir() {
        AppMethodBeat.i(34431);
        String path = FileSDK.getOption().getAudioRecordDir();
        AppMethodBeat.o(34431);
        return path;
    }


    @Override
    public void addOnAudioModeChangeListener(@NonNull OnAudioListener onAudioModeChangeListener) {
        AppMethodBeat.i(34463);
        onAudioModeChangeListeners.add(onAudioModeChangeListener);
        AppMethodBeat.o(34463);
    }

    @Override
    public void changeToHeadset() {
        AppMethodBeat.i(34450);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
        }
        AppMethodBeat.o(34450);
    }

    @Override
    public void changeToReceiver() {
        AppMethodBeat.i(34453);
        // The mode check makes repeated near readings a no-op after the first switch, so playback
        // is not paused and rescheduled again and again.
        if (audioManager != null && audioManager.getMode() != android.media.AudioManager.MODE_IN_COMMUNICATION) {

            // Pauses, moves audio to the earpiece, then resumes 1000 ms later through
            // changeToReceiverRunnable; any earlier pending resume is cancelled first so only one
            // fires.
            mHandler.removeCallbacks(changeToReceiverRunnable);
            pause();
            audioManager.setSpeakerphoneOn(false);//关闭扬声器
            audioManager.setMode(android.media.AudioManager.MODE_IN_COMMUNICATION);
            //把声音设定成Earpiece（听筒）出来，设定为正在通话中
            mHandler.postDelayed(changeToReceiverRunnable, 1000);
            if (listener != null) {
                listener.onChangeMode();
            }
            for (OnAudioListener audioListener : onAudioModeChangeListeners) {
                audioListener.onChangeMode();
            }
        }
        AppMethodBeat.o(34453);
    }

    @Override
    public void changeToSpeaker() {
        AppMethodBeat.i(34448);
        // Mirrors changeToReceiver(): it restores the normal mode and loudspeaker, cancels a
        // pending delayed resume and resumes at once.
        if (audioManager != null && audioManager.getMode() != android.media.AudioManager.MODE_NORMAL) {
            audioManager.setMode(android.media.AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mHandler.removeCallbacks(changeToReceiverRunnable);
            play();
            if (listener != null) {
                listener.onChangeMode();
            }
            for (OnAudioListener audioListener : onAudioModeChangeListeners) {
                audioListener.onChangeMode();
            }
        }
        AppMethodBeat.o(34448);
    }

    /**
     * Tears down in order: sensor and wake lock, pending resume, audio mode, then the player.
     * onFinish is sent only if a player existed, so a second call is silent.
     */
    @Override
    public void close() {
        AppMethodBeat.i(34443);
        unregisterSensor();
        mHandler.removeCallbacks(changeToReceiverRunnable);
        if (audioManager != null && audioManager.getMode() == android.media.AudioManager.MODE_IN_COMMUNICATION) {
            audioManager.setMode(android.media.AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            if (listener != null) {
                listener.onChangeMode();
            }
            for (OnAudioListener audioListener : onAudioModeChangeListeners) {
                audioListener.onChangeMode();
            }
        }
        isPlaying = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            if (listener != null) {
                listener.onFinish();
            }
        }
        playingFile = null;
        AppMethodBeat.o(34443);
    }

    @Override
    public void deleteOldFile() {
        AppMethodBeat.i(34437);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        File file = new File(getSaveDir() + "/" + fileName + ".amr");
        if (file.exists()) {
            file.delete();
        }
        isRecording = false;
        AppMethodBeat.o(34437);
    }

    @Override
    public double getAmplitude() {
        AppMethodBeat.i(34438);
        // Returns 0 while not recording, so callers can poll it before start() or after stop()
        // without touching the recorder.
        if (!isRecording) {
            AppMethodBeat.o(34438);
            return 0;
        }
        double amplitude = recorder.getMaxAmplitude();
        AppMethodBeat.o(34438);
        return amplitude;
    }

    @Override
    public String getAudioFilePath() {
        AppMethodBeat.i(34439);
        String audioFilePath = getSaveDir() + "/" + fileName + ".amr";
        AppMethodBeat.o(34439);
        return audioFilePath;
    }

    /**
     * Returns -1 until the first play() has fetched the system AudioManager.
     */
    @Override
    public int getPlayMode() {
        AppMethodBeat.i(34455);
        if (audioManager != null) {
            int mode = audioManager.getMode();
            AppMethodBeat.o(34455);
            return mode;
        }
        AppMethodBeat.o(34455);
        return -1;
    }

    @Override
    public String getPlayingFile() {
        return playingFile;
    }

    @Override
    public boolean isPlaying() {
        AppMethodBeat.i(34445);
        // The flag covers the span after play() has set it but the player does not yet report
        // playing.
        boolean isPlay = mediaPlayer != null && (mediaPlayer.isPlaying() || isPlaying);
        AppMethodBeat.o(34445);
        return isPlay;
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public void pause() {
        AppMethodBeat.i(34458);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // Rewinds half a second for the resume, clamped at zero: a pause at 2000 ms stores
            // 1500, a pause at 300 ms stores 0.
            pauseProcess = Math.max(0, mediaPlayer.getCurrentPosition() - 500);
            isPlaying = false;
            mediaPlayer.pause();
            if (listener != null) {
                listener.onPause();
            }
        }
        AppMethodBeat.o(34458);
    }

    //pauseProcess 暂停目前播放的进度，以便再次播放
    private int pauseProcess = 0;

    @Override
    public void play(String path) {
        AppMethodBeat.i(34440);
        play(path, null);
        AppMethodBeat.o(34440);
    }

    @Override
    public void ready(int seconds) {
        AppMethodBeat.i(34433);
        isRecording = false;
        File dir = new File(getSaveDir());
        if (!dir.exists()) {
            dir.mkdir();
        }
        fileName = getFileName();
        if (recorder != null) {
            recorder.release();
        }
        recorder = new MediaRecorder();
        // 设置录音的声音来源
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置录制的声音输出格式（必须在设置声音编码格式之前设置）
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setOutputFile(getSaveDir() + "/" + fileName + ".amr");
        // seconds becomes milliseconds; for example 60 gives a limit of 60000 ms.
        recorder.setMaxDuration(seconds * 1000);

        // 设置声音编码的格式
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioSamplingRate(8000);

        recorder.setOnInfoListener((mr, what, extra) -> {
            AppMethodBeat.i(34481);
            // An info code of 800 ends the recording through stop(); other codes are ignored.
            if (what == 800) {
                stop();
            }
            AppMethodBeat.o(34481);
        });
        AppMethodBeat.o(34433);
    }


    @Override
    public void removeOnAudioModeChangeListener(@NonNull OnAudioListener onAudioModeChangeListener) {
        AppMethodBeat.i(34465);
        onAudioModeChangeListeners.remove(onAudioModeChangeListener);
        AppMethodBeat.o(34465);
    }

    @Override
    public void seekTo(int msec) {
        AppMethodBeat.i(34456);
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
        }
        AppMethodBeat.o(34456);
    }

    public void sensorChanged(SensorEvent event) {
        AppMethodBeat.i(34429);
        // A reading of exactly 0.0 counts as near: it takes the wake lock with a 60000 ms timeout
        // and routes audio to the earpiece. Any other value releases the lock and returns to the
        // speaker.
        if (0.0 == event.values[0]) {
            if (!wakeLock.isHeld()) {
                wakeLock.acquire(60000);
            }
            changeToReceiver();
        } else {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            changeToSpeaker();
        }
        AppMethodBeat.o(34429);
    }

    @Override
    public void setOnAudioPlayListener(OnAudioPlayListener listener) {
        AppMethodBeat.i(34461);
        if (this.listener != null) {
            this.listener.unBind();
        }
        this.listener = listener;
        if (listener == null) {
            AppMethodBeat.o(34461);
            return;
        }
        // The new listener learns the current state: 0 when there is no player or it sits at
        // position 0, 1 when playing, 2 when stopped past 0. For example a pause at 1200 ms gives
        // onBind(2, 1200).
        int currentPosition = 0;
        int amrState = 0;
        if (mediaPlayer != null) {
            currentPosition = mediaPlayer.getCurrentPosition();
            if (mediaPlayer.isPlaying()) {
                amrState = 1;
            } else if (currentPosition > 0) {
                amrState = 2;
            }
        }
        this.listener.onBind(amrState, currentPosition);
        AppMethodBeat.o(34461);
    }

    @Override
    public void start() throws Exception {
        AppMethodBeat.i(34434);
        if (!isRecording) {
            // Relies on the recorder built by ready(); the flag makes a second start() without a
            // new ready() do nothing.
            recorder.prepare();
            recorder.start();
            isRecording = true;
        }
        AppMethodBeat.o(34434);
    }

    @Override
    public void stop() {
        AppMethodBeat.i(34435);
        if (isRecording && recorder != null) {
            // MediaRecorder.stop() can throw RuntimeException; the finally still releases the
            // recorder, so ready() is needed before recording again.
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                recorder.release();
                recorder = null;
                isRecording = false;
            }
        }
        AppMethodBeat.o(34435);
    }

    @Override
    public void play(final String filePath, OnMediaPreparedListener preparedListener) {
        AppMethodBeat.i(34442);
        try {
            // Any earlier player is released and replaced, so only one clip plays at a time.
            registerSensor();
            if (audioManager == null) {
                audioManager = (android.media.AudioManager) MIMClient.getContext().getSystemService(Context.AUDIO_SERVICE);
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(new File(filePath).getAbsolutePath());
            // prepare() runs synchronously, so an unreadable path throws IOException here and goes
            // to the catch below.
            mediaPlayer.prepare();

            mediaPlayer.setOnPreparedListener(mp -> {
                AppMethodBeat.i(34479);
                isPlaying = true;
                mp.start();
                for (OnAudioListener mListener : onAudioModeChangeListeners) {
                    mListener.onPlay();
                }
                playingFile = filePath;
                // A caller-supplied prepared listener replaces the play listener's onPlay; mode
                // listeners get onPlay either way.
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                } else {
                    if (listener != null) {
                        listener.onPlay();
                    }
                }
                updateProgress();
                AppMethodBeat.o(34479);
            });

            // Mode listeners hear onFinish before close(), which then also resets the mode and
            // notifies the play listener.
            mediaPlayer.setOnCompletionListener(mp -> {
                AppMethodBeat.i(34476);
                for (OnAudioListener mListener : onAudioModeChangeListeners) {
                    mListener.onFinish();
                }
                close();
                AppMethodBeat.o(34476);
            });

            // Pairs with play(), which seeks to pauseProcess; playback and progress ticks restart
            // once the seek lands.
            mediaPlayer.setOnSeekCompleteListener(mp -> {
                AppMethodBeat.i(34472);
                mp.start();
                updateProgress();
                AppMethodBeat.o(34472);
            });

        } catch (IOException e) {
            // On failure close() clears the player and restores the audio mode.
            LogManagerAccessor.getLogManager().e(e);
            close();
        }
        AppMethodBeat.o(34442);
    }


    @Override
    public void play() {
        AppMethodBeat.i(34460);
        if (mediaPlayer != null) {
            // Starts again when the player is stopped or the flag is false, then seeks to the
            // saved pauseProcess and resets it to 0 so a later resume does not reuse it.
            if (!mediaPlayer.isPlaying() || !isPlaying) {
                isPlaying = true;
                mediaPlayer.start();
                mediaPlayer.seekTo(pauseProcess);//恢复上次播放进度
                pauseProcess = 0;

                if (listener != null) {
                    listener.onStart();
                    updateProgress();
                }
            }
        }
        AppMethodBeat.o(34460);
    }
}
