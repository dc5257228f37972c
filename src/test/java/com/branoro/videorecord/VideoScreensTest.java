/*
 * Checks under Robolectric that the camera screen and the video player open with their views, that
 * the player finishes with a toast when its path names no file, and how the player's seek bar
 * behaves across pause and resume. Playback tests point the player at an empty temp file and give
 * every media source a ten-second length through ShadowMediaPlayer (tenSecondClip). They then call
 * playing, which fires surfaceCreated on the SurfaceView's fake holder and drains the main looper.
 * playing comes after setup(), so the surface always arrives on a resumed screen, and it is called
 * again after each resume.
 */
package com.branoro.videorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;

import com.branoro.connect.R;
import com.branoro.videorecord.record.CameraActivity;
import com.branoro.videorecord.record.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The chat's video screens open with their layouts; the player closes on a missing file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoScreensTest {

    @Test
    public void recorderOpensWithPreviewAndShutter() {
        // The asserts cover only the first layout: preview present, shutter shown, timer view gone
        // before anything is recorded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("record_time_limit", 10);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        assertNotNull(activity.findViewById(R.id.record_preview));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.record_shutter).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.record_time).getVisibility());
    }

    @Test
    public void playerShowsItsControlsAndClosesOnAMissingFile() throws Exception {
        // createTempFile creates the file empty, so this path exists; the second case uses a name
        // in the same directory that is never created.
        File video = File.createTempFile("clip", ".mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra(VideoPlayerActivity.VIDEO_PATH, video.getPath());
        // Only create() runs, not start or resume, so the path check and the layout are tested
        // without any surface or playback.
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).create();
        VideoPlayerActivity player = controller.get();
        assertNotNull(player.findViewById(R.id.seekbar));
        assertNotNull(player.findViewById(R.id.video_view));
        assertTrue(!player.isFinishing());

        Intent missing = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra(VideoPlayerActivity.VIDEO_PATH, new File(video.getParent(), "gone.mp4").getPath());
        // Also built with create() alone, so the finish and the toast must already happen in
        // onCreate.
        VideoPlayerActivity closed = Robolectric.buildActivity(VideoPlayerActivity.class, missing).create().get();
        assertTrue(closed.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.video_record_invalid_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerTimeRunsOnWhenTheScreenComesBack() throws Exception {
        ActivityController<VideoPlayerActivity> controller = playing(Robolectric.buildActivity(VideoPlayerActivity.class, tenSecondClip()).setup());
        // 1100 ms of main-looper time lets the progress move off its start; shown keeps that value
        // to compare with after the pause.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(1100));
        SeekBar seekBar = controller.get().findViewById(R.id.seekbar);
        int shown = seekBar.getProgress();
        // Unlike the next test, no new surfaceCreated is fired after resume, so the later 2100 ms
        // checks that the progress runs on with the surface it already had.
        controller.pause();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(500));
        controller.resume();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(2100));
        assertTrue(seekBar.getProgress() > shown);
    }

    @Test
    public void aVideoThePersonPausedStaysPausedWhenItsSurfaceComesBack() throws Exception {
        ActivityController<VideoPlayerActivity> controller = playing(Robolectric.buildActivity(VideoPlayerActivity.class, tenSecondClip()).setup());
        VideoPlayerActivity player = controller.get();
        // This tap is the person's pause; the asserts below expect playback to stay stopped
        // afterwards.
        player.findViewById(R.id.video_control_container).performClick();
        // Away from the screen and back: a new surface.
        playing(controller.pause().resume());
        // 2100 ms would move a running ten-second video's progress past 0; it must still be 0 and
        // the centre play icon shown, so the new surface did not restart the video.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(2100));
        assertEquals(0, ((SeekBar) player.findViewById(R.id.seekbar)).getProgress());
        assertEquals(View.VISIBLE, player.findViewById(R.id.img_center_play).getVisibility());
    }

    /** A ten-second video for the player. */
    private static Intent tenSecondClip() throws Exception {
        // The provider answers for every data source: 10000 ms long with a preparation delay of 0,
        // so prepare completes at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        return new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra(VideoPlayerActivity.VIDEO_PATH, File.createTempFile("clip", ".mp4").getPath());
    }

    /** The display gives the player its surface, and the player prepares its video on it. */
    private static ActivityController<VideoPlayerActivity> playing(ActivityController<VideoPlayerActivity> controller) {
        // Robolectric's fake holder collects the callbacks the player registered with addCallback.
        SurfaceView view = controller.get().findViewById(R.id.video_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        // Runs the work the callbacks posted without moving the clock, so the seek bar's progress
        // can stay at 0 here.
        ShadowLooper.idleMainLooper();
        return controller;
    }
}
