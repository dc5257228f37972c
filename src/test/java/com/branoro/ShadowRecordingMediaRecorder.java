package com.branoro;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Robolectric stand-in for the phone's microphone and AMR encoder, and for the video encoder of
 * its camera (devices): a recording writes, on stop, to the file the app named. With the camera as
 * its video source ({@link ShadowBackCamera}), an MP4 whose movie header (mvhd) gives the time
 * recorded on the device's clock, with no tracks; else an AMR-NB file of silent 12.2 kbit/s frames,
 * one for each 20 ms that passed between start and stop (stop fails, as on a phone, before the first).
 */
@Implements(MediaRecorder.class)
public class ShadowRecordingMediaRecorder extends ShadowMediaRecorder {
    private long started;
    private long startedOnDevice;

    @Implementation
    @Override
    protected void start() {
        super.start();
        started = System.currentTimeMillis();
        startedOnDevice = SystemClock.elapsedRealtime();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (getOutputPath() == null) return;
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            if (getVideoSource() == MediaRecorder.VideoSource.CAMERA) {
                out.write(mp4(SystemClock.elapsedRealtime() - startedOnDevice));
                return;
            }
            long frames = (System.currentTimeMillis() - started) / 20;
            // As on a phone, a recording stopped before its first frame has no valid data: stop fails.
            if (frames == 0) throw new RuntimeException("stop failed.");
            out.write("#!AMR\n".getBytes("US-ASCII"));
            byte[] frame = new byte[32];
            frame[0] = 0x3C;
            for (; frames > 0; frames--) out.write(frame);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An MP4 of its file type box (ftyp) and a movie box (moov) holding its header alone: the length in ms, 1000 units a second. */
    private static byte[] mp4(long millis) throws IOException {
        ByteBuffer file = ByteBuffer.allocate(24 + 8 + 108);
        file.putInt(24).put("ftypisom".getBytes("US-ASCII")).putInt(0x200).put("isommp41".getBytes("US-ASCII"));
        file.putInt(8 + 108).put("moov".getBytes("US-ASCII"));
        // mvhd version 0: created and modified at 0, time scale, length, rate 1.0, volume 1.0, the unit matrix, next track 1
        file.putInt(108).put("mvhd".getBytes("US-ASCII")).putInt(0).putInt(0).putInt(0).putInt(1000).putInt((int) millis);
        file.putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
        for (int value : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) file.putInt(value);
        file.put(new byte[24]).putInt(1);
        return file.array();
    }
}
