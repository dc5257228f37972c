/*
 * Renders one audio message as a horizontal row with a play/state icon, a seek bar whose width
 * follows the clip length, a seconds label and an error description, and drives playback through
 * the shared AudioManager. While this view's file is the one playing, the view registers itself as
 * the manager's single play listener; callbacks such as onBind, onPlay, onProgress and onFinish
 * then update the icon state and the seek bar, which counts whole seconds. play(IMMessage) fetches
 * the file through Glide: the request listener maps load failures to error states, and the file
 * target stores the path and starts or switches playback. A proximity-sensor callback holds a
 * screen-off wake lock and, unless BuildConfigHelper.fAudioProgress() is on, routes audio to
 * receiver or speaker.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.im.api.manager.AudioManagerProvider;
import com.drarezo.im.api.manager.AudioListenerLifecycle;
import com.drarezo.im.api.manager.FileManagerProvider;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.FileState;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.glide.GlideApp;
import com.branoro.glide.McUri;
import com.branoro.glide.listener.ImUriRequestListener;
import com.branoro.glide.model.IMUriLoader;
import com.branoro.glide.target.FileTarget;

import java.io.File;

public class McAudioView extends LinearLayout implements SensorEventListener, AudioManager.OnAudioPlayListener {
    /**
     * Drawable state sets passed to setImageState on the state icon, so its drawable can show
     * playing or error looks; null passes clear them.
     */
    private static final int[] STATE_PLAYING = {com.branoro.connect.R.attr.audio_state_playing};
    private static final int[] STATE_ERROR = {com.branoro.connect.R.attr.mc_file_state_error};
    private ImageView progressStateIcon;
    private AudioManager audioManager;
    private FileManager fileManager;
    private SeekBar audioProgress;
    private TextView description;
    private TextView duration;
    private ImageView modeIcon;

    private SensorManager sensorManager;
    private PowerManager powerManager;

    private PowerManager.WakeLock wakeLock;
    private String filePath;
    /**
     * Set by play(IMMessage) and cleared by the first file delivery, so a single call starts
     * playback only once.
     */
    private boolean onClick = false;
    /**
     * When false, the next onBind with action 0 or unBind keeps the seek bar position; onBind sets
     * it back to true right after, so it lasts one bind.
     */
    private boolean needResetProgress = true;

    public McAudioView(Context context) {
        this(context, null);
    }


    /**
     * Creates a proximity wake lock and listens to the default proximity sensor at normal delay;
     * it registers only when all three services resolved.
     */
    private void registerSensor() {
        AppMethodBeat.i(61606);
        powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, getClass().getName());
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (powerManager != null && wakeLock != null && sensorManager != null) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        }
        AppMethodBeat.o(61606);
    }


    /**
     * mutate() gives this seek bar its own thumb drawable state, so hiding the thumb with alpha 0
     * does not hide thumbs that share the same drawable state elsewhere.
     */
    private void setAudioProgressActive(boolean active) {
        AppMethodBeat.i(61630);
        audioProgress.getThumb().mutate()
                .setAlpha(active ? 255 : 0);
        audioProgress.setEnabled(active);
        audioProgress.setClickable(active);
        AppMethodBeat.o(61630);
    }


    /**
     * The mode icon is shown only when the audio-progress build flag is on and an icon was
     * supplied through setModeIcon.
     */
    private void showSwitchModeIcon(boolean isShow) {
        AppMethodBeat.i(61638);
        if (!BuildConfigHelper.fAudioProgress()) {
            AppMethodBeat.o(61638);
            return;
        }
        if (modeIcon != null) {
            modeIcon.setVisibility(isShow ? VISIBLE : GONE);
        }
        AppMethodBeat.o(61638);
    }

    /**
     * Releases the wake lock only if held and clears all three references, so a later
     * registerSensor builds fresh ones.
     */
    private void unregisterSensor() {
        AppMethodBeat.i(61607);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        powerManager = null;
        wakeLock = null;
        sensorManager = null;
        AppMethodBeat.o(61607);
    }

    /**
     * Passing false keeps the seek bar where the user left it when playback restarts, as used
     * after dragging a stopped clip.
     */
    public void bindAudioListener(boolean needResetProgress) {
        AppMethodBeat.i(61627);
        // 这里控制是从头开始播放，还是从上次播放位置开始
        this.needResetProgress = needResetProgress;
        bindAudioListener();
        AppMethodBeat.o(61627);

    }

    public void changeToHeadset() {
        AppMethodBeat.i(61612);
        audioManager.changeToHeadset();
        AppMethodBeat.o(61612);
    }

    public void changeToReceiver() {
        AppMethodBeat.i(61610);

        // The speaker icon is set before the route change, and both steps are skipped when the
        // mode is already 3.
        if (audioManager.getPlayMode() != 3) {
            if (modeIcon != null) {
                modeIcon.setImageResource(com.branoro.connect.R.drawable.p_session_audio_icon_speaker);
            }
            audioManager.changeToReceiver();
        }
        AppMethodBeat.o(61610);
    }

    /**
     * Routes to speaker unless the manager already reports mode 0; no icon change here.
     */
    public void changeToSpeaker() {
        AppMethodBeat.i(61611);
        if (audioManager.getPlayMode() != 0) {
            audioManager.changeToSpeaker();
        }
        AppMethodBeat.o(61611);
    }

    /**
     * True only for a non-empty path equal to the manager's current file, so a view with no path
     * never counts as playing.
     */
    public boolean isAudioPlaying(String filePath) {
        AppMethodBeat.i(61620);
        boolean isPlaying = !TextUtils.isEmpty(filePath) && TextUtils.equals(audioManager.getPlayingFile(), filePath);
        AppMethodBeat.o(61620);
        return isPlaying;
    }

    public boolean isPlaying() {
        AppMethodBeat.i(61625);
        boolean audioPlaying = isAudioPlaying(filePath);
        AppMethodBeat.o(61625);
        return audioPlaying;
    }

    /**
     * Re-attaching while this view's file still plays takes back the listener slot so progress
     * updates resume on this view.
     */
    @Override
    protected void onAttachedToWindow() {
        AppMethodBeat.i(61640);
        super.onAttachedToWindow();
        if (isAudioPlaying(filePath)) {
            bindAudioListener();
        }
        AppMethodBeat.o(61640);
    }

    @Override
    public void onDestroy() {
        AudioListenerLifecycle.onAudioDestroy(this);
    }

    /**
     * duration is in milliseconds and becomes whole seconds to match the seek bar max, e.g. 7400
     * becomes 7. Action 0 resets the icon (and progress unless a seek restart asked to keep it),
     * action 1 shows the playing state at the given position, action 2 shows the position with the
     * idle icon.
     */
    @Override
    public void onBind(int action, int duration) {
        AppMethodBeat.i(61631);
        int seconds = duration / 1000;
        setAudioProgressActive(true);
        if (action == 0) {
            if (needResetProgress) {
                audioProgress.setProgress(0);
            }
            needResetProgress = true;
            progressStateIcon.setImageState(null, true);
        } else if (action == 1) {
            audioProgress.setProgress(seconds);
            progressStateIcon.setImageState(STATE_PLAYING, true);
            showSwitchModeIcon(true);
        } else if (action == 2) {
            audioProgress.setProgress(seconds);
            progressStateIcon.setImageState(null, true);
        }
        AppMethodBeat.o(61631);
    }

    /**
     * setMode reads the manager's current mode, not its argument, so the 0 here does not choose
     * the icon.
     */
    @Override
    public void onChangeMode() {
        AppMethodBeat.i(61639);
        setMode(0);
        AppMethodBeat.o(61639);
    }

    /**
     * Gives up the listener slot only when this view's file is playing, so detaching an idle row
     * leaves another row's binding in place.
     */
    @Override
    protected void onDetachedFromWindow() {
        AppMethodBeat.i(61642);
        super.onDetachedFromWindow();
        if (isAudioPlaying(filePath)) {
            unBindAudioListener();
        }
        AppMethodBeat.o(61642);
    }

    /**
     * Playback ended: hides the mode icon, zeroes the bar, clears the state and drops the listener
     * so later events no longer reach this view.
     */
    @Override
    public void onFinish() {
        AppMethodBeat.i(61637);
        showSwitchModeIcon(false);
        audioProgress.setProgress(0);
        progressStateIcon.setImageState(null, true);
        unBindAudioListener();
        AppMethodBeat.o(61637);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(61636);
        progressStateIcon.setImageState(null, true);
        AppMethodBeat.o(61636);
    }

    /**
     * getCurrent() picks the drawable for the playing state just set; if it is an
     * AnimationDrawable it is started explicitly.
     */
    @Override
    public void onPlay() {
        AppMethodBeat.i(61633);
        showSwitchModeIcon(true);
        progressStateIcon.setImageState(STATE_PLAYING, true);
        Drawable drawable = progressStateIcon.getDrawable().getCurrent();
        if (drawable instanceof AnimationDrawable)
            ((AnimationDrawable) drawable).start();

        setAudioProgressActive(true);
        AppMethodBeat.o(61633);
    }

    /**
     * Progress arrives in milliseconds and the bar counts seconds, so 15800 shows as 15.
     */
    @Override
    public void onProgress(int progress) {
        AppMethodBeat.i(61635);
        audioProgress.setProgress(progress / 1000);
        progressStateIcon.setImageState(STATE_PLAYING, true);
        AppMethodBeat.o(61635);
    }

    /**
     * A reading of exactly 0.0 is treated as near. The wake lock times out after 60000 ms if not
     * released. Route changes here happen only with the audio-progress flag off; with it on,
     * routing is left to switchPlayMode.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        AppMethodBeat.i(61622);
        if (0.0 == event.values[0]) {//贴近手机
            if (!wakeLock.isHeld()) {
                wakeLock.acquire(60 * 1000L);
            }
            if (!BuildConfigHelper.fAudioProgress()) {
                audioManager.changeToReceiver();
            }
        } else {//远离手机
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (!BuildConfigHelper.fAudioProgress()) {
                audioManager.changeToSpeaker();
            }
        }
        AppMethodBeat.o(61622);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(61634);
        progressStateIcon.setImageState(STATE_PLAYING, true);
        showSwitchModeIcon(true);
        setAudioProgressActive(true);
        AppMethodBeat.o(61634);
    }

    /**
     * Looks up the file by task id and plays it when nothing is playing, or when something plays
     * that is not this view's filePath; otherwise it does nothing. This path does not bind the
     * listener.
     */
    public void play(@NonNull String taskId) {
        AppMethodBeat.i(61608);
        FileStateInfo fileStateInfo = fileManager.fetchFileInfoByTaskId(taskId);
        if (fileStateInfo != null) {
            if (audioManager.isPlaying()) {
                if (!isAudioPlaying(filePath)) {
                    audioManager.play(fileStateInfo.getFilePath());
                }
            } else {
                audioManager.play(fileStateInfo.getFilePath());
            }
        }
        AppMethodBeat.o(61608);
    }

    public void setDescriptionTextColor(@ColorInt int color) {
        AppMethodBeat.i(61621);
        description.setTextColor(color);
        AppMethodBeat.o(61621);
    }

    /**
     * Converts milliseconds to seconds for the label and seek bar max. Width is seconds/30 of 45%
     * of the screen width, e.g. 12 s on a 1080 px screen gives 12/30*1080*0.45 = 194 px, capped at
     * 486 px above 30 s.
     */
    public void setDuration(long duration) {
        AppMethodBeat.i(61605);
        int second = (int) (duration / 1000);
        this.duration.setText(second + "\"");
        ViewGroup.LayoutParams layoutParams = audioProgress.getLayoutParams();
        float widthPixels = getResources().getDisplayMetrics().widthPixels;
        layoutParams.width = (int) (second * 1.0f / 30 * widthPixels * 0.45f);
        // The seek bar shows, and the icon accepts clicks, only for clips over 15 s with the flag
        // on; with the flag off the icon stays enabled but not clickable.
        if (second > 15 && BuildConfigHelper.fAudioProgress()) {
            audioProgress.setVisibility(VISIBLE);
            progressStateIcon.setEnabled(true);
            progressStateIcon.setClickable(true);
        } else {
            if (!BuildConfigHelper.fAudioProgress()) {
                progressStateIcon.setEnabled(true);
            } else {
                progressStateIcon.setEnabled(false);
            }
            audioProgress.setVisibility(INVISIBLE);
            progressStateIcon.setClickable(false);
        }
        if (second > 30) {
            layoutParams.width = (int) (widthPixels * 0.45f);
        }
        audioProgress.setMax(second);
        audioProgress.setLayoutParams(layoutParams);
        AppMethodBeat.o(61605);
    }

    /**
     * Any of the three error states disables the whole view; only bucket and expire errors swap
     * the seconds label for a text message, while a plain ERROR just disables.
     */
    public void setErrorState(FileState error) {
        AppMethodBeat.i(61617);
        setEnabled(!(error ==  FileState.ERROR || error ==  FileState.ERROR_BUCKET || error ==  FileState.ERROR_EXPIRE));
        if (error ==  FileState.ERROR_BUCKET || error ==  FileState.ERROR_EXPIRE) {
            progressStateIcon.setImageState(STATE_ERROR, true);
            description.setVisibility(VISIBLE);
            duration.setVisibility(GONE);
            audioProgress.setVisibility(INVISIBLE);
            if (error ==  FileState.ERROR_BUCKET) {
                description.setText(com.branoro.connect.R.string.p_session_file_state_audio_no_authority);
            } else if (error ==  FileState.ERROR_EXPIRE) {
                description.setText(com.branoro.connect.R.string.p_session_file_state_expired);
            }

            // Fit the description width to its text
            ViewGroup.LayoutParams layoutParams = description.getLayoutParams();
            // Width is the measured text plus 15 dp, e.g. a 120 px text on a 3x screen gives 120 +
            // 45 = 165 px.
            layoutParams.width = (int) description.getPaint().measureText(description.getText().toString()) + SizeUtils.dp2px(description.getContext(), 15);
            description.setLayoutParams(layoutParams);
        } else {
            description.setVisibility(GONE);
            duration.setVisibility(VISIBLE);
        }
        AppMethodBeat.o(61617);
    }

    /**
     * Non-expired maps to NONE, which hides the description and shows the seconds label again.
     */
    public void setExpire(boolean expire) {
        AppMethodBeat.i(61614);
        setErrorState(expire ?  FileState.ERROR_EXPIRE :  FileState.NONE);
        AppMethodBeat.o(61614);
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Mode 3 shows the speaker icon and any other mode the receiver icon; skipped with the flag
     * off or no icon set.
     */
    public void setMode(int mode) {
        AppMethodBeat.i(61623);
        if (!BuildConfigHelper.fAudioProgress()) {
            AppMethodBeat.o(61623);
            return;
        }
        if (modeIcon == null) {
            AppMethodBeat.o(61623);
            return;
        }
        if (audioManager.getPlayMode() == 3) {
            modeIcon.setImageResource(com.branoro.connect.R.drawable.p_session_audio_icon_speaker);
        } else {
            modeIcon.setImageResource(com.branoro.connect.R.drawable.p_session_audio_icon_receiver);
        }
        AppMethodBeat.o(61623);
    }

    public void setModeIcon(ImageView modeIcon) {
        this.modeIcon = modeIcon;
    }

    public void setTint(@ColorInt int color) {
        AppMethodBeat.i(61619);
        setTint(ColorStateList.valueOf(color));
        AppMethodBeat.o(61619);
    }

    /**
     * The text colors take only the list's default color, while icon, thumb and progress drawable
     * get the whole state list.
     */
    public void setTint(@NonNull ColorStateList tint) {
        AppMethodBeat.i(61618);
        ImageViewCompat.setImageTintList(progressStateIcon, tint);
        DrawableCompat.setTintList(audioProgress.getThumb(), tint);
        DrawableCompat.setTintList(audioProgress.getProgressDrawable(), tint);
        this.duration.setTextColor(tint.getDefaultColor());
        this.description.setTextColor(tint.getDefaultColor());
        AppMethodBeat.o(61618);
    }

    /**
     * Toggles the route, then reads the mode again so the icon reflects the mode the manager
     * actually reports after the change.
     */
    public void switchPlayMode() {
        AppMethodBeat.i(61624);
        if (!BuildConfigHelper.fAudioProgress()) {
            AppMethodBeat.o(61624);
            return;
        }
        if (audioManager.getPlayMode() == 3) {
            audioManager.changeToSpeaker();
        } else {
            audioManager.changeToReceiver();
        }
        if (audioManager.getPlayMode() == 3) {
            modeIcon.setImageResource(com.branoro.connect.R.drawable.p_session_audio_icon_speaker);
        } else {
            modeIcon.setImageResource(com.branoro.connect.R.drawable.p_session_audio_icon_receiver);
        }
        AppMethodBeat.o(61624);
    }

    /**
     * Disables and hides the thumb; progress is kept only when a seek restart cleared
     * needResetProgress.
     */
    @Override
    public void unBind() {
        AppMethodBeat.i(61632);
        setAudioProgressActive(false);
        if (needResetProgress) {
            audioProgress.setProgress(0);
        }
        progressStateIcon.setImageState(null, true);
        showSwitchModeIcon(false);
        AppMethodBeat.o(61632);
    }

    /**
     * Clears the manager's single listener slot, whichever view holds it.
     */
    public void unBindAudioListener() {
        AppMethodBeat.i(61626);
        audioManager.setOnAudioPlayListener(null);
        AppMethodBeat.o(61626);
    }


    public McAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the row layout into this view and takes the shared audio and file managers, which
     * every later method uses.
     */
    public McAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(61602);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        int padding = SizeUtils.dp2px(context, 15);
        setPadding(padding, 0, padding, 0);
        LayoutInflater.from(context).inflate(com.branoro.connect.R.layout.p_session_audio_layout, this, true);

        progressStateIcon = findViewById(com.branoro.connect.R.id.audio_state_icon);
        audioProgress = findViewById(com.branoro.connect.R.id.audio_progress);
        duration = findViewById(com.branoro.connect.R.id.audio_length);
        description = findViewById(com.branoro.wrap.R.id.description);
        audioManager = AudioManagerProvider.getAudioManager();
        fileManager = FileManagerProvider.getFileManager();

        // Clicking this view's current file toggles pause/resume; clicking any other path binds
        // this view first so its callbacks arrive, then starts that file.
        progressStateIcon.setOnClickListener(view -> {//点击播放按钮播放相应的录音
            AppMethodBeat.i(61643);
            if (isAudioPlaying(filePath)) {
                if (audioManager.isPlaying()) {
                    audioManager.pause();
                } else {
                    audioManager.play();
                }
            } else {
                bindAudioListener();
                audioManager.play(filePath);
            }
            AppMethodBeat.o(61643);
        });

        setAudioProgressActive(false);
        // The seek bar is disabled until onBind, onPlay or onStart enables it.
        audioProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {//seekBar 监听栏

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                AppMethodBeat.i(42964);
                if (isAudioPlaying(filePath)) {//正在播放,先暂停
                    audioManager.pause();
                }
                AppMethodBeat.o(42964);
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                AppMethodBeat.i(42965);
                final int progress = seekBar.getProgress();
                if (isAudioPlaying(filePath)) {//正在播放,跳转,直接跳转
                    audioManager.seekTo(progress * 1000);
                } else {
                    bindAudioListener(false);
                    audioManager.play(filePath, () -> {
                        AppMethodBeat.i(42966);
                        audioManager.seekTo(progress * 1000);
                        AppMethodBeat.o(42966);
                    });
                }
                AppMethodBeat.o(42965);
            }
        });
        AppMethodBeat.o(61602);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void bindAudioListener() {
        AppMethodBeat.i(61628);
        audioManager.setOnAudioPlayListener(this);
        AppMethodBeat.o(61628);
    }

    /**
     * The GlideApp request resolves the message to a local file; the request listener sets error
     * or done states and the file target then plays.
     */
    public void play(@NonNull IMMessage message) {
        AppMethodBeat.i(61609);
        onClick = true;

        GlideApp.with(this).asFile()
                .load(McUri.toImUri(message).build())
                .apply(new RequestOptions().set(IMUriLoader.MSG, message))
                .listener(new ImUriRequestListener<File>() {
                    // Returning true consumes the failure in Glide, so the target does not get its
                    // own failure callback.
                    @Override
                    public boolean onBucketIdError(Object model, Target<File> target, boolean first) {
                        AppMethodBeat.i(103328);
                        setDescriptionTextColor(Color.BLACK);
                        setErrorState( FileState.ERROR_BUCKET);
                        AppMethodBeat.o(103328);
                        return true;
                    }

                    @Override
                    public boolean onExpire(Object model, Target<File> target, boolean first) {
                        AppMethodBeat.i(103327);
                        setDescriptionTextColor(Color.BLACK);
                        setErrorState( FileState.ERROR_EXPIRE);
                        AppMethodBeat.o(103327);
                        return true;
                    }

                    @Override
                    public boolean onFileError(int error, Object model, Target<File> target, boolean first) {
                        AppMethodBeat.i(103329);
                        setErrorState( FileState.ERROR);
                        AppMethodBeat.o(103329);
                        return true;
                    }

                    // Returning false lets Glide deliver the file to the target below, where
                    // playback starts.
                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean first) {
                        AppMethodBeat.i(103332);
                        setErrorState( FileState.DONE);
                        AppMethodBeat.o(103332);
                        return false;
                    }
                })
                .into(new FileTarget<McAudioView>(this) {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        AppMethodBeat.i(72572);
                        if (onClick) {
                            onClick = false;
                            filePath = resource.getAbsolutePath();
                            setMode(audioManager.getPlayMode());
                            // If this file already plays and the icon is not clickable, tapping
                            // closes it; if another file plays, it is closed and this one bound
                            // and started; if nothing plays, this one is bound and started.
                            if (audioManager.isPlaying()) {
                                if (isAudioPlaying(filePath)) {
                                    if (!progressStateIcon.isClickable()) {
                                        audioManager.close();
                                    }
                                } else {
                                    audioManager.close();
                                    bindAudioListener();
                                    audioManager.play(resource.getAbsolutePath());
                                }
                            } else {
                                bindAudioListener();
                                audioManager.play(resource.getAbsolutePath());
                            }
                        }
                        AppMethodBeat.o(72572);
                    }
                });
        AppMethodBeat.o(61609);
    }
}
