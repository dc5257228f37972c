/*
 * Chooses the Uri form for a file by API level so the file can be handed to other apps.
 */
package com.drarezo.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 文件 Uri: Android 7.0 起通过 FileProvider (authority 为 包名 + ".fileProvider"), 之前用 file://
 */
public final class FileProvider7 {

    private FileProvider7() {
    }

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority built here must match a FileProvider declared in the manifest, and the
            // file must lie under one of its configured paths; otherwise
            // FileProvider.getUriForFile throws.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }
}
