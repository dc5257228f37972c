package com.branoro;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * Robolectric stand-in for the phone's camera (a device): it has one, at its back (Robolectric's
 * opens any id; another id fails to open, as on a phone without it). It opens and previews (no
 * frames); a photo taken stops the preview and hands the app a JPEG of a plain grey picture of
 * the picture size that its parameters set. Its recordings ({@link Profiles}) are written by the
 * video encoder of {@link ShadowRecordingMediaRecorder}.
 */
@Implements(Camera.class)
public class ShadowBackCamera extends ShadowCamera {
    @RealObject
    private Camera camera;

    @Implementation
    protected static int getNumberOfCameras() {
        return 1;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        if (cameraId != 0) throw new RuntimeException("Unknown camera ID");
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
    }

    @Implementation
    protected static Camera open(int cameraId) {
        if (cameraId >= getNumberOfCameras()) throw new RuntimeException("Fail to connect to camera service");
        return ShadowCamera.open(cameraId);
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        Camera.Size size = getParameters().getPictureSize();
        Bitmap picture = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        stopPreview();
        if (shutter != null) shutter.onShutter();
        // No raw picture, as on most phones.
        if (raw != null) raw.onPictureTaken(null, camera);
        if (jpeg != null) jpeg.onPictureTaken(out.toByteArray(), camera);
    }

    /** The camera's recording profiles: low (QVGA) and high (VGA), MPEG-4 with H.264 and AAC. */
    @Implements(CamcorderProfile.class)
    public static class Profiles extends ShadowCamcorderProfile {
        @Implementation
        protected static CamcorderProfile get(int cameraId, int quality) {
            boolean low = quality == CamcorderProfile.QUALITY_LOW;
            if (cameraId >= getNumberOfCameras() || !low && quality != CamcorderProfile.QUALITY_HIGH) return null;
            return createProfile(30, quality, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                    low ? 384000 : 2000000, 30, low ? 320 : 640, low ? 240 : 480,
                    MediaRecorder.AudioEncoder.AAC, low ? 64000 : 128000, 44100, 1);
        }
    }
}
