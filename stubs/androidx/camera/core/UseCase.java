// Stand-in for CameraX (androidx.camera, served only from Google's repository, not Maven Central;
// it drives the device camera): what a bound camera is used for, with its target rotation and the
// lens of the camera it is bound to.
package androidx.camera.core;

public abstract class UseCase {
    private int targetRotation;
    int lensFacing = -1; // none until bound

    protected UseCase(int targetRotation) {
        this.targetRotation = targetRotation;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        this.targetRotation = rotation;
    }

    /** Told by ProcessCameraProvider.bindToLifecycle: the lens of the selector it is bound with. */
    public void setLensFacing(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
