// Stand-in for CameraX (androidx.camera, served only from Google's repository, not Maven Central;
// it drives the device camera): still capture. A capture opens the device's camera
// (android.hardware.Camera) of the lens the use case is bound to, previews, takes its picture,
// releases it, writes the JPEG into the output file and calls onImageSaved on the given
// executor; onError when the device has no camera of that lens or it can't be opened or written.
package androidx.camera.core;

import android.hardware.Camera;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    private int flashMode;

    private ImageCapture(int targetRotation, int flashMode) {
        super(targetRotation);
        this.flashMode = flashMode;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    /**
     * This stub applies neither the flash mode nor the metadata's horizontal mirroring to the
     * picture, unlike CameraX, where the flash mode governs the flash for the capture and a
     * reversed-horizontal metadata mirrors the saved image.
     */
    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        int facing = lensFacing == CameraSelector.LENS_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : lensFacing == CameraSelector.LENS_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_BACK : -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int cameraId = 0; cameraId < Camera.getNumberOfCameras(); cameraId++) {
            Camera.getCameraInfo(cameraId, info);
            if (info.facing == facing) {
                takePicture(cameraId, options.file, executor, callback);
                return;
            }
        }
        executor.execute(() -> callback.onError(new ImageCaptureException("No camera device to capture from")));
    }

    private void takePicture(int cameraId, File file, Executor executor, OnImageSavedCallback callback) {
        Camera camera;
        try {
            camera = Camera.open(cameraId);
            camera.startPreview();
        } catch (RuntimeException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException("The camera can't be opened: " + e.getMessage())));
            return;
        }
        camera.takePicture(null, null, (jpeg, picturedCamera) -> {
            picturedCamera.release();
            executor.execute(() -> {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(jpeg);
                } catch (IOException e) {
                    callback.onError(new ImageCaptureException("The picture can't be written: " + e.getMessage()));
                    return;
                }
                callback.onImageSaved(new OutputFileResults(Uri.fromFile(file)));
            });
        });
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Metadata {
        private boolean reversedHorizontal;

        public boolean isReversedHorizontal() {
            return reversedHorizontal;
        }

        public void setReversedHorizontal(boolean reversedHorizontal) {
            this.reversedHorizontal = reversedHorizontal;
        }
    }

    public static final class OutputFileOptions {
        private final File file;
        private final Metadata metadata;

        private OutputFileOptions(File file, Metadata metadata) {
            this.file = file;
            this.metadata = metadata;
        }

        public static final class Builder {
            private final File file;
            private Metadata metadata = new Metadata();

            public Builder(File file) {
                this.file = file;
            }

            public Builder setMetadata(Metadata metadata) {
                this.metadata = metadata;
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, metadata);
            }
        }
    }

    public static final class Builder {
        private int targetRotation;
        private int flashMode = FLASH_MODE_OFF;

        /**
         * This stub ignores the aspect ratio, unlike CameraX, which uses it to pick the output
         * size.
         */
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        /**
         * This stub ignores the capture mode, unlike CameraX, where it trades latency against
         * quality.
         */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(targetRotation, flashMode);
        }
    }
}
