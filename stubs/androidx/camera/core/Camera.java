// Stand-in for CameraX (androidx.camera, served only from Google's repository, not Maven Central;
// it drives the device camera): a camera bound to a lifecycle.
package androidx.camera.core;

public interface Camera {
}
