// Stand-in for CameraX (androidx.camera, served only from Google's repository, not Maven Central;
// it drives the device camera): a failed capture.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    public ImageCaptureException(String message) {
        super(message);
    }
}
