/*
 * Runs CameraActivity under Robolectric with native graphics, steering it through its paths by
 * granting or withholding permissions and by setting or leaving out the camera system feature.
 * Each test builds the activity with setup and idles the main looper so posted work runs. It then
 * inspects a toast, the text on screen, the recorded permission request, fragment fields read by
 * reflection, or the result the activity returns to its caller.
 */
package com.drarezo.camera;

import static com.branoro.JobSession.shows;
import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;

import com.branoro.connect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The photo screen opens with its preview and shutter, and says so when the device has no camera or
 * its permissions are denied; a turned phone turns its preview and capture; a photo taken and
 * confirmed goes back to its caller as a JPEG in the app's pictures folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {

    /**
     * The permissions are granted on the application's shadow, so the activity finds them already
     * held when it checks.
     */
    private static void grantCameraPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aDeviceWithoutCameraGetsATip() {
        grantCameraPermissions();
        // FEATURE_CAMERA is never declared here, so the screen takes its no-camera path. Only the
        // presence of a toast is checked, not its text.
        Robolectric.buildActivity(CameraActivity.class).setup();
        // Idling runs the work the activity posted during setup, such as showing the toast.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeniedPermissionIsToldAndNotAskedAgain() {
        // Nothing is granted in this test, so setup makes the activity request permissions, and
        // the shadow records that request.
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // One result per requested permission, all denied; for three permissions this gives {-1,
        // -1, -1}.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // A second resume is where a fresh request would replace the recorded one.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shows(activity, activity.getString(R.string.message_no_permissions)));
        // assertSame holds only if no new request object was recorded after the denial.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void aDeviceWithoutCameraOutlivesATurn() {
        grantCameraPermissions();
        Robolectric.buildActivity(CameraActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The turn reaches the screen, which has bound no camera.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        // The test has no assertions; it passes if handling the rotation throws nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTurnedPhoneTurnsPreviewAndCapture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantCameraPermissions();
        // Declaring the camera feature lets the activity get past its no-camera check and host
        // CameraFragment.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Turned upside down: no configuration change, only the display's rotation.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_180);
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment is found by the container it was added to.
        CameraFragment fragment = (CameraFragment) activity.getSupportFragmentManager().findFragmentById(R.id.camera_layout);
        // Both use cases must carry the display's new rotation, read from private fields through
        // field().
        assertEquals(Surface.ROTATION_180, ((Preview) field("preview").get(fragment)).getTargetRotation());
        assertEquals(Surface.ROTATION_180, ((ImageCapture) field("imageCapture").get(fragment)).getTargetRotation());
    }

    @Test
    public void takesAndConfirmsAPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantCameraPermissions();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.viewFinder));
        // No toast yet means no error was reported before the shutter is pressed.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.fabTakePicture).performClick();
        // Capture finishes asynchronously, so waitFor polls until the confirm button shows.
        waitFor(() -> activity.findViewById(R.id.confirmImg).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.confirmImg).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the photo as a "uri" string extra, and its path names the
        // saved file.
        File photo = new File(Uri.parse(shadowOf(activity).getResultIntent().getStringExtra("uri")).getPath());
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getParentFile());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the header is read, which is enough to fill outMimeType without decoding the
        // pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
    }

    /**
     * Opens a private CameraFragment field for reading; a renamed field makes this throw
     * NoSuchFieldException.
     */
    private static Field field(String name) throws NoSuchFieldException {
        Field field = CameraFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
