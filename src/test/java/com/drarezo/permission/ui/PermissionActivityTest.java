/*
 * Exercises the permission screen in two cases. With a title, description and permission list in
 * its intent, it shows both texts, sets a light status bar and requests the permissions under its
 * own request code. Once the answer is delivered, it finishes with RESULT_OK and returns both
 * arrays. With an empty intent, it finishes during setup with RESULT_CANCELED.
 */
package com.drarezo.permission.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.branoro.connect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The permission screen shows why, asks the system, and hands the answers back to its caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionActivityTest {

    /**
     * One shared array is sent in the intent, expected in the captured request and expected again
     * in the result, so all three comparisons use the same values.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    @Test
    public void asksAndReturnsTheAnswers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class)
                .putExtra(PermissionActivityKt.EXTRA_TITLE, "Camera")
                .putExtra(PermissionActivityKt.EXTRA_DESC, "To scan codes")
                .putExtra(PermissionActivityKt.EXTRA_REQUEST_PERMISSIONS, PERMISSIONS);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();

        assertEquals("Camera", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("To scan codes", ((TextView) activity.findViewById(R.id.description)).getText().toString());
        // The light status bar is one bit of the decor view's visibility mask, so it is tested
        // with a bitwise AND rather than equality.
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PermissionActivityKt.PERMISSIONS_REQUEST_CODE, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        // Robolectric does not answer permission requests itself, so the test delivers the
        // system's reply directly, reusing the request code it captured.
        activity.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED});

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertArrayEquals(PERMISSIONS, result.getStringArrayExtra(PermissionActivityKt.EXTRA_PERMISSIONS));
        assertArrayEquals(new int[]{PackageManager.PERMISSION_GRANTED}, result.getIntArrayExtra(PermissionActivityKt.EXTRA_PERMISSION_GRANT_RESULTS));
    }

    @Test
    public void nothingToAskCancels() {
        // The intent carries no EXTRA_REQUEST_PERMISSIONS, so there is nothing to ask and the
        // screen must finish without requesting anything.
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class)).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
