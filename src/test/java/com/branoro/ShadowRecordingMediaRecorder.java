package com.branoro;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Robolectric stand-in for the phone's microphone and AMR encoder (a device): a recording writes,
 * on stop, an AMR-NB file of silent 12.2 kbit/s frames, one for each 20 ms that passed between
 * start and stop, to the file the app named.
 */
@Implements(MediaRecorder.class)
public class ShadowRecordingMediaRecorder extends ShadowMediaRecorder {
    private long started;

    @Implementation
    @Override
    protected void start() {
        super.start();
        started = System.currentTimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (getOutputPath() == null) return;
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
            byte[] frame = new byte[32];
            frame[0] = 0x3C;
            for (long frames = (System.currentTimeMillis() - started) / 20; frames > 0; frames--) out.write(frame);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
