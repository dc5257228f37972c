/*
 * Plays one local video file, whose path arrives as an intent extra, full screen with a bottom
 * control bar and a close button that slide in and out. onCreate checks the path, but the player
 * is only built once the SurfaceView's surface exists; onPrepared then sizes the view, sets up the
 * seek bar and starts playback. While playing, a runnable re-posted every 250 ms moves the seek
 * bar and hides the controls after a few idle seconds. The shared flag mPausedByUser decides
 * whether resume, prepare and seek completion restart playback, and all progress values are whole
 * seconds.
 */
package com.branoro.videorecord.record;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.videorecord.BaseActivity;
import com.branoro.videorecord.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 视频播放页面
 */
public class VideoPlayerActivity extends BaseActivity {

    private static final String TAG = "VideoPlayerActivity";
    /**
     * Intent extra key for the absolute path of the file to play; a missing, empty or nonexistent
     * path closes the activity with a toast.
     */
    public static final String VIDEO_PATH = "video_path";

    private MediaPlayer mMediaPlayer;

    private View mRootView;
    private SurfaceView mVideoView;
    private View mControlContainer, mClose, mVideoControlContainer;
    private ImageView mVideoControl, mCenterPlay;
    private SeekBar mSeekBar;
    private TextView mVideoTime, mVideoDuration;

    private String mPath;
    /**
     * Last known playback position in whole seconds, the same unit as the seek bar.
     */
    private int mProgress;
    // 上次播放的时候是否是用户暂停的
    private boolean mPausedByUser, mAutoPause, mIsCompleted;

    private Animation mBottomInAnim, mBottomOutAnim, mTopInAnim, mTopOutAnim;

    /**
     * Screen size in pixels, read once in initViews; the width sets the video view's width in
     * onPrepared.
     */
    private int mWindowWidth, mWindowHeight;

    private Handler mHandler = new Handler();
    /**
     * Progress ticks (250 ms each) counted while the controls are visible; any user interaction
     * resets it to 0.
     */
    private int mControllerShowTime;

    private boolean mAfterCompleteSeek;

    /**
     * Progress loop: stops re-posting itself when playback is not running, so pausing ends the
     * loop until updateProgress is called again.
     */
    private Runnable updateProgressRun = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(27392);
            if (!mMediaPlayer.isPlaying()) {
                AppMethodBeat.o(27392);
                return;
            }
            // Auto-hide: after a reset the count reaches 12 on the twelfth visible tick and the
            // hide runs on the next, so about 13 × 250 ms ≈ 3.25 s of no interaction.
            if (mControllerShowTime >= 12) {
                showOrHide(true);
            }
            if (mControlContainer.getVisibility() == View.VISIBLE) {
                mControllerShowTime++;
            }
            // Milliseconds truncated to seconds, e.g. 37850 ms becomes 37.
            mProgress = mMediaPlayer.getCurrentPosition() / 1000;
            mSeekBar.setProgress(mProgress);
            mVideoTime.setText(format(mProgress));
            // Re-posts this runnable 250 ms later, keeping the loop alive while playback
            // continues.
            updateProgress();
            AppMethodBeat.o(27392);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(25736);
        super.onCreate(savedInstanceState);
        // Full screen hides the status bar, and the screen stays on during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.video_record_activity_video_player);
        // Views and listeners are wired before the path is checked, so the surface callback is
        // registered even if initDatas then finishes the activity.
        initViews();
        initDatas();
        AppMethodBeat.o(25736);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(25740);
        super.onDestroy();
        if (mMediaPlayer != null) {
            // Callbacks are removed before release so the progress runnable never queries a
            // released player.
            mHandler.removeCallbacks(updateProgressRun);
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
        AppMethodBeat.o(25740);
    }

    @Override
    protected void onPause() {
        AppMethodBeat.i(25737);
        // Pausing here leaves mPausedByUser untouched, so onResume restarts playback unless the
        // user had paused it.
        super.onPause();
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mVideoControl.setBackgroundResource(R.drawable.ic_video_record_play);
            mCenterPlay.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(25737);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(25738);
        super.onResume();
        // On the first resume the player is still null because the surface has not been created
        // yet; playback then starts in onPrepared instead.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            if (!mPausedByUser) {
                mMediaPlayer.start();
                mVideoControl.setBackgroundResource(R.drawable.ic_video_record_pause);
                mCenterPlay.setVisibility(View.GONE);
                updateProgress();
            }
        }
        AppMethodBeat.o(25738);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    private void initViews() {
        AppMethodBeat.i(25742);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.video_record_control_bottom_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.video_record_control_bottom_in);
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.video_record_control_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.video_record_control_top_out);

        // Physical display size, used later to fit the video to the full screen width.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mWindowWidth = dm.widthPixels;
        mWindowHeight = dm.heightPixels;

        mRootView = findViewById(R.id.root_view);
        mVideoView = (SurfaceView) findViewById(R.id.video_view);
        mControlContainer = findViewById(R.id.control_container);
        mClose = findViewById(R.id.video_close);
        mVideoControl = (ImageView) findViewById(R.id.video_control);
        mVideoControlContainer = findViewById(R.id.video_control_container);
        mSeekBar = (SeekBar) findViewById(R.id.seekbar);
        mVideoTime = (TextView) findViewById(R.id.video_time);
        mVideoDuration = (TextView) findViewById(R.id.video_duration);
        mCenterPlay = (ImageView) findViewById(R.id.img_center_play);

        mVideoControlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(27580);
                clickControl();
                AppMethodBeat.o(27580);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppMethodBeat.i(25914);
                mVideoTime.setText(format(progress));
                AppMethodBeat.o(25914);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                AppMethodBeat.i(25915);
                // Dragging counts as interaction, so the auto-hide countdown restarts.
                mControllerShowTime = 0;
                if (mMediaPlayer != null) {
                    // Playback pauses during the drag so the progress loop (which stops when not
                    // playing) does not move the thumb under the finger; onProgressChanged still
                    // updates the time label.
                    mAutoPause = true;
                    mMediaPlayer.pause();
                }
                AppMethodBeat.o(25915);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AppMethodBeat.i(25916);
                mControllerShowTime = 0;
                if (mMediaPlayer != null) {
                    int progress = seekBar.getProgress();
                    // Seek bar units are seconds, so progress 37 seeks to 37000 ms; onSeekComplete
                    // then resumes unless the user paused.
                    mMediaPlayer.seekTo(progress * 1000);
                    mProgress = progress;
                }
                AppMethodBeat.o(25916);
            }
        });
        // The player is built only once a surface exists. Each new surface resets the player,
        // reopens the file and starts playback again from zero in onPrepared unless the user
        // paused it.
        mVideoView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                AppMethodBeat.i(26352);
                initPlayer();
                AppMethodBeat.o(26352);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        // Tapping the video or the empty root area toggles the controls.
        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(25465);
                showOrHide(false);
                AppMethodBeat.o(25465);
            }
        });
        mCenterPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(27319);
                clickControl();
                AppMethodBeat.o(27319);
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(27807);
                finish();
                AppMethodBeat.o(27807);
            }
        });
        // An empty listener makes the control bar clickable so taps on it are consumed and do not
        // fall through to the root view's toggle.
        mControlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(28284);
                showOrHide(false);
                AppMethodBeat.o(28284);
            }
        });
        AppMethodBeat.o(25742);
    }

    /**
     * Hides the controls when they are visible or when onHide is true, otherwise shows them;
     * visibility changes are tied to the animations so a hidden bar stays laid out until its
     * slide-out ends and a shown bar is visible from the start of its slide-in.
     */
    private void showOrHide(boolean onHide) {
        AppMethodBeat.i(25743);
        mControllerShowTime = 0;
        // onHide forces the hide branch, used by the progress loop's timeout.
        if (mControlContainer.getVisibility() == View.VISIBLE || onHide) {
            mControlContainer.startAnimation(mBottomOutAnim);
            // The listener is set on a shared Animation object, so each call replaces the previous
            // listener rather than adding one.
            mBottomOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    AppMethodBeat.i(26372);
                    mControlContainer.setVisibility(View.GONE);
                    AppMethodBeat.o(26372);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mClose.startAnimation(mTopOutAnim);
            mTopOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    AppMethodBeat.i(25716);
                    mClose.setVisibility(View.GONE);
                    AppMethodBeat.o(25716);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            mControlContainer.startAnimation(mBottomInAnim);
            mBottomInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    AppMethodBeat.i(26491);
                    mControlContainer.setVisibility(View.VISIBLE);
                    AppMethodBeat.o(26491);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mClose.startAnimation(mTopInAnim);
            mTopInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    AppMethodBeat.i(27655);
                    mClose.setVisibility(View.VISIBLE);
                    AppMethodBeat.o(27655);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        AppMethodBeat.o(25743);
    }

    private void initDatas() {
        AppMethodBeat.i(25748);
        mPath = getIntent().getStringExtra(VIDEO_PATH);
        // An empty path or a file that does not exist ends the activity before any playback is
        // attempted.
        if (TextUtils.isEmpty(mPath) || !new File(mPath).exists()) {
            Toast.makeText(this, R.string.video_record_invalid_tips,
                    Toast.LENGTH_SHORT).show();
            finish();
            AppMethodBeat.o(25748);
            return;
        }
        AppMethodBeat.o(25748);
    }

    /**
     * Builds or resets the player for the current surface and file; on an IOException it releases
     * the player, shows a toast and finishes.
     */
    private void initPlayer() {
        AppMethodBeat.i(25751);
        try {
            // A reused player is reset to the idle state, the only state in which setDataSource
            // may be called again, e.g. when the surface is recreated after returning to the
            // activity.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            } else {
                mMediaPlayer.reset();
            }
            File file = new File(mPath);
            FileInputStream fis = new FileInputStream(file);
            try {
                // The stream is closed right after setDataSource; the player does not need the
                // descriptor once that call returns.
                mMediaPlayer.setDataSource(fis.getFD());
            } finally {
                fis.close();
            }
            // The surface must exist here, which holds because this runs from surfaceCreated.
            mMediaPlayer.setSurface(mVideoView.getHolder().getSurface());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Scaling mode is only set on API 16 and above.
                mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    AppMethodBeat.i(26138);
                    // Seeks from the seek bar resume playback; after completion the flag is
                    // already true, so the seek back to 0 leaves the player paused.
                    if (!mPausedByUser) {
                        mp.start();
                        mCenterPlay.setVisibility(View.GONE);
                        mVideoControl.setBackgroundResource(R.drawable.ic_video_record_pause);
                        updateProgress();
                    }
                    AppMethodBeat.o(26138);
                }
            });
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    AppMethodBeat.i(25514);
                    // Height that keeps the video's aspect ratio at full screen width; the cast
                    // makes the division floating point, e.g. 720 / 1280 × 1080 = 607.5, giving a
                    // 1080 × 607 view centred on screen.
                    float ratio = (float) mMediaPlayer.getVideoHeight() / mMediaPlayer.getVideoWidth()
                            * mWindowWidth;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mWindowWidth, (int) ratio);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);

                    mVideoView.setLayoutParams(lp);
                    // Duration in whole seconds becomes the seek bar maximum, e.g. 125000 ms gives
                    // max 125 and the label "02:05".
                    int duration = mMediaPlayer.getDuration() / 1000;
                    mSeekBar.setMax(duration);
                    mVideoDuration.setText(format(duration));
                    // Each prepare starts from zero, so a recreated surface restarts the video
                    // from the beginning.
                    mProgress = 0;
                    if (!mPausedByUser) {
                        mMediaPlayer.start();
                        mVideoControl.setBackgroundResource(R.drawable.ic_video_record_pause);
                        updateProgress();
                    }

                    AppMethodBeat.o(25514);
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    AppMethodBeat.i(28592);
                    // Stops the progress loop, then rewinds to the start and shows the play state.
                    mHandler.removeCallbacks(updateProgressRun);
                    mIsCompleted = true;
                    mProgress = 0;
                    mMediaPlayer.seekTo(0);
                    // Treats the end as a user pause so that onSeekComplete, onResume and
                    // onPrepared do not restart playback; the next tap on play starts again from
                    // 0.
                    mPausedByUser = true;
                    mSeekBar.setProgress(0);
                    mVideoTime.setText(format(0));
                    mVideoControl.setBackgroundResource(R.drawable.ic_video_record_play);
                    mCenterPlay.setVisibility(View.VISIBLE);
                    AppMethodBeat.o(28592);
                }
            });

            // prepare blocks until the file is ready and throws IOException on failure, which the
            // catch below handles.
            mMediaPlayer.prepare();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    AppMethodBeat.i(25470);
                    Log.d(TAG, "onError: " + what);
                    AppMethodBeat.o(25470);
                    return false;
                }
            });
        } catch (IOException e) {
            // Unable to create media player
            e.printStackTrace();
            // The player is released and nulled so later lifecycle callbacks, which check for
            // null, skip it.
            mHandler.removeCallbacks(updateProgressRun);
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            Toast.makeText(this, R.string.video_record_invalid_tips,
                    Toast.LENGTH_SHORT).show();
            finish();
        }
        AppMethodBeat.o(25751);
    }

    /**
     * Toggles play and pause from either play control, records the choice in mPausedByUser and
     * restarts the auto-hide countdown; it does nothing before the player exists.
     */
    private void clickControl() {
        AppMethodBeat.i(25745);
        mControllerShowTime = 0;
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mVideoControl.setBackgroundResource(R.drawable.ic_video_record_play);
                mCenterPlay.setVisibility(View.VISIBLE);
                mPausedByUser = true;
            } else {
                mMediaPlayer.start();
                // Starting playback must restart the progress loop, which ended when playback
                // paused.
                updateProgress();
                mVideoControl.setBackgroundResource(R.drawable.ic_video_record_pause);
                mCenterPlay.setVisibility(View.GONE);
                mPausedByUser = false;
            }
        }
        AppMethodBeat.o(25745);
    }

    /**
     * Removing before posting keeps at most one pending progress runnable, even when called from
     * several places in quick succession.
     */
    private void updateProgress() {
        AppMethodBeat.i(25754);
        mHandler.removeCallbacks(updateProgressRun);
        mHandler.postDelayed(updateProgressRun, 250);
        AppMethodBeat.o(25754);
    }

    /**
     * Formats whole seconds as zero-padded minutes and seconds, e.g. 125 gives "02:05"; minutes
     * are not wrapped into hours, so 3725 gives "62:05".
     */
    private String format(int currentDuration) {
        AppMethodBeat.i(25759);
        int m = currentDuration / 60;
        int s = currentDuration % 60;
        String result = String.format("%02d", m) + ":" + String.format("%02d", s);
        AppMethodBeat.o(25759);
        return result;
    }
}
