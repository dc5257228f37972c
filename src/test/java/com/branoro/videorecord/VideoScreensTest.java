package com.branoro.videorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The chat's video screens open with their layouts; the player closes on a missing file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoScreensTest {

    @Test
    public void recorderOpensWithPreviewAndShutter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("record_time_limit", 10);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        assertNotNull(activity.findViewById(R.id.record_preview));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.record_shutter).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.record_time).getVisibility());
    }

    @Test
    public void playerShowsItsControlsAndClosesOnAMissingFile() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra(VideoPlayerActivity.VIDEO_PATH, video.getPath());
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).create();
        VideoPlayerActivity player = controller.get();
        assertNotNull(player.findViewById(R.id.seekbar));
        assertNotNull(player.findViewById(R.id.video_view));
        assertTrue(!player.isFinishing());

        Intent missing = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra(VideoPlayerActivity.VIDEO_PATH, new File(video.getParent(), "gone.mp4").getPath());
        VideoPlayerActivity closed = Robolectric.buildActivity(VideoPlayerActivity.class, missing).create().get();
        assertTrue(closed.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.video_record_invalid_tips), ShadowToast.getTextOfLatestToast());
    }
}
