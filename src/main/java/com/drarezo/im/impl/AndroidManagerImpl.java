/*
 * Implements AndroidManager on top of the context from MIMClient.getContext(). It covers toasts,
 * package info, connectivity, image bounds, storage paths and free space, shared preferences,
 * build and locale data, RxJava schedulers and string resources. It keeps two pieces of state: a
 * SharedPreferences opened on first use and named after the package, and the receive-file
 * directory, which stays null until initFileDownloadPath runs. Several methods catch failures and
 * return an empty, zero or false default instead of throwing.
 */
package com.drarezo.im.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.drarezo.im.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.utils.Md5Util;
import com.drarezo.im.database.CommonHelperProvider;
import com.drarezo.im.database.UserHelperProvider;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Objects;

/**
 * @see AndroidManager
 */
public class AndroidManagerImpl implements AndroidManager {

    /**
     * Set only by initFileDownloadPath, so recFileDir returns null before that call or after it
     * fails.
     */
    private String defRecFileDir;

    private SharedPreferences mPreferences;

    /**
     * Opens the preferences file named after the package name in private mode and caches it. Both
     * preferencesGet and preferencesPut go through here.
     */
    private SharedPreferences getPreferences() {
        AppMethodBeat.i(1387);
        if (mPreferences == null) {
            mPreferences = MIMClient.getContext().getSharedPreferences(packageName(), Context.MODE_PRIVATE);
        }
        AppMethodBeat.o(1387);
        return mPreferences;
    }

    @Override
    public void toastShort(String s) {
        AppMethodBeat.i(1389);
        // Toast.makeText needs a thread with a Looper, such as the main thread.
        Toast.makeText(MIMClient.getContext(), s, Toast.LENGTH_SHORT).show();
        AppMethodBeat.o(1389);
    }

    @Override
    public String versionName() {
        AppMethodBeat.i(1392);
        try {
            PackageInfo pinfo = MIMClient.getContext().getPackageManager().getPackageInfo(packageName(), 0);
            AppMethodBeat.o(1392);
            return pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppMethodBeat.o(1392);
            return "";
        }
    }

    @Override
    public int versionCode() {
        AppMethodBeat.i(1390);
        try {
            PackageInfo pinfo = MIMClient.getContext().getPackageManager().getPackageInfo(packageName(), 0);
            AppMethodBeat.o(1390);
            // Reads the int versionCode field, and a missing package gives 0.
            return pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            AppMethodBeat.o(1390);
            return 0;
        }
    }

    @Override
    public boolean networkAvailable() {
        AppMethodBeat.i(1395);
        try {
            ConnectivityManager cmanager = (ConnectivityManager) MIMClient.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // The result is false when the service is absent, when there is no active network or
            // when anything throws. Otherwise it is isAvailable() of the active network.
            if (cmanager == null) {
                AppMethodBeat.o(1395);
                return false;
            }
            NetworkInfo info = cmanager.getActiveNetworkInfo();
            boolean networkAvailable = false;
            if (info != null) {
                networkAvailable = info.isAvailable();
            }
            AppMethodBeat.o(1395);
            return networkAvailable;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(1395);
        return false;
    }

    @Override
    public void registerActivityLifecycle() {
        AppMethodBeat.i(1401);
        // Registers callbacks only when the context is an Application, and every callback body is
        // empty.
        if (MIMClient.getContext() instanceof Application) {
            ((Application) MIMClient.getContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
        AppMethodBeat.o(1401);
    }

    @Override
    public int[] imageWH(String filePath) {
        AppMethodBeat.i(1407);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds fills outWidth and outHeight without decoding pixels, so
            // decodeFile returns no bitmap here by design.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);

            ExifInterface exifInterface = new ExifInterface(filePath);

            //获取图片方向信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // For example, a 4000x3000 file tagged ROTATE_90 returns {3000, 4000}. Every other
            // tag, flips included, keeps the stored order.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                // 如果图片方向为90或270度旋转，则宽度和高度互换
                AppMethodBeat.o(1407);
                return new int[]{options.outHeight, options.outWidth};
            } else {
                AppMethodBeat.o(1407);
                return new int[]{options.outWidth, options.outHeight};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(1407);
        // Reached when decoding or reading EXIF throws, giving {0, 0}.
        return new int[]{0, 0};
    }

    @Override
    public void initFileDownloadPath() {
        AppMethodBeat.i(1409);
        try {
            // Prefers the app-specific external files directory when external storage is mounted.
            // getExternalFilesDir can still return null, so the internal files directory is the
            // fallback.
            File file = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? MIMClient.getContext().getExternalFilesDir(null) : null;
            if (file == null) {
                file = MIMClient.getContext().getFilesDir();
            }
            // Stores the path <base>/im. The directory itself is not created here.
            defRecFileDir = new File(file, "im").getPath();
        } catch (Exception e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        AppMethodBeat.o(1409);
    }

    @Override
    public String recFileDir() {
        return defRecFileDir;
    }

    @Override
    public String preferencesGet(String key) {
        AppMethodBeat.i(1410);
        // A missing key reads as the empty string.
        String value = getPreferences().getString(key, "");
        AppMethodBeat.o(1410);
        return value;
    }

    @Override
    public void preferencesPut(String key, String value) {
        AppMethodBeat.i(1399);
        // apply() writes to disk asynchronously, while the in-memory value is visible to
        // preferencesGet at once.
        getPreferences().edit().putString(key, value).apply();
        AppMethodBeat.o(1399);
    }

    @Override
    public String buildVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public int sdkInt() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public int userDbVersion() {
        AppMethodBeat.i(1426);
        int dbVersion = UserHelperProvider.getUserHelper().dbVersion();
        AppMethodBeat.o(1426);
        return dbVersion;
    }

    @Override
    public int commontDbVersion() {
        AppMethodBeat.i(1427);
        int dbVersion = CommonHelperProvider.getCommonHelper().dbVersion();
        AppMethodBeat.o(1427);
        return dbVersion;
    }

    @Override
    public String roProductModel() {
        return Build.MODEL;
    }

    @Override
    public File databasePath(String gName) {
        AppMethodBeat.i(1421);
        File databasePath = MIMClient.getContext().getDatabasePath(gName);
        AppMethodBeat.o(1421);
        return databasePath;
    }

    @Override
    public String packageName() {
        AppMethodBeat.i(1413);
        String packageName = MIMClient.getContext().getPackageName();
        AppMethodBeat.o(1413);
        return packageName;
    }

    @Override
    public boolean emm() {
        return true;
    }

    @Override
    public String emk() {
        AppMethodBeat.i(1419);
        // Joins a literal prefix with the e_m_k_h string resource.
        String emkPrefix = "Q06HU5bm";
        String emk = emkPrefix + string(R.string.e_m_k_h);
        AppMethodBeat.o(1419);
        return emk;
    }

    @Override
    public String r123() {
        AppMethodBeat.i(1418);
        String r128Prefix = "LDzZSCcHMjicDkjgM4m7Ge4qijEHHLkhYwwehHVtvou4cJ1RsGlLmqDI6z";
        String r256Prefix =
                "QgWoDnvuMUTPTSEE1UyZ92gpo1hpduUjzfiL1jg279GkyxM2JHqBsQHmni5X3GCO4kyn653vy2ljtttzdbgoYcFMUL7k3kyS";
        String r512Prefix
                = "FQ7yzPo4JdtaG54SPqMVplprR2PvHo3K7XHq16nlE4L7pEAo5bYWiBGQrg1xn1bnpBveMpxH76GSnmOztnurY6j1SRMem8NSsByGY0ROzBOMszrUZjEuwtGuU0p0tVdhZSLiggCZa4Ozffa6f7BQ7KxQEl8bdYWUyH4GaoxmX0VjCWRDLUWcBdTC6eGgjwiQR0e5rVlr1k3srDUPbzreq";
        // Alternates three literal prefixes with the r_128, r_256 and r_512 resources in that
        // order, and reordering the parts changes the result.
        String join = r128Prefix + string(R.string.r_128) +
                r256Prefix + string(R.string.r_256)
                + r512Prefix + string(R.string.r_512);
        AppMethodBeat.o(1418);
        return join;
    }

    @Override
    public String androidId() {
        AppMethodBeat.i(1422);
        String androidId = Settings.System.getString(MIMClient.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        AppMethodBeat.o(1422);
        return androidId;
    }

    @Override
    public String getSignature() {
        AppMethodBeat.i(1425);
        String sign = "";
        try {
            PackageInfo pak = MIMClient.getContext().getPackageManager().getPackageInfo(MIMClient.getContext().getPackageName(), PackageManager.GET_SIGNATURES);
            final Signature[] signs = pak.signatures;
            String ePk = null;
            // Only the first signature is hashed. An empty array leaves ePk null, so the result is
            // empty. Any exception also returns the empty string.
            if (signs.length > 0) {
                ePk = Md5Util.getMd5(signs[0].toByteArray());
            }
            // The MD5 text is lowercased, so callers compare it against a lowercase form.
            sign = TextUtils.isEmpty(ePk) ? "" : ePk.toLowerCase();
        } catch (Exception e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        AppMethodBeat.o(1425);
        return sign;
    }

    @Override
    public long availableSize(String path) {
        AppMethodBeat.i(1420);
        File file = new File(path);
        // StatFs throws for a path it cannot stat, and that exception is not caught here, so it
        // reaches the caller.
        StatFs stat = new StatFs(file.getPath());
        long size;
        // The long getters exist from API 18. Below that, the int getters are widened before
        // multiplying so the product cannot overflow int. For example, 4096-byte blocks times
        // 1,000,000 free blocks is 4,096,000,000, which exceeds int range.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            size = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
            AppMethodBeat.o(1420);
            return size;
        } else {
            size = (long) stat.getBlockSize() * stat.getAvailableBlocks();
            AppMethodBeat.o(1420);
            return size;
        }
    }

    @Override
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    public int hash(Object... values) {
        AppMethodBeat.i(1412);
        // The varargs array goes straight to Objects.hash, so the same values in the same order
        // give the same hash.
        int hash = Objects.hash(values);
        AppMethodBeat.o(1412);
        return hash;
    }

    @Override
    public String language() {
        AppMethodBeat.i(1414);
        // From API 24 the first entry of the locale list is used, while earlier builds read the
        // single locale field. Locale.toString gives forms such as en_US.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String language = MIMClient.getContext().getResources().getConfiguration().getLocales().get(0).toString();
            AppMethodBeat.o(1414);
            return language;
        } else {
            String language = MIMClient.getContext().getResources().getConfiguration().locale.toString();
            AppMethodBeat.o(1414);
            return language;
        }
    }

    @Override
    public int sdkKitkat() {
        return Build.VERSION_CODES.KITKAT;
    }

    @Override
    public int sdkN() {
        return Build.VERSION_CODES.N;
    }

    @Override
    public Scheduler io() {
        AppMethodBeat.i(1424);
        // RxJava's shared IO scheduler, meant for blocking work such as disk or network.
        Scheduler io = Schedulers.io();
        AppMethodBeat.o(1424);
        return io;
    }

    @Override
    public Scheduler mainScheduler() {
        AppMethodBeat.i(1423);
        // Posts work to the Android main thread's Looper.
        Scheduler mainThread = AndroidSchedulers.mainThread();
        AppMethodBeat.o(1423);
        return mainThread;
    }

    @Override
    public int stringId(String name) {
        AppMethodBeat.i(1417);
        // getIdentifier returns 0 when no string resource has this name in the app package.
        int id = MIMClient.getContext().getResources().getIdentifier(name, "string", packageName());
        AppMethodBeat.o(1417);
        return id;
    }

    @Override
    public String string(int id, Object... formatArgs) {
        AppMethodBeat.i(1415);
        // formatArgs are applied to the resource text as String.format arguments. An unknown id
        // throws Resources.NotFoundException.
        String text = MIMClient.getContext().getString(id, formatArgs);
        AppMethodBeat.o(1415);
        return text;
    }

    @Override
    public String string(String name) {
        AppMethodBeat.i(1416);
        int id = MIMClient.getContext().getResources().getIdentifier(name, "string", packageName());
        // When no resource matches, the name itself is returned, so string("missing_key") returns
        // "missing_key".
        if (id > 0) {
            // Calls the varargs overload with no format arguments.
            String text = string(id);
            AppMethodBeat.o(1416);
            return text;
        } else {
            AppMethodBeat.o(1416);
            return name;
        }
    }
}
