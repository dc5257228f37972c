/*
 * Builds an ACTION_VIEW Intent that hands an APK file to the system for installation, choosing a
 * content Uri or a file Uri by API level.
 */
package com.drarezo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 常用 Intent
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * 安装 apk 的 Intent
     *
     * @param authority FileProvider 的 authority (Android 7.0 起使用)
     */
    public static Intent getInstallAppIntent(Context context, File file, String authority) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24, the authority must match a declared FileProvider. The read grant lets
            // the receiving app open the content Uri.
            uri = FileProvider.getUriForFile(context, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows the Intent to be started from a non-Activity Context, such as a service
        // or the application.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
