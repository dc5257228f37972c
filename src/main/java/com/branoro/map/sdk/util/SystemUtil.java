/*
 * Static Android helpers that keep no state and read the connectivity service, package manager and
 * input-method service directly. Each checks its context or activity first, so a null gives false
 * or does nothing instead of throwing. A service that comes back null is handled the same way.
 */
package com.branoro.map.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drarezo.util.FileProvider7;

import java.io.File;

/**
 * Device helpers of the module platform: network type, installed packages, APK install and the
 * soft keyboard.
 */
public class SystemUtil {

    private SystemUtil() {
    }

    /** Whether the active network is Wi-Fi (module packages are fetched on their own only then). */
    public static boolean isWifiConnected(Context context) {
        // A null context returns false before getSystemService is reached.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the service itself may
        // be null; both cases give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // The network must be connected and of Wi-Fi type, so mobile data or a Wi-Fi network that
        // is still connecting gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isPkgInstalled(Context context, String pkgName) {
        // An empty name returns false at once, without asking the package manager.
        if (context == null || pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        try {
            // Flags 0 asks only for the basic package record. The lookup throws
            // NameNotFoundException when the package is absent, and that exception is how absence
            // is detected.
            context.getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the system installer on a downloaded APK. */
    public static void installApk(Activity activity, String path) {
        if (activity == null || path == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start as a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the installer open the URI that FileProvider7 builds for the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileProvider7.getUriForFile(activity, new File(path));
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies a window token for
        // hideSoftInputFromWindow.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void toggleSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED with toggle shows the keyboard when it is hidden and hides it when it is
            // shown.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
