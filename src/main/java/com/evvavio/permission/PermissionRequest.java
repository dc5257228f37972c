/*
 * Builds a permission request fluently, then, in listener, splits the asked permissions into held
 * and missing. If none are missing, the callback hears all of them as granted at once. Otherwise a
 * RequestFragment is filled with the callback, the missing names and the full asked list, and is
 * added to the activity. The fragment issues the system request in onCreate, sorts every asked
 * permission into granted and denied when the answer arrives, removes itself and then calls the
 * callback. openSettings is a separate helper for sending the user to the settings screens.
 */
package com.evvavio.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions: PermissionRequest.with(activity).permissions(...).listener(cb).
 * Permissions already held are reported at once; the others are requested through a headless
 * fragment added to the activity, which hands the system's answer to the callback.
 */
public class PermissionRequest {

    private static final String FRAGMENT_TAG = "com.evvavio.permission.PermissionRequest";
    /**
     * Checked in onRequestPermissionsResult so that answers to other requests on the same fragment
     * are ignored.
     */
    private static final int REQUEST_CODE = 0x5A11;

    private final Activity activity;
    private String[] permissions = new String[0];

    private PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    public static PermissionRequest request(Activity activity) {
        return with(activity);
    }

    public PermissionRequest permissions(String... permissions) {
        // A null argument becomes an empty array; listener then finds nothing missing and reports
        // an empty list as fully granted.
        this.permissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    /** Starts the request; the callback hears the result. */
    public void listener(com.velsanix.foundation.permission.PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When nothing is missing, no fragment is created. The callback receives the whole asked
        // list with true, and a null callback simply gets nothing.
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.hasPermission(Arrays.asList(permissions), true);
            }
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // The fields are set before the fragment is added, because onCreate reads permissions as
        // soon as the transaction runs.
        fragment.callback = callback;
        fragment.permissions = missing.toArray(new String[0]);
        // The full asked list goes along with the missing subset, so the final result also covers
        // the permissions that were already held.
        fragment.asked = permissions;
        FragmentManager fm = activity.getFragmentManager();
        // commitAllowingStateLoss lets the request be started even after the activity has saved
        // its state, where a plain commit would throw.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** The same as listener, in the requester's form. */
    public void request(com.velsanix.foundation.permission.PermissionCallback callback) {
        listener(callback);
    }

    /**
     * Opens the system settings: the app's own details page for type 1, the general settings
     * otherwise.
     */
    public static void openSettings(Activity activity, int type) {
        Intent intent;
        if (type == 1) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        } else {
            intent = new Intent(Settings.ACTION_SETTINGS);
        }
        activity.startActivity(intent);
    }

    /** Headless fragment that makes the system request and removes itself when answered. */
    public static class RequestFragment extends Fragment {
        com.velsanix.foundation.permission.PermissionCallback callback;
        String[] permissions;
        String[] asked;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Below API level M no request is made, so onRequestPermissionsResult never runs and
            // the callback is not called.
            if (permissions != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            // Each asked permission is looked up in the names the system answered. A permission
            // missing from names was already held, so it is checked directly. For example, if A
            // and B are asked, A is already held and only B is requested, then A (index -1) is
            // decided by checkSelfPermission and B by its result.
            for (String permission : asked != null ? asked : names) {
                int index = Arrays.asList(names).indexOf(permission);
                if (index < 0 ? getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                        : results[index] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    // A denial with no rationale to show is counted as permanent; one such
                    // permission is enough to make never true.
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        never = true;
                    }
                }
            }
            // The fragment removes itself before the callback runs, so a new request started from
            // the callback adds a fresh fragment.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            // Both callbacks can fire for one answer: hasPermission with the granted subset,
            // carrying false when some were denied, and then noPermission with the denied ones.
            if (!granted.isEmpty()) {
                callback.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.noPermission(denied, never);
            }
        }
    }
}
