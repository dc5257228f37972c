/*
 * Drives the legacy Camera API and MediaRecorder behind a full-screen SurfaceView preview. The
 * camera opens from surfaceCreated, or from onResume when the surface survived a pause. It is
 * released on pause and when the surface is destroyed, and openCamera's null check makes repeated
 * opens harmless. A tap saves a JPEG. A long press records until the finger lifts, the tick
 * runnable reaches the limit or the activity pauses. These paths share the camera, the recorder,
 * the recording flag and recordStart on the main thread. A successful capture ends with setResult
 * and finish.
 */
package com.branoro.videorecord.record;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.videorecord.BaseActivity;
import com.branoro.videorecord.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records a short video or takes a photo with the camera. A tap on the shutter takes a photo
 * (result RESULT_PICTURE with "data_picture"); holding it records a video of at most
 * "record_time_limit" seconds (result RESULT_VIDEO with "data_video", its first frame as
 * "data_picture" and "data_duration" in milliseconds).
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {
    private static final String TAG = "VideoRecord";
    public static final String EXTRA_RECORD_TIME_LIMIT = "record_time_limit";
    public static final int RESULT_VIDEO = 101;
    public static final int RESULT_PICTURE = 102;
    /**
     * Clips shorter than this many milliseconds are deleted and reported as too short.
     */
    private static final long MIN_RECORD_MS = 1000L;

    private SurfaceView surfaceView;
    private View shutter;
    private TextView recordTime;
    private Camera camera;
    /**
     * Toggled by switchCamera; it also selects the camcorder profile and the orientation hint.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private MediaRecorder mediaRecorder;
    private File videoFile;
    /**
     * The elapsedRealtime value when recording began; tick and stopRecording read it.
     */
    private long recordStart;
    private int timeLimitSeconds;
    /**
     * True only from a successful start until stopRecording. It blocks photos and camera switches
     * and turns a second stop into a no-op.
     */
    private boolean recording;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs every 200 ms on the main looper while recording. It shows whole elapsed seconds against
     * the limit (2,700 ms shows 2) and stops at the limit, for example at 10,000 ms for a
     * 10-second limit.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.elapsedRealtime() - recordStart;
            recordTime.setText(getString(R.string.video_record_time, elapsed / 1000, timeLimitSeconds));
            if (elapsed >= timeLimitSeconds * 1000L) {
                stopRecording();
            } else {
                handler.postDelayed(this, 200);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(280400);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.video_record_activity_camera);
        // A missing extra gives 10 seconds; zero or negative values are raised to 1.
        timeLimitSeconds = Math.max(1, getIntent().getIntExtra(EXTRA_RECORD_TIME_LIMIT, 10));
        surfaceView = findViewById(R.id.record_preview);
        shutter = findViewById(R.id.record_shutter);
        recordTime = findViewById(R.id.record_time);
        surfaceView.getHolder().addCallback(this);
        findViewById(R.id.record_close).setOnClickListener(v -> finish());
        findViewById(R.id.record_switch).setOnClickListener(v -> switchCamera());
        shutter.setOnClickListener(v -> takePicture());
        // A long press that returns true suppresses the following click, so a failed start (false)
        // lets the release act as a tap and take a photo.
        shutter.setOnLongClickListener(v -> startRecording());
        // Returning false leaves click and long-press handling to the view; lifting or cancelling
        // the touch ends a recording.
        shutter.setOnTouchListener((v, event) -> {
            if (recording && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                stopRecording();
            }
            return false;
        });
        AppMethodBeat.o(280400);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The recording is stopped first because the recorder holds the unlocked camera;
        // releaseRecorder relocks it before releaseCamera frees it.
        if (recording) {
            stopRecording();
        }
        releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // surfaceCreated does not fire again when the surface outlived the pause, so the camera is
        // reopened here.
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            openCamera(surfaceView.getHolder());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            if (camera == null) {
                return;
            }
            // The same fixed 90-degree rotation is used for both cameras, without reading the
            // sensor orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "open camera error", e);
            // Releasing clears the field so a later surfaceCreated or onResume can retry.
            releaseCamera();
            Toast.makeText(this, R.string.video_record_camera_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void switchCamera() {
        if (recording || Camera.getNumberOfCameras() < 2) {
            return;
        }
        releaseCamera();
        // The facing constants are passed to Camera.open as camera indices.
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        openCamera(surfaceView.getHolder());
    }

    private File newFile(String extension) {
        // Files go to the app's external DCIM directory, or to internal files when that is
        // unavailable, and are named record_ followed by the current millis and the extension.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (dir == null) {
            dir = getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "record_" + System.currentTimeMillis() + extension);
    }

    private void takePicture() {
        if (camera == null || recording) {
            return;
        }
        // Only the JPEG callback is set. The preview stops after a capture, so a failed save
        // restarts it.
        camera.takePicture(null, null, (data, cam) -> {
            File picture = newFile(".jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                out.write(data);
            } catch (IOException e) {
                Log.e(TAG, "save picture error", e);
                Toast.makeText(this, R.string.video_record_save_error, Toast.LENGTH_SHORT).show();
                cam.startPreview();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("data_picture", picture.getAbsolutePath());
            setResult(RESULT_PICTURE, intent);
            finish();
        });
    }

    private boolean startRecording() {
        if (camera == null || recording) {
            return false;
        }
        videoFile = newFile(".mp4");
        mediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: unlock before setCamera, set the sources before
            // setProfile, and set the output and preview before prepare and start.
            camera.unlock();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW));
            // Written into the file as rotation metadata: 270 for the front camera, 90 for the
            // back.
            mediaRecorder.setOrientationHint(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
            mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start record error", e);
            // Frees the recorder and relocks the camera so the preview and photos keep working.
            releaseRecorder();
            Toast.makeText(this, R.string.video_record_camera_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        // State changes only after start succeeded, so a failed attempt leaves recording false.
        recording = true;
        recordStart = SystemClock.elapsedRealtime();
        recordTime.setVisibility(View.VISIBLE);
        handler.post(tick);
        return true;
    }

    private void stopRecording() {
        if (!recording) {
            return;
        }
        // Cleared first so a touch-up that arrives after the tick already stopped returns early.
        recording = false;
        handler.removeCallbacks(tick);
        recordTime.setVisibility(View.GONE);
        // The length comes from the clock between start and stop, not from the file; 800 ms, for
        // example, counts as too short.
        long duration = SystemClock.elapsedRealtime() - recordStart;
        boolean stopped = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after start leaves no valid file.
            stopped = false;
        }
        releaseRecorder();
        // A failed stop, a clip under MIN_RECORD_MS or a missing file discards the video and keeps
        // the activity open.
        if (!stopped || duration < MIN_RECORD_MS || !videoFile.exists()) {
            videoFile.delete();
            Toast.makeText(this, R.string.video_record_too_short, Toast.LENGTH_SHORT).show();
            return;
        }
        File picture = newFile(".jpg");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile.getAbsolutePath());
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null) {
                try (FileOutputStream out = new FileOutputStream(picture)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "video frame error", e);
        } finally {
            // Called in finally so the retriever is freed even after a read error; its own
            // exceptions are ignored.
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // released
            }
        }
        Intent intent = new Intent();
        intent.putExtra("data_video", videoFile.getAbsolutePath());
        // The picture path is sent even when no frame was written, so the file may not exist.
        intent.putExtra("data_picture", picture.getAbsolutePath());
        intent.putExtra("data_duration", (int) duration);
        setResult(RESULT_VIDEO, intent);
        finish();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            // reset returns the recorder to idle before release frees it. Locking the camera
            // afterwards hands it back to this process after the unlock in startRecording.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
