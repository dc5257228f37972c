// Stand-in for CameraX (androidx.camera, served only from Google's repository, not Maven Central;
// it drives the device camera): one camera frame handed to an analyzer.
package androidx.camera.core;

public interface ImageProxy {
}
