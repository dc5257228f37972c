/*
 * Checks how a permission request reports a cancelled system answer to its callback. The request
 * adds a tagged framework fragment to the activity. The test looks that fragment up, hands it
 * empty name and result arrays, and checks that the requested permission lands in the denied list.
 */
package com.evvavio.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A permission request hands the system's answer to its callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionRequestTest {

    @Test
    public void aCancelledRequestReportsTheMissingPermissionAsDenied() {
        // setup() runs the activity through create, start and resume before the request is made.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        PermissionRequest.with(activity).permissions(Manifest.permission.CAMERA)
                .listener(new com.velsanix.foundation.permission.PermissionCallback() {
                    @Override
                    public void hasPermission(List<String> permissions, boolean hasAllGranted) {
                        granted.addAll(permissions);
                    }

                    @Override
                    public void noPermission(List<String> permissions, boolean hasChecked) {
                        denied.addAll(permissions);
                    }
                });
        // The request's fragment is added through a pending transaction; running it now lets the
        // tag lookup below find it.
        activity.getFragmentManager().executePendingTransactions();
        PermissionRequest.RequestFragment fragment = (PermissionRequest.RequestFragment)
                activity.getFragmentManager().findFragmentByTag("com.evvavio.permission.PermissionRequest");

        // The system cancels the request: it answers with no names and no results.
        fragment.onRequestPermissionsResult(0x5A11, new String[0], new int[0]);

        assertTrue(granted.isEmpty());
        // With no names in the answer, the permission that was asked for, CAMERA, is reported as
        // denied exactly once.
        assertEquals(1, denied.size());
        assertEquals(Manifest.permission.CAMERA, denied.get(0));
    }
}
