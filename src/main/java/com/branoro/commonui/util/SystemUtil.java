/*
 * Reads the app's version name from the package manager and the primary locale from the resources'
 * configuration; both take a Context and keep no state.
 */
package com.branoro.commonui.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

/**
 * The app's version name and the locale its resources use.
 */
public class SystemUtil {

    private SystemUtil() {
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Returns an empty string both when versionName is unset and when the package lookup
            // fails, so callers never get null.
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static Locale getCurrentLocale(Context context) {
        // From API 24 the configuration holds a locale list whose first entry is the preferred
        // one; older versions only have the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }
}
