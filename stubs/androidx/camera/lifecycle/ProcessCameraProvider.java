// Stand-in for CameraX (androidx.camera, served only from Google's repository, not Maven Central;
// it drives the device camera): tells which cameras the device has (from the package manager's
// camera features) and binds use cases to a lifecycle, telling them the selector's lens.
package androidx.camera.lifecycle;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.Executor;

public final class ProcessCameraProvider {
    private final PackageManager packageManager;

    private ProcessCameraProvider(Context context) {
        this.packageManager = context.getApplicationContext().getPackageManager();
    }

    public static ProviderFuture getInstance(Context context) {
        return new ProviderFuture(new ProcessCameraProvider(context));
    }

    public boolean hasCamera(CameraSelector selector) throws CameraInfoUnavailableException {
        return packageManager.hasSystemFeature(selector.getLensFacing() == CameraSelector.LENS_FACING_FRONT
                ? PackageManager.FEATURE_CAMERA_FRONT : PackageManager.FEATURE_CAMERA);
    }

    public void unbindAll() {
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            useCase.setLensFacing(selector.getLensFacing());
        }
        return new Camera() {
        };
    }

    /**
     * The provider, ready at once; listeners run on their executor.
     */
    public static final class ProviderFuture {
        private final ProcessCameraProvider provider;

        ProviderFuture(ProcessCameraProvider provider) {
            this.provider = provider;
        }

        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        public ProcessCameraProvider get() {
            return provider;
        }
    }
}
