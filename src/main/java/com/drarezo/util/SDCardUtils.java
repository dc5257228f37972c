/*
 * Reports whether external storage is usable: its state must be mounted and the app-specific
 * external files directory must resolve to a non-null path.
 */
package com.drarezo.util;

import android.content.Context;
import android.os.Environment;

/**
 * 外部存储
 */
public final class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * @return 外部存储已挂载且本应用能取到外部文件目录
     */
    public static boolean isSDCardEnable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalFilesDir(null) != null;
    }
}
