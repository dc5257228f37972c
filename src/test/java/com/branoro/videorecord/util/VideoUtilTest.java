package com.branoro.videorecord.util;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.branoro.JobSession;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Compressing a video that the device plays (2 s, a 320x240 frame): the video engine stand-in has
 * no FFmpeg, so the listener hears onError and the Rx form ends in VideoEncodeError; nothing is
 * written.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoUtilTest {

    @Test
    public void compressingAPlayableVideoReportsTheEngineFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File clip = new File(app.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        File output = new File(app.getCacheDir(), "clip-small.mp4");
        // The device's player and frame reader know the clip.
        DataSource source = DataSource.toDataSource(clip.getPath());
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(2000, 0));
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ShadowMediaMetadataRetriever.addFrame(source, -1, frame);

        AtomicBoolean failed = new AtomicBoolean();
        VideoUtil.encode(clip.getPath(), output.getPath(), new VideoEncodeListener() {
            @Override
            public void onComplete(com.branoro.videorecord.model.VideoBean videoBean) {
            }

            @Override
            public void onError() {
                failed.set(true);
            }
        });
        JobSession.waitFor(failed::get);

        VideoUtil.encodeRx(clip.getPath(), output.getPath()).test().assertError(VideoEncodeError.class);
        assertTrue(!output.exists());
    }
}
