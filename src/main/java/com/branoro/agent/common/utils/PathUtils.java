/*
 * Resolves the app's internal and external storage directories through the application context
 * held by ApmEnv. Internal paths are read directly; external ones first check the external storage
 * state.
 */
package com.branoro.agent.common.utils;

import android.content.Context;
import android.os.Environment;

import com.branoro.agent.common.ApmEnv;

import java.io.File;

/**
 * 应用的存储路径。An external path is "" while external storage is not mounted.
 */
public class PathUtils {

    /**
     * Every path is taken from the application context, so ApmEnv must hold the application before
     * any of these run.
     */
    private static Context app() {
        return ApmEnv.getApplication();
    }

    public static String getInternalAppDataPath() {
        return app().getApplicationInfo().dataDir;
    }

    public static String getInternalAppCachePath() {
        return app().getCacheDir().getAbsolutePath();
    }

    public static String getInternalAppFilesPath() {
        return app().getFilesDir().getAbsolutePath();
    }

    /**
     * The data path is the parent of the external cache dir, e.g. a cache dir <data>/cache gives
     * <data>.
     */
    public static String getExternalAppDataPath() {
        File cache = externalCacheDir();
        return cache == null ? "" : cache.getParentFile().getAbsolutePath();
    }

    public static String getExternalAppCachePath() {
        File cache = externalCacheDir();
        return cache == null ? "" : cache.getAbsolutePath();
    }

    public static String getExternalAppFilesPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        // getExternalFilesDir(null) gives the root of the app's external files dir, not a typed
        // subfolder; a null result also yields the empty path.
        File files = app().getExternalFilesDir(null);
        return files == null ? "" : files.getAbsolutePath();
    }

    private static File externalCacheDir() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return app().getExternalCacheDir();
    }
}
