/*
 * Gathers behind one interface what the IM core takes from Android: toasts, app and OS versions,
 * network state, preferences, file and database paths, device identifiers and signature, string
 * resources, and the RxJava schedulers for IO work and for the main thread.
 */
package com.drarezo.im.api.manager;

import android.os.Build;
import androidx.annotation.RequiresApi;
import io.reactivex.Scheduler;
import java.io.File;

/**
 * What the IM core needs of Android: context, resources, schedulers, device data.
 */
public interface AndroidManager {

    void toastShort(String s);

    String versionName();

    int versionCode();

    boolean networkAvailable();

    void registerActivityLifecycle();

    int[] imageWH(String filePath);

    void initFileDownloadPath();

    String recFileDir();

    String preferencesGet(String key);

    void preferencesPut(String key, String value);

    String buildVersionRelease();

    int sdkInt();

    int userDbVersion();

    int commontDbVersion();

    String roProductModel();

    File databasePath(String gName);

    String packageName();

    boolean emm();

    String emk();

    String r123();

    String androidId();

    String getSignature();

    long availableSize(String path);

    /**
     * Android lint flags any call that is not guarded by an API-level check against KITKAT, so
     * callers compare sdkInt() with it first.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    int hash(Object... values);

    String language();

    int sdkKitkat();

    int sdkN();

    Scheduler io();

    Scheduler mainScheduler();

    int stringId(String name);

    String string(int id, Object... formatArgs);

    String string(String name);
}
