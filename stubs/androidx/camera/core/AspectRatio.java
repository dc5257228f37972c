// Stand-in for CameraX (androidx.camera, served only from Google's repository, not Maven Central;
// it drives the device camera): the aspect ratio constants.
package androidx.camera.core;

public final class AspectRatio {
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;

    private AspectRatio() {
    }
}
